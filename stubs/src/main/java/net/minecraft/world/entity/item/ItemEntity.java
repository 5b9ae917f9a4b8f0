// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        item = ItemStack.of(tag.get("Item"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Saves and loads only the stack, unlike Minecraft, which also keeps age, health and
        // pickup delay.
        tag.put("Item", item.save());
    }

    @Override
    public String toString() {
        return super.toString() + " " + item;
    }
}
