// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    /**
     * No tag data is kept, unlike Minecraft's stacks.
     */
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public static ItemStack of(CompoundTag tag) {
        return new ItemStack(Item.byId(tag.get("id")), tag.<Integer>get("Count"));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("id", DeferredRegister.IDS.get(item).toString());
        // Stored as an int, where Minecraft writes a byte.
        tag.put("Count", count);
        return tag;
    }

    public Item getItem() {
        return item;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? EMPTY : new ItemStack(item, count);
    }

    /**
     * Always the translated description; a stack here never has a custom name as in Minecraft.
     */
    public Component m_41786_() {
        return Component.m_237115_(item.getDescriptionId());
    }

    public boolean m_150930_(Item other) {
        return !m_41619_() && item == other;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + DeferredRegister.IDS.get(item);
    }
}
