// Stand-in for Minecraft's MinecraftServer: two flat levels, ticked on demand.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {
    public final RegistryAccess registryAccess = RegistryAccess.load();
    public final List<ServerLevel> levels = List.of(new ServerLevel(this, "minecraft:overworld"),
            new ServerLevel(this, "minecraft:the_nether"));
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /**
     * Unlike Minecraft, which ticks on its own loop, each call runs one tick here: the start
     * event, each level, the end event, then the client.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        Minecraft.m_91087_().tick(this);
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
