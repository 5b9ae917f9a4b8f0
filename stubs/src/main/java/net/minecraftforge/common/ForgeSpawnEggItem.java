// Stand-in for Forge's ForgeSpawnEggItem.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    /**
     * Both colors are ignored here; Forge uses them to tint the egg.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
            Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public void useOn(Player player, ItemStack stack) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        Mob mob = type.get().m_20615_(level);
        // Faces the player's way, where Minecraft picks a random yaw.
        mob.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0F);
        mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(mob);
        if (!player.m_7500_()) {
            stack.shrink(1);
        }
    }

    @Override
    public String toString() {
        return "spawn egg of " + DeferredRegister.IDS.get(type.get()) + ", " + super.toString();
    }
}
