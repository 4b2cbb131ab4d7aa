package com.example.lootbag;

import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRegistry {
    /**
     * Entries are built only when the register fires, so register(eventBus) must be called on the
     * mod event bus before item registration.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
            "bountybags");

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    /**
     * These ids form the item registry names under "bountybags" and must stay unique.
     */
    public static final RegistryObject<Item> UNCOMMON_LOOT_BAG = ITEMS.register("uncommon_loot_bag",
            createLootBagItem(Rarity.UNCOMMON));

    public static final RegistryObject<Item> RARE_LOOT_BAG = ITEMS.register("rare_loot_bag",
            createLootBagItem(Rarity.RARE));

    public static final RegistryObject<Item> EPIC_LOOT_BAG = ITEMS.register("epic_loot_bag",
            createLootBagItem(Rarity.EPIC));

    public static final RegistryObject<Item> LEGENDARY_LOOT_BAG = ITEMS.register("legendary_loot_bag",
            createLootBagItem(Rarity.EPIC));

    public static final RegistryObject<Item> DRAGON_LOOT_BAG = ITEMS.register("dragon_loot_bag",
            createLootBagItem(Rarity.EPIC));

    public static final RegistryObject<Item> WITHER_LOOT_BAG = ITEMS.register("wither_loot_bag",
            createLootBagItem(Rarity.EPIC));

    /**
     * Creates a loot bag item supplier with the given rarity and a fixed stack
     * size of 64.
     */
    private static Supplier<Item> createLootBagItem(Rarity rarity) {
        // The Item is built inside the supplier so construction waits for registration instead of
        // class load.
        return () -> {
            // Always use 64 for the registered item; the config is not read here
            int fallbackStackSize = 64;
            return new LootBagItem(new Item.Properties()
                    .func_200917_a(fallbackStackSize)
                    .func_208103_a(rarity)
                    .func_200916_a(BountyBagsCreativeTab.BOUNTY_BAGS));
        };
    }

    /**
     * Safely gets the bag stack size from config, with fallback to 16 if config is
     * not yet loaded.
     */
    private static int safeGetBagStackSize() {
        try {
            return BountyBagsConfig.BAG_STACK_SIZE.get();
        } catch (IllegalStateException e) {
            // Config not yet loaded, use default
            return 16;
        } catch (Exception e) {
            // Any other config loading error, use default
            return 16;
        }
    }
}
