/*
 * Fills a loot bag from configuration strings. generateLoot reads the bag's min and max item
 * counts and its entry list from BountyBagsConfig, then parses each string through
 * LootEntry.fromString. It then makes repeated weighted picks and turns each chosen entry into a
 * stack with createItemStack. max_enchanted entries reuse BossLootGenerator.buildMaxEnchanted, and
 * enchanted entries get a random enchantment pass. When custom loot is off or the bag is unknown
 * the list comes back empty, and when nothing usable can be drawn, coal is added instead.
 */
package com.example.lootbag;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomLootGenerator {
    
    private static final Logger LOGGER = LogManager.getLogger();
    
    /**
     * Helper class to parse loot entries
     */
    public static class LootEntry {
        /**
         * Holds the namespace and path joined by a colon, the form createItemStack passes to
         * ResourceLocation.
         */
        public final String itemId;
        public final int count;
        /**
         * A relative share: an entry of weight 3 in a total of 10 is picked about 3 times in 10,
         * and a weight of 0 can never be picked.
         */
        public final int weight;
        /**
         * enchanted and maxEnchanted are never both true after fromString, because the fifth part
         * can match only one of the two words.
         */
        public final boolean enchanted;
        public final boolean maxEnchanted;

        public LootEntry(String itemId, int count, int weight, boolean enchanted, boolean maxEnchanted) {
            this.itemId = itemId;
            this.count = count;
            this.weight = weight;
            this.enchanted = enchanted;
            this.maxEnchanted = maxEnchanted;
        }

        /**
         * Parse a loot entry string in format "mod_id:item_id:count:weight" or "mod_id:item_id:count:weight:enchanted" or "mod_id:item_id:count:weight:max_enchanted"
         */
        public static LootEntry fromString(String entry) {
            // Any exception, such as a NumberFormatException from count or weight or a null entry,
            // is caught and becomes a null return, which generateLoot logs and skips.
            try {
                // Example: "minecraft:diamond:3:10:enchanted" splits into five parts, giving
                // itemId "minecraft:diamond", count 3, weight 10 and enchanted true.
                String[] parts = entry.split(":");
                // The namespace is always taken from the first part, so a three-part string such
                // as "diamond:3:10" is rejected.
                if (parts.length < 4) {
                    LOGGER.warn("Invalid loot entry format: {}. Expected format: 'item_id:count:weight' or 'item_id:count:weight:enchanted' or 'item_id:count:weight:max_enchanted'", entry);
                    return null;
                }
                // The item id is made of the first two parts (mod_id:item_id)
                String itemId = parts[0] + ":" + parts[1];
                int count = Integer.parseInt(parts[2]);
                int weight = Integer.parseInt(parts[3]);
                // Ensure count is within valid range
                if (count < 1) count = 1;
                // Count is clamped to 1 to 64, so "minecraft:stone:100:5" yields 64 and
                // "minecraft:stone:0:5" yields 1; weight is kept as parsed.
                if (count > 64) count = 64;
                boolean enchanted = false;
                boolean maxEnchanted = false;
                // The fifth part is compared case-insensitively; any other word there, and any
                // parts after the fifth, are ignored and leave both flags false.
                if (parts.length > 4 && "enchanted".equalsIgnoreCase(parts[4])) {
                    enchanted = true;
                } else if (parts.length > 4 && "max_enchanted".equalsIgnoreCase(parts[4])) {
                    maxEnchanted = true;
                }
                return new LootEntry(itemId, count, weight, enchanted, maxEnchanted);
            } catch (Exception e) {
                LOGGER.warn("Failed to parse loot entry: {}. Error: {}", entry, e.getMessage());
                return null;
            }
        }
    }
    
    /**
     * Generate loot for a specific bag type using custom configuration
     */
    public static List<ItemStack> generateLoot(World level, Item bagType) {
        List<ItemStack> loot = new ArrayList<>();
        // Each call draws from a new Random, not from the world passed in.
        Random random = new Random();
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Starting custom loot generation for bag type: {}", bagType.func_200296_o().getString());
        }
        
        // When custom loot is disabled the caller gets an empty list, not the coal fallback.
        if (!BountyBagsConfig.USE_CUSTOM_LOOT.get()) {
            return loot; // Return empty list if custom loot is disabled
        }
        
        // Get configuration for this bag type
        int minItems;
        int maxItems;
        List<? extends String> lootItems;
        
        // Bags are compared by identity with the registered items, and any other item returns the
        // empty list before any config is read.
        if (bagType == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.UNCOMMON_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.UNCOMMON_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.UNCOMMON_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.RARE_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.RARE_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.RARE_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.RARE_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.EPIC_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.EPIC_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.EPIC_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.EPIC_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.LEGENDARY_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.LEGENDARY_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.LEGENDARY_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.LEGENDARY_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.DRAGON_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.DRAGON_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.DRAGON_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.WITHER_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.WITHER_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.WITHER_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.WITHER_LOOT_ITEMS.get();
        } else {
            return loot; // Unknown bag type
        }
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Bag type {} configuration: minItems={}, maxItems={}, lootEntries={}",
                    bagType.func_200296_o().getString(), minItems, maxItems, lootItems == null ? 0 : lootItems.size());
        }
        
        // Parse available loot entries
        List<LootEntry> entries = new ArrayList<>();
        int totalWeight = 0;
        int rawEntries = lootItems == null ? 0 : lootItems.size();
        // Strings that fail to parse are logged and left out of both entries and totalWeight, so
        // they don't change the odds.
        for (String itemString : lootItems) {
            LootEntry entry = LootEntry.fromString(itemString);
            if (entry != null) {
                entries.add(entry);
                totalWeight += entry.weight;
            } else {
                LOGGER.warn("Malformed or invalid loot entry '{}' for bag {}", itemString, bagType.func_200296_o().getString());
            }
        }
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Parsed {} valid entries out of {} total entries for bag type {}",
                    entries.size(), rawEntries, bagType.func_200296_o().getString());
            for (LootEntry e : entries) {
                LOGGER.debug("  entry: {} count={} weight={} enchanted={} maxEnchanted={}",
                        e.itemId, e.count, e.weight, e.enchanted, e.maxEnchanted);
            }
        }
        
        // This fallback comes before any drawing: an empty entry list yields 1 to 3 coal from 1 +
        // nextInt(3), while entries whose weights sum to zero yield exactly one coal.
        if (entries.isEmpty() || totalWeight == 0) {
            LOGGER.warn("No valid loot entries found for bag type: {}. Total weight: {}, Entries count: {}", 
                bagType.func_200296_o().getString(), totalWeight, entries.size());
            
            // Add a fallback item (coal)
            if (entries.isEmpty()) {
                LOGGER.info("Adding fallback item (coal) for bag {} because entries list is empty", getItemName(bagType));
                loot.add(new ItemStack(Items.field_151044_h, 1 + random.nextInt(3))); // 1-3 coal
            } else if (totalWeight == 0) {
                LOGGER.info("Adding fallback item (coal) for bag {} because total weight is zero", getItemName(bagType));
                loot.add(new ItemStack(Items.field_151044_h, 1)); // Just 1 coal
            }
            
            return loot; // Return bag with fallback item instead of empty
        }
        
        // Generate a random number of items within the specified range
        int itemCount = minItems + random.nextInt(Math.max(maxItems - minItems, 0) + 1);
        
        // itemCount is minItems plus nextInt of the span plus one. With min 2 and max 5 that is
        // nextInt(4), so 2 to 5 draws. If max is below min, Math.max makes the bound 1 and the
        // count is exactly minItems. A min of 0 can give zero draws, which ends in the coal
        // fallback below.
        for (int i = 0; i < itemCount; i++) {
            // Select an item based on weighted probability
            int randomWeight = totalWeight > 0 ? random.nextInt(totalWeight) : 0;
            int currentWeight = 0;
            boolean addedThisIteration = false;
            
            // Cumulative walk: with weights 5, 3 and 2 the total is 10, and a randomWeight of 6
            // skips the first entry (6 < 5 fails) and picks the second (6 < 8). Draws are
            // independent, so one entry can appear several times.
            for (LootEntry entry : entries) {
                currentWeight += entry.weight;
                if (randomWeight < currentWeight) {
                    ItemStack item = createItemStack(entry, random);
                    // A chosen entry that gives an empty stack is not redrawn; the break ends this
                    // draw, so the bag can hold fewer than itemCount stacks.
                    if (!item.func_190926_b()) {
                        loot.add(item);
                        addedThisIteration = true;
                    } else {
                        LOGGER.warn("Selected entry {} produced empty ItemStack and was skipped for bag {}", entry.itemId, bagType.func_200296_o().getString());
                    }
                    break;
                }
            }
            
            // With a positive total the walk always reaches an entry, so this flag stays false
            // only after the empty-stack skip above.
            if (!addedThisIteration) {
                LOGGER.warn("Weighted selection failed to add an item for bag {} on iteration {}: randomWeight={}, cumulativeWeight={}", 
                    bagType.func_200296_o().getString(), i, randomWeight, currentWeight);
                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                    LOGGER.debug("Entries weights for bag {}: totalWeight={}, entries={}", bagType.func_200296_o().getString(), totalWeight, entries.size());
                    for (LootEntry e : entries) {
                        LOGGER.debug("  - {} weight={}", e.itemId, e.weight);
                    }
                }
            }
        }
        
        // With debug off, one info line gives the count instead of listing each stack.
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Custom loot generation completed. Generated {} items from {} possible entries",
                    loot.size(), entries.size());
            for (ItemStack it : loot) {
                LOGGER.debug("  -> {} x{}", it.func_77973_b().func_200296_o().getString(), it.func_190916_E());
            }
        } else {
            LOGGER.info("Generated {} custom loot items for bag type: {}", loot.size(), bagType.func_200296_o().getString());
        }
        
        // If no items were generated, add fallback
        if (loot.isEmpty()) {
            // Reached when every draw gave an empty stack or itemCount was zero; one coal keeps
            // the bag from opening empty.
            LOGGER.warn("No items generated for bag {}; adding fallback item.", getItemName(bagType));
            loot.add(new ItemStack(Items.field_151044_h, 1));
            LOGGER.info("Fallback coal added for bag {}", getItemName(bagType));
        }
        
        return loot;
    }
    
    /**
     * Create an ItemStack from a LootEntry
     */
    private static ItemStack createItemStack(LootEntry entry, Random random) {
        // Every failure path returns the same empty stack, which generateLoot skips. That covers
        // an unregistered id and any exception, such as one thrown while building the
        // ResourceLocation.
        try {
            ResourceLocation itemId = new ResourceLocation(entry.itemId);
            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            
            if (item == null) {
                LOGGER.warn("Unknown item ID: '{}'. Item will be skipped.", entry.itemId);
                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                    LOGGER.debug("Failed lookup for item '{}' when resolving loot entry {}", entry.itemId, entry.itemId);
                }
                return ItemStack.field_190927_a; // Return empty stack
            }
            
            ItemStack stack;
            // The stack from buildMaxEnchanted starts with one item, so entry.count is applied
            // afterwards through func_190920_e; the enchanted flag is not checked on this path.
            if (entry.maxEnchanted) {
                // Use BossLootGenerator for max enchanted logic
                stack = BossLootGenerator.buildMaxEnchanted(item, random);
                stack.func_190920_e(entry.count);
            } else {
                stack = new ItemStack(item, entry.count);
                // The random pass runs only when the stack passes func_77956_u; otherwise it is
                // returned with its count and no enchantments.
                if (entry.enchanted && stack.func_77956_u()) {
                    // 15 + nextInt(16) gives a level from 15 to 30: a draw of 0 gives 15 and a
                    // draw of 15 gives 30.
                    int enchantLevel = 15 + random.nextInt(16);
                    EnchantmentHelper.func_77504_a(random, stack, enchantLevel, true);
                    if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                        LOGGER.debug("Applied enchantments to {} at level {}", stack.func_200301_q().getString(), enchantLevel);
                    }
                }
            }
            return stack;
        } catch (Exception e) {
            LOGGER.warn("Failed to create item stack for: {}. Error: {}", entry.itemId, e.getMessage());
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Exception while creating item stack for {}", entry.itemId, e);
            }
            return ItemStack.field_190927_a; // Return empty stack
        }
    }
    
    /**
     * Helper method to get item name for logging
     */
    private static String getItemName(Item item) {
        // Builds a throwaway one-item stack just to read a display name for log text.
        return new ItemStack(item).func_200301_q().getString();
    }
}
