package com.welvirio.sacoche.item;

import net.minecraft.world.item.Item;

/** La note manuscrite : elle ne se perd jamais. */
public class PapierDrvItem extends Item {
    /**
     * Stacking, rarity and fire resistance come from the given properties.
     */
    public PapierDrvItem(Item.Properties properties) {
        super(properties);
    }
}
