// Stand-in for Minecraft's Main: the console that starts everything.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public static PrintStream out = System.out;
    public static MinecraftServer server;

    private Main() {}

    /**
     * Unlike Minecraft's Main, which boots a dedicated server, this reads standard input line by
     * line through handle. It returns when a line stops the server, and runs stop itself once
     * input ends.
     */
    public static void main(String[] args) throws IOException {
        start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!handle(line)) {
                return;
            }
        }
        handle("stop");
    }

    public static void start(PrintStream output) {
        out = output;
        out.print(ModLoader.load());
        server = new MinecraftServer();
    }

    /** Runs one console line; false once the server has stopped. */
    public static boolean handle(String line) {
        // words is split into at most three parts so that a chat text keeps its spaces in
        // words[2], while args splits every token for the numeric commands.
        String[] words = line.trim().split("\\s+", 3);
        String[] args = line.trim().split("\\s+");
        try {
            // Commands other than these six name a player in the second word. An unknown name
            // throws IllegalArgumentException, which prints the usage line.
            ServerPlayer player = List.of("join", "tick", "reload", "look", "list", "stop").contains(words[0]) ? null
                    : server.m_6846_().players.stream().filter(p -> p.m_7755_().getString().equals(words[1])).findFirst()
                            .orElseThrow(IllegalArgumentException::new);
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "chat" -> chat(player, words[2]);
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.tick();
                    }
                }
                case "tp" -> player.m_6021_(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
                case "give" -> player.m_150109_().m_6836_(Integer.parseInt(args[2]),
                        new ItemStack(Item.byId(args[3]), args.length > 4 ? Integer.parseInt(args[4]) : 1));
                case "creative", "survival" -> player.gameMode = GameType.valueOf(words[0].toUpperCase());
                case "drop" -> {
                    ItemEntity item = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20188_() - 0.3, player.m_20189_(),
                            nonEmpty(player.m_150109_().m_8016_(Integer.parseInt(args[2]))));
                    Vec3 thrown = player.m_20154_().m_82490_(0.3);
                    item.m_20334_(thrown.f_82479_, 0.1, thrown.f_82481_);
                    player.m_9236_().m_7967_(item);
                }
                case "place" -> {
                    ItemStack stack = nonEmpty(player.m_150109_().m_8020_(Integer.parseInt(args[2])));
                    stack.getItem().useOn(player, stack);
                }
                case "hit" -> nearest(player).m_6469_(damage("player", player), 1F);
                case "use" -> {
                    if (nearest(player) instanceof Mob mob) {
                        mob.interact(player, InteractionHand.MAIN_HAND);
                    }
                }
                case "kill" -> player.m_6469_(damage("generic_kill", null), Float.MAX_VALUE);
                case "respawn" -> {
                    if (player.m_6084_()) {
                        throw new IllegalArgumentException("alive");
                    }
                    player.respawn();
                    player.m_7678_(0, Level.GROUND, 0, 0F, 0F);
                    changeLevel(player, server.levels.get(0));
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
                }
                case "dim" -> {
                    changeLevel(player, server.levels.get(player.m_9236_() == server.levels.get(0) ? 1 : 0));
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
                }
                case "leave" -> {
                    server.m_6846_().players.remove(player);
                    player.m_146870_();
                }
                case "reload" -> reload();
                case "look" -> Minecraft.m_91087_().look();
                case "list" -> server.levels.forEach(level -> level.entities.forEach(e -> out.println("list: " + e)));
                case "stop" -> {
                    server.stop();
                    return false;
                }
                default -> throw new IllegalArgumentException(words[0]);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            out.println("usage: join|chat|tp|give|creative|survival|drop|place|hit|use|kill|respawn|dim|leave NAME ..., tick N,"
                    + " reload, look, list, stop (see README)");
        }
        return true;
    }

    /** Logs in, in survival at 0 64 0 in the overworld. */
    private static void join(String name) {
        if (server.m_6846_().players.stream().anyMatch(p -> p.m_7755_().getString().equals(name))) {
            throw new IllegalArgumentException(name);
        }
        ServerPlayer player = new ServerPlayer(server, server.levels.get(0), name);
        player.setPos(0, Level.GROUND, 0);
        server.m_6846_().players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** A text starting with / is a command; any other is broadcast unless a listener cancels it. */
    private static void chat(ServerPlayer player, String text) {
        if (text.startsWith("/")) {
            try {
                server.commands.execute(text.substring(1), new CommandSourceStack(player, 0));
            } catch (CommandSyntaxException e) {
                player.print("chat: " + e.getMessage());
            }
        } else if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal(text)))) {
            server.m_6846_().m_240416_(Component.m_237110_("chat.type.text", player.m_7755_(), text), false);
        }
    }

    private static ItemStack nonEmpty(ItemStack stack) {
        if (stack.m_41619_()) {
            throw new IllegalArgumentException("empty slot");
        }
        return stack;
    }

    /** The nearest entity but a player within 6 blocks. */
    private static Entity nearest(ServerPlayer player) {
        return player.m_9236_().entities.stream().filter(e -> !(e instanceof Player) && e.m_20280_(player) <= 36)
                .min(Comparator.comparingDouble(e -> e.m_20280_(player))).orElseThrow(IllegalArgumentException::new);
    }

    private static DamageSource damage(String type, Entity attacker) {
        return new DamageSource(server.registryAccess.m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), attacker);
    }

    private static void changeLevel(ServerPlayer player, ServerLevel level) {
        player.m_9236_().removeEntity(player);
        player.setLevel(level);
        level.m_7967_(player);
    }

    /** Every entity but the players is saved and replaced by a fresh one loaded from it. */
    private static void reload() {
        for (ServerLevel level : server.levels) {
            // A copy is walked because the loop adds fresh entities to the level while going
            // through it.
            for (Entity old : List.copyOf(level.entities)) {
                if (!(old instanceof Player)) {
                    Entity fresh = old.getType().m_20615_(level);
                    fresh.load(old.save());
                    old.m_146870_();
                    level.m_7967_(fresh);
                }
            }
        }
    }
}
