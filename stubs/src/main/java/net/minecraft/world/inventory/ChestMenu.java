// Stand-in for Minecraft's ChestMenu: prints as its slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    private ChestMenu(Container container) {
        this.container = container;
    }

    /**
     * Ignores id and inventory and adds no slots, unlike Minecraft.
     */
    public static ChestMenu m_39237_(int id, Inventory inventory, Container container) {
        return new ChestMenu(container);
    }

    @Override
    public String toString() {
        return container.toString();
    }
}
