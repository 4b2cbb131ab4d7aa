/*
 * Turns a held bag into items when it is used on the server. It may first roll the bag up the
 * uncommon, rare, epic, legendary chain using the player's luck. It then fills a list from the
 * custom generator, the boss generator, a per-tier loot table and finally a single fallback item,
 * trying each source only while the list is still empty. The stacks go into the player's inventory
 * or are dropped, one bag is consumed and particles are spawned. Every switch and number is read
 * from BountyBagsConfig at the moment of use.
 */
package com.example.lootbag;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameterSets;
import net.minecraft.loot.LootParameters;
import net.minecraft.loot.LootTable;
import net.minecraft.loot.LootTableManager;
import net.minecraft.loot.LootTables;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LootBagItem extends Item {
    private static final Logger LOGGER = LogManager.getLogger();

    public LootBagItem(Item.Properties properties) {
        super(properties);
    }

    // Dynamic stack limit from config
    @Override
    public int getItemStackLimit(ItemStack stack) {
        // Read from the config on every call rather than fixed at construction, so a changed value
        // applies to later checks without re-registering the item.
        return BountyBagsConfig.BAG_STACK_SIZE.get();
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World level, List<ITextComponent> tooltip, ITooltipFlag flag) {
        super.func_77624_a(stack, level, tooltip, flag);
        // Appends a gray translated hint after whatever lines the base item adds.
        tooltip.add(new TranslationTextComponent("tooltip.bountybags.right_click_to_open").func_240699_a_(TextFormatting.GRAY));
    }

    public ActionResult<ItemStack> func_77659_a(World level, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);

        // Upgrades, loot generation, inventory changes and consumption happen only when the level
        // and player are both server-side instances; other calls fall through to the final return
        // unchanged.
        if (!level.field_72995_K && player instanceof ServerPlayerEntity && level instanceof ServerWorld) {
            ServerPlayerEntity serverPlayer = (ServerPlayerEntity) player;
            ServerWorld serverLevel = (ServerWorld) level;

            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Player {} attempting to open bag: {}", serverPlayer.func_200200_C_().getString(), stack.func_200301_q().getString());
            }

            // Check for luck-based upgrades with diminishing returns
            Item effectiveItem = stack.func_77973_b();

            // Luck rolls change only effectiveItem; the held stack keeps its original tier, and
            // that stack is what gets shrunk later.
            if (BountyBagsConfig.ENABLE_LUCK_TIER_UPGRADE.get()) {
                // Luck is truncated to int, so 2.9 gives two rolls and any value below 1 gives
                // none.
                int luck = (int) serverPlayer.func_184817_da();
                int maxUpgrades = BountyBagsConfig.LUCK_MAX_TIER_UPGRADES.get();
                int upgradesApplied = 0;
                
                double baseChance = BountyBagsConfig.LUCK_TIER_UPGRADE_CHANCE.get();
                boolean diminishingEnabled = BountyBagsConfig.ENABLE_LUCK_DIMINISHING_RETURNS.get();
                double diminishingFactor = BountyBagsConfig.LUCK_DIMINISHING_RETURNS.get();
                
                // Apply upgrades with diminishing returns
                if (luck > 0 && baseChance > 0) {
                    // Each unit of luck is one roll, whether it succeeds or not, and the loop also
                    // stops at the configured maximum. Once the bag reaches legendary, further
                    // successful rolls change nothing and are not counted.
                    for (int i = 0; i < luck && upgradesApplied < maxUpgrades; i++) {
                        // Calculate diminishing returns formula for this upgrade
                        double currentChance = diminishingEnabled ? baseChance * Math.pow(1.0 - diminishingFactor, upgradesApplied) : baseChance;
                        
                        // The chance shrinks geometrically with the upgrades already applied: base
                        // 0.5 and factor 0.25 give 0.5, then 0.375, then about 0.281. A factor of
                        // 1 makes the second chance zero, which ends the loop here.
                        if (currentChance <= 0) break; // No chance left
                        
                        // nextFloat yields a value in [0, 1), so a chance of 1 or more always
                        // succeeds.
                        if (level.field_73012_v.nextFloat() < currentChance) {
                            Item currentItem = effectiveItem;
                            Item upgradedItem = getUpgradedBagItem(effectiveItem);
                            // getUpgradedBagItem signals that there is no higher tier by returning
                            // its own argument, and this identity check relies on that.
                            if (upgradedItem != effectiveItem) {
                                effectiveItem = upgradedItem;
                                upgradesApplied++;
                                
                                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                                    LOGGER.debug("Luck upgrade applied! {} -> {} (Luck: {}, Upgrades: {}/{})", 
                                        getItemName(currentItem), getItemName(upgradedItem), luck, upgradesApplied, maxUpgrades);
                                } else {
                                    // Without debug logging, each upgrade is still recorded at
                                    // info level.
                                    LOGGER.info("Player {} upgraded bag from {} to {} using luck", 
                                        serverPlayer.func_200200_C_().getString(), getItemName(currentItem), getItemName(upgradedItem));
                                }
                                
                                // Send a subtle message to the player about the upgrade
                                serverPlayer.func_146105_b(new StringTextComponent("Your bag has been upgraded!"), true);
                            }
                        }
                    }
                }
            }
            List<ItemStack> generatedItems = new ArrayList<>();
            // Sources run in a fixed order, and each later one runs only if the list is still
            // empty: custom generator, boss generator, loot table, fallback.
            if (BountyBagsConfig.USE_CUSTOM_LOOT.get()) {
                LOGGER.debug("Using custom loot generator for bag type {}", getItemName(effectiveItem));
                generatedItems = CustomLootGenerator.generateLoot(level, effectiveItem);
                LOGGER.info("Custom loot generator returned {} items for {}", generatedItems.size(), getItemName(effectiveItem));
                if (generatedItems.isEmpty()) {
                    LOGGER.warn("Custom loot generator returned 0 items for {}", getItemName(effectiveItem));
                }
            }
            
            // Try boss loot if this is a boss bag and nothing was generated yet
            String bossType = getBossType(effectiveItem);
            // Only dragon and wither bags reach this step, and luck never upgrades into or out of
            // them.
            if (generatedItems.isEmpty() && bossType != null) {
                generatedItems = BossLootGenerator.generateBossLoot(bossType, serverLevel);
                LOGGER.info("Player {} opened boss bag ({}) and received {} items", serverPlayer.func_200200_C_().getString(), bossType, generatedItems.size());
            }
            
            // Always try loot tables before falling back to a single fallback item. For boss bags this will only run if the
            // boss generator produced zero items above, allowing the built-in loot tables to act as a secondary source.

            if (generatedItems.isEmpty()) {
                // Unknown items map to the empty table location, which the check below treats as
                // missing, so the fallback applies.
                ResourceLocation lootTableLocation = getLootTableResource(effectiveItem);

                try {
                    if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                        LOGGER.debug("Attempting to load loot table {} for bag {}", lootTableLocation, getItemName(effectiveItem));
                    }

                    LootTableManager ltManager = serverLevel.func_73046_m().func_200249_aQ();
                    LootTable lootTable = ltManager.func_186521_a(lootTableLocation);

                    // A null lookup and the shared empty table both count as having no table.
                    if (lootTable != null && lootTable != LootTable.field_186464_a) {
                        // The context carries the player, their position and their luck, so
                        // luck-scaled table entries respond to the same luck used for upgrades.
                        LootContext.Builder builder = new LootContext.Builder(serverLevel)
                                .func_216015_a(LootParameters.field_216281_a, serverPlayer)
                                .func_216015_a(LootParameters.field_237457_g_, new Vector3d(serverPlayer.func_226277_ct_(), serverPlayer.func_226278_cu_(), serverPlayer.func_226281_cx_()))
                                .func_186469_a(serverPlayer.func_184817_da());

                        LootContext lootContext = builder.func_216022_a(LootParameterSets.field_216264_e);

                        List<ItemStack> tableItems = lootTable.func_216113_a(lootContext);
                        if (tableItems != null && !tableItems.isEmpty()) {
                            // The table's list replaces the working list only when it has entries.
                            generatedItems = tableItems;
                            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                                LOGGER.debug("Loot table {} generated {} items for {}", lootTableLocation, generatedItems.size(), serverPlayer.func_200200_C_().getString());
                                for (ItemStack it : generatedItems) {
                                    LOGGER.debug("  -> {} x{}", it.func_200301_q().getString(), it.func_190916_E());
                                }
                            }
                        } else {
                            LOGGER.warn("Loot table {} returned no items for bag {}", lootTableLocation, getItemName(effectiveItem));
                        }
                    } else {
                        LOGGER.warn("Loot table {} is missing or empty for bag type {}", lootTableLocation, getItemName(effectiveItem));
                    }
                } catch (Exception e) {
                    // Any exception from loading or generating is logged with its message only;
                    // the full trace appears only with debug logging. The list stays as it was, so
                    // the fallback below still runs.
                    LOGGER.error("Failed to load/generate loot from table {} for bag {}: {}", lootTableLocation, getItemName(effectiveItem), e.getMessage());
                    if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                        LOGGER.debug("Exception while generating loot", e);
                    }
                }

                // ensure we have at least the fallback item if nothing else was generated
                if (generatedItems.isEmpty()) {
                    LOGGER.warn("No items generated from loot table for bag {}; adding fallback item.", getItemName(effectiveItem));
                    // Guarantees at least one stack whenever the loot table path was taken.
                    generatedItems.add(new ItemStack(Items.field_151044_h, 1));
                }
            }

            // Log generated items if debug enabled
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Generated {} items from {} for player {}", generatedItems.size(), getItemName(effectiveItem), serverPlayer.func_200200_C_().getString());
                for (ItemStack item : generatedItems) {
                    LOGGER.debug("  - {} x{}", item.func_200301_q().getString(), item.func_190916_E());
                }
            }

            // EMERGENCY: if we STILL somehow have nothing, give the player a fallback item so they know something went wrong.
            if (generatedItems.isEmpty()) {
                LOGGER.error("CRITICAL: No items generated after all attempts for bag type {}. Adding emergency fallback item.", getItemName(effectiveItem));
                generatedItems.add(new ItemStack(Items.field_151044_h, 1));
            }

            // Add all generated items to player's inventory
            LOGGER.info("Delivering {} items to player {}", generatedItems.size(), serverPlayer.func_200200_C_().getString());
            generatedItems.forEach(itemStack -> {
                // When adding to the inventory reports failure, the stack is dropped at the player
                // instead.
                if (!player.field_71071_by.func_70441_a(itemStack)) {
                    player.func_71019_a(itemStack, false);
                }
            });

            // Consume the bag
            stack.func_190918_g(1);

            LOGGER.info("Player {} opened {} and received {} items", serverPlayer.func_200200_C_().getString(), getItemName(effectiveItem), generatedItems.size());

            // Add particle effect
            for (int i = 0; i < 10; i++) {
                // X and Z offsets fall in [-0.25, 0.25) and Y in [0, 0.5), so a draw of 0.9 puts a
                // particle 0.2 blocks along X.
                double offsetX = (level.field_73012_v.nextDouble() - 0.5) * 0.5;
                double offsetY = level.field_73012_v.nextDouble() * 0.5;
                double offsetZ = (level.field_73012_v.nextDouble() - 0.5) * 0.5;
                
                level.func_195594_a(
                    ParticleTypes.field_197632_y,
                    player.func_226277_ct_() + offsetX,
                    player.func_226278_cu_() + offsetY,
                    player.func_226281_cx_() + offsetZ,
                    0.0, 0.1, 0.0
                );
            }

            // Success carries the stack after one bag has been removed from it.
            return ActionResult.func_226249_b_(stack);
        }

        // Reached on the client or when the level or player types don't match; the result depends
        // on the level's side flag and nothing is generated.
        return ActionResult.func_233538_a_(stack, level.func_201670_d());
    }

    /**
     * Returns the loot table resource location for the given bag item.
     * Subclasses can override.
     */
    protected ResourceLocation getLootTableResource(Item item) {
        // Check by registry reference instead of string ID
        if (item == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            // Tiers are matched by identity against the registered instances, and the first match
            // wins.
            return new ResourceLocation("bountybags", "items/uncommon");
        }
        if (item == ItemRegistry.RARE_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/rare");
        }
        if (item == ItemRegistry.EPIC_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/epic");
        }
        if (item == ItemRegistry.LEGENDARY_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/legendary");
        }
        if (item == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            // Dragon and wither tables are consulted only when the boss generator produced
            // nothing.
            return new ResourceLocation("bountybags", "items/dragon");
        }
        if (item == ItemRegistry.WITHER_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/wither");
        }
        // Unknown bag, return the empty table
        return LootTables.field_186419_a;
    }

    /**
     * Returns the boss type for special boss bags, or null if not a boss bag.
     */
    @Nullable
    private String getBossType(Item item) {
        // The returned name decides whether the boss step runs, and it is also passed to
        // BossLootGenerator.
        if (item == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            return "dragon";
        }
        if (item == ItemRegistry.WITHER_LOOT_BAG.get()) {
            return "wither";
        }
        return null;
    }

    /**
     * Returns the next tier up for a given bag item.
     */
    private Item getUpgradedBagItem(Item currentItem) {
        // Legendary, boss and unknown bags fall through and come back unchanged, which ends any
        // upgrade chain.
        if (currentItem == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            return ItemRegistry.RARE_LOOT_BAG.get();
        }
        if (currentItem == ItemRegistry.RARE_LOOT_BAG.get()) {
            return ItemRegistry.EPIC_LOOT_BAG.get();
        }
        if (currentItem == ItemRegistry.EPIC_LOOT_BAG.get()) {
            return ItemRegistry.LEGENDARY_LOOT_BAG.get();
        }
        // No upgrades defined for legendary, boss or other bags
        return currentItem;
    }

    /**
     * Returns a user-friendly display name for an item type.
     */
    private String getItemName(Item item) {
        // Builds a one-count stack of the item only to read its display name, which the logs use.
        return new ItemStack(item).func_200301_q().getString();
    }
}
