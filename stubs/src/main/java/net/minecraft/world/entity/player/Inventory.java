// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() {
        // Main slots only; Minecraft's inventory also holds armour and offhand slots.
        super(36);
    }

    /** False when the stack does not fit whole. */
    public boolean m_36054_(ItemStack stack) {
        return m_19173_(stack).m_41619_();
    }
}
