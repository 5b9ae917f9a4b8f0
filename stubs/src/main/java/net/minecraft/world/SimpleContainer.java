// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items[slot];
        items[slot] = ItemStack.EMPTY;
        return stack;
    }

    /** Puts the stack in the first empty slot; returns it when there is none. */
    public ItemStack m_19173_(ItemStack stack) {
        // Unlike Minecraft, which first merges into matching stacks and returns any remainder,
        // only an empty slot is used here and the stack is never split.
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack;
                return ItemStack.EMPTY;
            }
        }
        return stack;
    }

    public void m_7797_(ListTag list) {
        Arrays.fill(items, ItemStack.EMPTY);
        for (Tag tag : list) {
            m_19173_(ItemStack.of((CompoundTag) tag));
        }
    }

    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                list.add(stack.save());
            }
        }
        return list;
    }

    @Override
    public String toString() {
        StringBuilder slots = new StringBuilder();
        for (int slot = 0; slot < items.length; slot++) {
            if (!items[slot].m_41619_()) {
                slots.append(slots.length() == 0 ? "" : ", ").append(slot).append('=').append(items[slot]);
            }
        }
        return items.length + " slots [" + slots + "]";
    }
}
