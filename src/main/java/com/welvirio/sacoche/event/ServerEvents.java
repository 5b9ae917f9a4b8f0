package com.welvirio.sacoche.event;

import com.welvirio.sacoche.SacocheMod;
import com.welvirio.sacoche.entity.GiantDrvEntity;
import com.welvirio.sacoche.entity.SacocheEntity;
import com.welvirio.sacoche.registry.ModEntities;
import com.welvirio.sacoche.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "drvsacoche")
public final class ServerEvents {

    /** Phrase qui appelle LE GÉANT. La casse est ignorée, les espaces autour aussi. */
    public static final String INVOCATION = "DRV INVOQUE TOI";

    /** Délai entre la connexion et l'apparition de La Sacoche (60 ticks ≈ 3 s). */
    private static final int DELAI_APPARITION = 60;

    /** Période des phrases de fond : « le serveur est vivant ». */
    private static final int PERIODE_BAVARDAGE = 20 * 60 * 2; // deux minutes

    /** Délai avant qu'une feuille lâchée revienne au joueur le plus proche (60 ticks ≈ 3 s). */
    private static final int DELAI_RETOUR_PAPIER = 60;

    private ServerEvents() {
    }

    /** Les tâches attendant leur tick d'exécution. */
    private static final List<TacheDifferee> TACHES = new ArrayList<>();

    /**
     * tickCible is an absolute value of compteurTicks, not a remaining delay.
     */
    private record TacheDifferee(int tickCible, Runnable action) {
    }

    /** Les vols en cours, par joueur. */
    private static final Map<UUID, Decollage> EN_VOL = new HashMap<>();

    private record Decollage(Vec3 depart, int tickMinimum) {
    }

    /** Les joueurs morts avec la feuille, à qui la rendre au re-spawn. */
    private static final Set<UUID> PAPIER_A_RENDRE = new HashSet<>();

    /**
     * Counts server ticks in the END phase only; every delay and landing check is measured against
     * it.
     */
    private static int compteurTicks;

    // --- Branchement à la connexion --------------------------------------------------------

