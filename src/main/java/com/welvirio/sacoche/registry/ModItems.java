/*
 * Registers three items and one creative tab through two deferred registers in the "drvsacoche"
 * namespace. Item suppliers run during item registration. The tab's icon and content lambdas call
 * get on the item objects only when the tab is built or displayed, so they depend on item
 * registration having finished rather than on field order. The spawn eggs receive the entity
 * RegistryObjects from ModEntities, not resolved types.
 */
package com.welvirio.sacoche.registry;

import com.welvirio.sacoche.item.PapierDrvItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "drvsacoche");

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "drvsacoche");

    public static final RegistryObject<Item> PAPIER_DRV = ITEMS.register("papier_drv",
            () -> new PapierDrvItem(new Item.Properties()
                    .m_41487_(1)
                    .m_41497_(Rarity.EPIC)
                    .m_41486_()));

    /**
     * The two hex ints are the egg's colours in the order ForgeSpawnEggItem takes them. The entity
     * type is read from the RegistryObject only when the egg needs it.
     */
    public static final RegistryObject<Item> SACOCHE_EGG = ITEMS.register("sacoche_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SACOCHE, 0x6B4423, 0xC9A227, new Item.Properties()));

    public static final RegistryObject<Item> GIANT_DRV_EGG = ITEMS.register("geant_drv_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GIANT_DRV, 0x121212, 0xB3060A, new Item.Properties()));

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("drv",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.drvsacoche"))
                    .m_257737_(() -> new ItemStack(PAPIER_DRV.get()))
                    .m_257501_((params, output) -> {
                        // Entries show in the tab in this order. An item left out here stays
                        // registered but is not listed in this tab.
                        output.m_246326_(PAPIER_DRV.get());
                        output.m_246326_(SACOCHE_EGG.get());
                        output.m_246326_(GIANT_DRV_EGG.get());
                    })
                    .m_257652_());
}
