// Stand-in for Minecraft's ClientboundPlayerInfoUpdatePacket: decoded from its buffer.
package net.minecraft.network.protocol.game;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.GameType;

public class ClientboundPlayerInfoUpdatePacket {
    /**
     * Entries are kept only as summary text, unlike Minecraft's packet, which keeps Entry records
     * behind actions() and entries().
     */
    private final StringBuilder entries = new StringBuilder();

    /** Reads, for each entry, its UUID then the fields of each action in the order of the actions. */
    public ClientboundPlayerInfoUpdatePacket(FriendlyByteBuf buf) {
        EnumSet<Action> actions = buf.readEnumSet(Action.class);
        for (int i = buf.readVarInt(); i > 0; i--) {
            UUID id = buf.readUUID();
            entries.append(entries.length() == 0 ? "" : "; ").append(id);
            for (Action action : actions) {
                entries.append(switch (action) {
                    case ADD_PLAYER -> " " + buf.readUtf() + " properties " + buf.readGameProfileProperties();
                    case UPDATE_GAME_MODE -> " " + GameType.values()[buf.readVarInt()].name().toLowerCase();
                    case UPDATE_LISTED -> buf.readBoolean() ? " listed" : " unlisted";
                    case UPDATE_LATENCY -> " latency " + buf.readVarInt();
                    case UPDATE_DISPLAY_NAME -> " display name " + buf.readNullable(FriendlyByteBuf::readComponent);
                });
            }
        }
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Player info packet has " + buf.readableBytes() + " bytes left over");
        }
    }

    @Override
    public String toString() {
        return "tab: " + entries;
    }

    public enum Action {
        ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LISTED, UPDATE_LATENCY, UPDATE_DISPLAY_NAME
    }
}