    @SubscribeEvent
    public static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // L'entrée dans la tab, à chaque connexion.
        FakeTabEntry.send(player);
        player.f_8924_.m_6846_().m_240416_(
                Component.m_237110_("message.drvsacoche.rejoint_la_partie", FakeTabEntry.PSEUDO)
                        .m_130940_(ChatFormatting.YELLOW), false);
        // Annonce de La Sacoche, puis apparition de son sac près du joueur.
        differer(DELAI_APPARITION, () -> apparitionSacoche(player));
    }

    @SubscribeEvent
    public static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // L'entrée est renvoyée au re-spawn, ainsi qu'une éventuelle feuille perdue à la mort.
            FakeTabEntry.send(player);
            // remove() returns true only once, so the sheet is given back a single time per death.
            if (PAPIER_A_RENDRE.remove(player.m_20148_())) {
                player.m_150109_().m_36054_(new ItemStack(ModItems.PAPIER_DRV.get()));
                SacocheChat.ditA(player, "chat.drvsacoche.papier_mort");
            }
        }
    }

    @SubscribeEvent
    public static void onChangeDimension(final PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Re-spawn dans la nouvelle dimension : La Sacoche le suit.
            FakeTabEntry.send(player);
            // A shorter delay than at login, to let the player settle in the new dimension first.
            differer(20, () -> apparitionSacoche(player));
        }
    }

    /** La Sacoche rejoint le joueur. Retrouve la sienne si elle existe déjà dans ce monde. */
    private static void apparitionSacoche(final ServerPlayer player) {
        if (player.m_213877_() || !(player.m_9236_() instanceof ServerLevel level)) {
            return; // le joueur a été retiré du monde
        }
        // Retrouver la sienne, par l'UUID du propriétaire.
        final List<? extends SacocheEntity> existantes =
                level.m_143280_(ModEntities.SACOCHE.get(), s -> player.m_20148_().equals(s.getOwnerUuid()));
        if (!existantes.isEmpty()) {
            // If several belong to this owner, only the first is moved and the others stay where
            // they are.
            final SacocheEntity sacoche = existantes.get(0);
            sacoche.m_6021_(player.m_20185_() + 1.5, player.m_20186_(), player.m_20189_() + 1.5);
            return;
        }

        final SacocheEntity sacoche = ModEntities.SACOCHE.get().m_20615_(level);
        // If the entity cannot be created, nothing is spawned and no error is raised.
        if (sacoche == null) {
            return;
        }
        sacoche.m_7678_(player.m_20185_() + 1.5, player.m_20186_(), player.m_20189_() + 1.5,
                player.m_146908_(), 0f);
        sacoche.setOwner(player);
        sacoche.m_6518_(level, level.m_6436_(sacoche.m_20183_()), MobSpawnType.EVENT, null, null);
        level.m_7967_(sacoche);
    }

    // --- L'invocation : « DRV INVOQUE TOI » ------------------------------------------------

    @SubscribeEvent
    public static void onChat(final ServerChatEvent event) {
        final String texte = event.getMessage().getString();
        // Phrase complète, sans tenir compte de la casse ni des espaces autour.
        if (!texte.trim().equalsIgnoreCase(INVOCATION)) {
            return;
        }

        // Cancelling stops the typed phrase from reaching chat; the styled announcement below
        // replaces it.
        event.setCanceled(true); // le message du joueur n'est pas diffusé tel quel
        final ServerPlayer player = event.getPlayer();
        player.f_8924_.m_6846_().m_240416_(
                Component.m_237110_("message.drvsacoche.invocation", player.m_7755_())
                        .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD), false);
        // The Giant arrives 40 ticks (about 2 s) after the announcement.
        differer(40, () -> invoquerLeGeant(player));
    }

    /** Commande {@code /drvinvoque} : invoque le Géant devant le joueur qui la lance. */
    @SubscribeEvent
    public static void onRegisterCommands(final RegisterCommandsEvent event) {
        final var commande = Commands.m_82127_("drvinvoque")
                .requires(source -> source.m_6761_(0))
                .executes(context -> {
                    final ServerPlayer player = context.getSource().m_81375_();
                    invoquerLeGeant(player);
                    return 1;
                });
        event.getDispatcher().register(commande);
    }

    /**
     * Le Géant apparaît devant le joueur, tourné vers lui, le prend pour cible puis fait son
     * entrée.
     */
    public static void invoquerLeGeant(final ServerPlayer player) {
        if (player.m_213877_() || !(player.m_9236_() instanceof ServerLevel level)) {
            return; // le joueur a été retiré du monde
        }
        final GiantDrvEntity geant = ModEntities.GIANT_DRV.get().m_20615_(level);
        if (geant == null) {
            return;
        }
        // 16 blocs devant le joueur, dans sa ligne de mire, à hauteur de ses pieds.
        final Vec3 regard = player.m_20154_();
        // The look vector includes pitch, so the horizontal distance is under 16 when the player
        // looks up or down.
        final double x = player.m_20185_() + regard.f_82479_ * 16.0;
        final double z = player.m_20189_() + regard.f_82481_ * 16.0;
        double y = player.m_20186_();

        // Pas d'apparition dans un plafond : on cherche la première case libre en montant.
        for (int montee = 0; montee <= 8; montee++) {
            // Adding 180° to the player's yaw turns the Giant to face the player.
            geant.m_7678_(x, y + montee, z, player.m_146908_() + 180f, 0f);
            if (level.m_45786_(geant)) {
                y += montee;
                break;
            }
        }

        geant.m_6710_(player); // sa cible
        geant.m_6518_(level, level.m_6436_(geant.m_20183_()), MobSpawnType.EVENT, null, null);
        level.m_7967_(geant);
        geant.faireUneEntree();
    }

    // --- Atterrissage : elle compte les mètres ---------------------------------------------

    /** Note le point de départ d'un vol du joueur. */
    public static void noteLeDecollage(final ServerPlayer joueur) {
        // Pas d'atterrissage compté avant 20 ticks : le joueur doit avoir le temps de quitter le sol.
        EN_VOL.put(joueur.m_20148_(), new Decollage(joueur.m_20182_(), compteurTicks + 20));
    }

    private static void verifieLesAtterrissages(final MinecraftServer server) {
        // Entries are removed while iterating, either when a landing is reported or when the
        // player has left or died.
        EN_VOL.entrySet().removeIf(entree -> {
            final ServerPlayer joueur = server.m_6846_().m_11259_(entree.getKey());
            if (joueur == null || !joueur.m_6084_()) {
                return true; // déconnecté ou mort : plus de vol à mesurer
            }
            final Decollage d = entree.getValue();
            // Before tickMinimum the player may still be on the ground at take-off, which would
            // count as a landing at zero metres.
            if (compteurTicks < d.tickMinimum() || !joueur.m_20096_()) {
                return false; // pas encore posé
            }
            final double dx = joueur.m_20185_() - d.depart().f_82479_;
            final double dz = joueur.m_20189_() - d.depart().f_82481_;
            // The distance is horizontal only, so height lost or gained does not count; dx = 3 and
            // dz = 4 give 5 metres.
            final int metres = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
            SacocheChat.ditA(joueur, "chat.drvsacoche.atterrissage", metres);
            return true;
        });
    }

    // --- Le papier qui ne se perd pas -------------------------------------------------------

    @SubscribeEvent
    public static void onItemEntre(final EntityJoinLevelEvent event) {
        // Only the server side schedules the return, so each dropped sheet is handled once.
        if (event.getLevel().f_46443_ || !(event.getEntity() instanceof ItemEntity item)) {
            return;
        }
        if (!item.m_32055_().m_150930_(ModItems.PAPIER_DRV.get())) {
            return;
        }
        // La feuille a été lâchée : après un délai, elle revient au joueur le plus proche.
        differer(DELAI_RETOUR_PAPIER, () -> rendLePapier(item));
    }

    private static void rendLePapier(final ItemEntity item) {
        if (item.m_213877_()) {
            return; // ramassée ou détruite entre-temps
        }
        // Only a player within 64 blocks of the item can receive it.
        if (!(item.m_9236_().m_45930_(item, 64.0) instanceof ServerPlayer joueur)) {
            return; // personne à portée : la feuille reste posée
        }
        // A copy of the stack goes into the inventory, and the ground item is discarded only if
        // that copy was added, so a full inventory leaves it where it is.
        if (joueur.m_150109_().m_36054_(item.m_32055_().m_41777_())) {
            item.m_146870_();
            SacocheChat.ditA(joueur, "chat.drvsacoche.papier_revient");
        }
    }

    /**
     * Le joueur est mort : la feuille est retirée de ce qui tombe au sol, et lui sera rendue à son
     * re-spawn.
     */
    @SubscribeEvent
    public static void onDrops(final LivingDropsEvent event) {
        if (event.getEntity() instanceof ServerPlayer joueur) {
            // Removing the sheet from the drops keeps it out of the world; it is given back on
            // respawn through PAPIER_A_RENDRE.
            final boolean lAvait = event.getDrops()
                    .removeIf(drop -> drop.m_32055_().m_150930_(ModItems.PAPIER_DRV.get()));
            if (lAvait) {
                PAPIER_A_RENDRE.add(joueur.m_20148_());
            }
        }
    }

    // --- Le cadencement ---------------------------------------------------------------------

    private static void differer(final int ticks, final Runnable action) {
        // Tasks are stored against an absolute tick; differer(60, …) at tick 1000 runs at tick
        // 1060.
        TACHES.add(new TacheDifferee(compteurTicks + ticks, action));
    }

    @SubscribeEvent
    public static void onServerTick(final TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        compteurTicks++;

        // Landings are checked every 5 ticks, so a report can come up to 4 ticks after touchdown.
        if (!EN_VOL.isEmpty() && compteurTicks % 5 == 0) {
            verifieLesAtterrissages(event.getServer());
        }

        // Le bavardage de fond, à intervalle régulier.
        if (compteurTicks % PERIODE_BAVARDAGE == 0) {
            SacocheChat.repliqueAmbiante(event.getServer());
        }

        if (TACHES.isEmpty()) {
            return;
        }
        TACHES.removeIf(tache -> {
            if (compteurTicks < tache.tickCible()) {
                return false; // pas encore l'heure
            }
            try {
                tache.action().run();
            } catch (final Exception exception) {
                SacocheMod.LOGGER.error("La sacoche a rate son entree", exception);
            }
            return true;
        });
    }

    @SubscribeEvent
    public static void onServerStopping(final ServerStoppingEvent event) {
        // Tâches, vols et feuilles à rendre ne survivent pas à l'arrêt du serveur.
        TACHES.clear();
        EN_VOL.clear();
        PAPIER_A_RENDRE.clear();
    }
}
