// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    /** The registered item of that id, or a plain item made for it. */
    public static Item byId(String name) {
        ResourceLocation id = new ResourceLocation(name);
        for (Map.Entry<Object, ResourceLocation> entry : DeferredRegister.IDS.entrySet()) {
            if (entry.getKey() instanceof Item item && entry.getValue().equals(id)) {
                return item;
            }
        }
        // Minecraft gives air for an unknown id rather than adding a new item.
        Item plain = new Item(new Properties());
        DeferredRegister.IDS.put(plain, id);
        return plain;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        ResourceLocation id = DeferredRegister.IDS.get(this);
        return "item." + id.namespace() + "." + id.path();
    }

    /** The player uses the stack on the ground at their feet. */
    public void useOn(Player player, ItemStack stack) {
    }

    @Override
    public String toString() {
        // Prints the properties, where Minecraft prints the item's registry path.
        return "item, stacks to " + properties.maxStackSize + ", " + properties.rarity.name().toLowerCase()
                + (properties.fireResistant ? ", fire resistant" : "");
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;
        private boolean fireResistant;

        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }
}
