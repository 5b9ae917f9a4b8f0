// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public GameType gameMode = GameType.SURVIVAL;
    private final String name;
    private String actionBar;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.f_8924_ = server;
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
    }

    public void print(String line) {
        Main.out.println("[" + name + "] " + line);
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public Component m_7755_() {
        return Component.literal(name);
    }

    @Override
    public void m_213846_(Component message) {
        print("chat: " + message);
    }

    /** An action-bar text is printed when it changes. */
    public void m_5661_(Component message, boolean onActionBar) {
        if (!onActionBar) {
            m_213846_(message);
        } else if (!message.toString().equals(actionBar)) {
            actionBar = message.toString();
            print("actionbar: " + message);
        }
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        print("menu: " + provider.m_5446_() + ", " + provider.m_7208_(1, m_150109_(), this));
        // The id is always 1 here, whereas Minecraft hands out a rising container counter.
        return OptionalInt.of(1);
    }

    @Override
    protected void m_6668_(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        for (int slot = 0; slot < m_150109_().m_6643_(); slot++) {
            ItemStack stack = m_150109_().m_8016_(slot);
            if (!stack.m_41619_()) {
                drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
            }
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) {
            drops.forEach(m_9236_()::m_7967_);
        }
    }

    public void respawn() {
        dead = false;
        health = getMaxHealth();
        effects.clear();
    }

    @Override
    public String toString() {
        return super.toString() + " " + gameMode.name().toLowerCase();
    }
}
