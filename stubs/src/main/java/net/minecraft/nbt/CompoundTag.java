// Stand-in for Minecraft's CompoundTag: kept in memory.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public Tag m_128365_(String key, Tag tag) {
        return (Tag) values.put(key, tag);
    }

    public void m_128362_(String key, UUID id) {
        // The UUID object is kept as it is, not as Minecraft's array of four ints.
        values.put(key, id);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public boolean m_128425_(String key, int type) {
        return values.get(key) instanceof Tag tag && tag.getId() == type;
    }

    public ListTag m_128437_(String key, int elementType) {
        // The element type is not checked here, unlike in Minecraft.
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }
}
