package com.example.lootbag;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;

public class BountyBagsCreativeTab {
    
    // Create the creative tab
    public static final ItemGroup BOUNTY_BAGS = new ItemGroup("bountybags") {
        @Override
        public ItemStack func_78016_d() {
            // Use the uncommon loot bag as the tab icon
            return new ItemStack(ItemRegistry.UNCOMMON_LOOT_BAG.get());
        }
    };
    
    /**
     * Does nothing. The tab already exists once this class loads, because the static field creates
     * it.
     */
    public static void register(IEventBus modEventBus) {
    }
}
