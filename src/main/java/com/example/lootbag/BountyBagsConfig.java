/*
 * Declares this mod's Forge common configuration and logs a summary of it whenever a config event
 * arrives. One static builder defines every value in nested sections inside a single static
 * initializer; each push sets the path for the keys that follow and must be matched by a pop
 * before the spec is built at the end. The public static handles expose each value through get(),
 * which returns what the loaded file holds. A merge helper combines configured boss ids with two
 * built-in ones. A mod-bus listener echoes key settings, samples each loot list and checks the
 * recycling ratios.
 */
package com.example.lootbag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "bountybags", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BountyBagsConfig {
    /**
     * Used throughout the static initializer below; static initialization runs top to bottom, so
     * the builder has to be declared above the block that uses it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * LogManager.getLogger() with no argument names the logger after this class; all load
     * summaries and warnings go through it.
     */
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Assigned last in the static block, after every value has been defined; it is the schema
     * behind all the handles below, holding and validating the file contents.
     */
    public static final ForgeConfigSpec SPEC;

    // Regular mob drop chances
    public static final ForgeConfigSpec.DoubleValue LEGENDARY_CHANCE;
    public static final ForgeConfigSpec.DoubleValue EPIC_CHANCE;
    public static final ForgeConfigSpec.DoubleValue RARE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue UNCOMMON_CHANCE;
    
    // Boss mob specific settings
    public static final ForgeConfigSpec.DoubleValue DRAGON_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue WITHER_DROP_CHANCE;
    
    // Nether bonuses
    public static final ForgeConfigSpec.DoubleValue NETHER_LEGENDARY_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue NETHER_EPIC_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue NETHER_RARE_MULTIPLIER;
    
    // End bonuses
    public static final ForgeConfigSpec.DoubleValue END_LEGENDARY_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue END_EPIC_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue END_RARE_MULTIPLIER;
    
    // Mob type configuration
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_MOB_TYPES;
    /**
     * Editable list read by getEffectiveBossMobTypes, which adds the built-in boss ids back even
     * if a user removes them from here.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BOSS_MOB_TYPES;
    
    // Individual mob multipliers
    public static final ForgeConfigSpec.DoubleValue ZOMBIE_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue SKELETON_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue CREEPER_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue SPIDER_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ENDERMAN_DROP_MULTIPLIER;
    
    // General
    public static final ForgeConfigSpec.BooleanValue ENABLE_DROPS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NETHER_BONUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_END_BONUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BOSS_SPECIAL_RATES;
    public static final ForgeConfigSpec.BooleanValue USE_CUSTOM_LOOT;
    public static final ForgeConfigSpec.BooleanValue USE_ALL_AGGRESSIVE_MOBS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING;
    public static final ForgeConfigSpec.IntValue BAG_STACK_SIZE;
    
    // Luck effects
    public static final ForgeConfigSpec.BooleanValue ENABLE_LUCK_TIER_UPGRADE;
    public static final ForgeConfigSpec.DoubleValue LUCK_TIER_UPGRADE_CHANCE;
    public static final ForgeConfigSpec.IntValue LUCK_MAX_TIER_UPGRADES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LUCK_DIMINISHING_RETURNS;
    public static final ForgeConfigSpec.DoubleValue LUCK_DIMINISHING_RETURNS;
    
    // Recycling/crafting
    public static final ForgeConfigSpec.BooleanValue ENABLE_BAG_RECYCLING;
    public static final ForgeConfigSpec.IntValue UNCOMMON_TO_RARE_RATIO;
    public static final ForgeConfigSpec.IntValue RARE_TO_EPIC_RATIO;
    public static final ForgeConfigSpec.IntValue EPIC_TO_LEGENDARY_RATIO;
    
    // Uncommon bag loot
    public static final ForgeConfigSpec.IntValue UNCOMMON_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue UNCOMMON_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> UNCOMMON_LOOT_ITEMS;
    
    // Rare bag loot
    public static final ForgeConfigSpec.IntValue RARE_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue RARE_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RARE_LOOT_ITEMS;
    
    // Epic bag loot
    public static final ForgeConfigSpec.IntValue EPIC_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue EPIC_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EPIC_LOOT_ITEMS;
    
    // Legendary bag loot
    public static final ForgeConfigSpec.IntValue LEGENDARY_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue LEGENDARY_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> LEGENDARY_LOOT_ITEMS;
    
    // Dragon boss loot
    public static final ForgeConfigSpec.IntValue DRAGON_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue DRAGON_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DRAGON_LOOT_ITEMS;
    
    // Wither boss loot
    public static final ForgeConfigSpec.IntValue WITHER_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue WITHER_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WITHER_LOOT_ITEMS;

    static {
        // Opens the general section; keys defined until the matching pop are stored under it, e.g.
        // general.enableDrops, and the comment text attaches to the section itself.
        BUILDER.comment("Bounty Bags Configuration").push("general");
        
        // General drop settings
        ENABLE_DROPS = BUILDER
            .comment("Whether bounty bags should drop from mobs at all")
            .define("enableDrops", true);
            
        ENABLE_NETHER_BONUS = BUILDER
            .comment("Whether mobs in the Nether should have increased drop rates")
            .define("enableNetherBonus", true);
            
        ENABLE_END_BONUS = BUILDER
            .comment("Whether mobs in the End should have increased drop rates")
            .define("enableEndBonus", true);
            
        ENABLE_BOSS_SPECIAL_RATES = BUILDER
            .comment("Whether boss mobs should use special drop rates")
            .define("enableBossSpecialRates", true);
            
        USE_CUSTOM_LOOT = BUILDER
            .comment("Whether to use custom loot configuration instead of loot table JSON files")
            .define("useCustomLoot", true);
            
        USE_ALL_AGGRESSIVE_MOBS = BUILDER
            .comment("Whether to allow ALL aggressive/hostile mobs to drop bounty bags (ignores allowedMobTypes list)")
            .define("useAllAggressiveMobs", true);
            
        // Defaults to false; onLoad reads it to decide whether a validation failure also logs its
        // full stack trace.
        ENABLE_DEBUG_LOGGING = BUILDER
            .comment("Enable detailed debug logging for troubleshooting (logs bag drops, openings, luck upgrades, etc.)")
            .define("enableDebugLogging", false);
            
        // Bounded to 1..64, so the configured stack size can never exceed the usual vanilla stack
        // limit of 64.
        BAG_STACK_SIZE = BUILDER
            .comment("Maximum stack size for bounty bag items")
            .defineInRange("bagStackSize", 16, 1, 64);
            
        // Each pop returns the builder to the parent path; leaving one out would nest every
        // following section under the previous one, e.g. luck_effects inside general.
        BUILDER.pop();

        // Luck enchantment configuration
        BUILDER.comment("Luck enchantment effects - Luck-based upgrades use diminishing returns: each successive upgrade becomes harder. Formula: chance = baseChance * (1 - diminishingFactor)^upgradesApplied. Example: with 8% base chance and 50% diminishing, first upgrade = 8%, second = 4%, third = 2%, fourth = 1%").push("luck_effects");
        
        ENABLE_LUCK_TIER_UPGRADE = BUILDER
            .comment("Enable luck-based tier upgrades when opening bags")
            .define("enableLuckTierUpgrade", true);
        
        // Stored as a fraction from 0.0 to 1.0. Under the section formula with the default base of
        // 0.08 and a diminishing factor of 0.25, successive upgrade chances would be 0.08, then
        // 0.08 × 0.75 = 0.06, then 0.06 × 0.75 = 0.045.
        LUCK_TIER_UPGRADE_CHANCE = BUILDER
            .comment("Base chance per luck point to upgrade bag tier (0.0 = 0%, 1.0 = 100%)")
            .defineInRange("luckTierUpgradeChance", 0.08, 0.0, 1.0);
        
        // Range 1..3, so at least one upgrade is always allowed; with the default of 1 only the
        // first chance applies, and in the section formula upgradesApplied is still zero there, so
        // the diminishing factor has no effect.
        LUCK_MAX_TIER_UPGRADES = BUILDER
            .comment("Maximum number of tier upgrades possible per bag opening")
            .defineInRange("luckMaxTierUpgrades", 1, 1, 3);
        
        ENABLE_LUCK_DIMINISHING_RETURNS = BUILDER
            .comment("Enable diminishing returns for luck-based upgrades (makes each upgrade harder)")
            .define("enableLuckDiminishingReturns", true);
        
        // Capped at 0.99 rather than 1.0 so the factor (1 - f) never reaches zero; at the cap each
        // further upgrade keeps only 1 percent of the previous chance, e.g. 0.08 then 0.0008.
        LUCK_DIMINISHING_RETURNS = BUILDER
            .comment("Diminishing returns multiplier applied to each successive upgrade (0.0 = no diminishing, <1.0 = diminishing, avoid 1.0 to prevent zero chance)")
            .defineInRange("luckDiminishingReturns", 0.5, 0.0, 0.99);
            
        BUILDER.pop();

        // Bag recycling configuration
        BUILDER.comment("Bag recycling system").push("recycling");
        
        ENABLE_BAG_RECYCLING = BUILDER
            .comment("Enable crafting recipes to convert lower-tier bags into higher-tier bags")
            .define("enableBagRecycling", true);
        
        // Allowed range is 1..16, but onLoad warns whenever any of the three ratios is not 9,
        // matching the nine-item recipes its warning message refers to.
        UNCOMMON_TO_RARE_RATIO = BUILDER
            .comment("Number of Uncommon bags needed to craft 1 Rare bag")
            .defineInRange("uncommonToRareRatio", 9, 1, 16);
        
        RARE_TO_EPIC_RATIO = BUILDER
            .comment("Number of Rare bags needed to craft 1 Epic bag")
            .defineInRange("rareToEpicRatio", 9, 1, 16);
        
        EPIC_TO_LEGENDARY_RATIO = BUILDER
            .comment("Number of Epic bags needed to craft 1 Legendary bag")
            .defineInRange("epicToLegendaryRatio", 9, 1, 16);
            
        BUILDER.pop();

        // Regular mob drop chances
        BUILDER.comment("Drop chances for regular mobs (0.0 = 0%, 1.0 = 100%)").push("regular_mob_drops");
        
        // The four tier chances are separate fractions, each checked only against 0.0..1.0;
        // nothing here requires them to be ordered or to sum to at most 1.
        LEGENDARY_CHANCE = BUILDER
            .comment("Base chance for legendary bounty bag drops from regular mobs")
            .defineInRange("legendaryChance", 0.003, 0.0, 1.0);
            
        EPIC_CHANCE = BUILDER
            .comment("Base chance for epic bounty bag drops from regular mobs")
            .defineInRange("epicChance", 0.01, 0.0, 1.0);
            
        RARE_CHANCE = BUILDER
            .comment("Base chance for rare bounty bag drops from regular mobs")
            .defineInRange("rareChance", 0.02, 0.0, 1.0);
            
        UNCOMMON_CHANCE = BUILDER
            .comment("Base chance for uncommon bounty bag drops from regular mobs")
            .defineInRange("uncommonChance", 0.06, 0.0, 1.0);
            
        BUILDER.pop();

        // Boss mob specific settings
        BUILDER.comment("Drop chances for individual boss mobs (0.0 = 0%, 1.0 = 100%)").push("boss_mob_drops");
        
        // Boss chances are kept apart from the regular tier chances; enableBossSpecialRates in the
        // general section is the switch described for them.
        DRAGON_DROP_CHANCE = BUILDER
            .comment("Chance for the Ender Dragon to drop its boss bounty bag")
            .defineInRange("dragonDropChance", 0.5, 0.0, 1.0);
            
        WITHER_DROP_CHANCE = BUILDER
            .comment("Chance for the Wither to drop its boss bounty bag")
            .defineInRange("witherDropChance", 0.25, 0.0, 1.0);
            
        BUILDER.pop();

        // Nether bonuses
        BUILDER.comment("Nether drop rate multipliers").push("nether_bonuses");
        
        // Dimension multipliers have a lower bound of 1.0, so they can only keep or raise a rate,
        // unlike the per-mob multipliers further down, which may go to 0.0. Neither dimension
        // defines a multiplier for the uncommon tier.
        NETHER_LEGENDARY_MULTIPLIER = BUILDER
            .comment("Multiplier for legendary drops in the Nether")
            .defineInRange("netherLegendaryMultiplier", 2.0, 1.0, 10.0);
            
        NETHER_EPIC_MULTIPLIER = BUILDER
            .comment("Multiplier for epic drops in the Nether")
            .defineInRange("netherEpicMultiplier", 2.0, 1.0, 10.0);
            
        NETHER_RARE_MULTIPLIER = BUILDER
            .comment("Multiplier for rare drops in the Nether")
            .defineInRange("netherRareMultiplier", 1.25, 1.0, 10.0);
            
        BUILDER.pop();

        // End bonuses
        BUILDER.comment("End drop rate multipliers").push("end_bonuses");
        
        END_LEGENDARY_MULTIPLIER = BUILDER
            .comment("Multiplier for legendary drops in the End")
            .defineInRange("endLegendaryMultiplier", 2.5, 1.0, 10.0);
            
        END_EPIC_MULTIPLIER = BUILDER
            .comment("Multiplier for epic drops in the End")
            .defineInRange("endEpicMultiplier", 2.5, 1.0, 10.0);
            
        END_RARE_MULTIPLIER = BUILDER
            .comment("Multiplier for rare drops in the End")
            .defineInRange("endRareMultiplier", 1.4, 1.0, 10.0);
            
        BUILDER.pop();

        // Mob type configuration
        BUILDER.comment("Mob type configuration").push("mob_types");
        
        // The validator only checks that each element is a String; ids are not checked against the
        // entity registry here, so a misspelled id is accepted as written.
        ALLOWED_MOB_TYPES = BUILDER
            .comment("List of mob types that can drop bounty bags (use entity type registry names)")
            .defineList("allowedMobTypes", Arrays.asList(
                "minecraft:zombie",
                "minecraft:skeleton", 
                "minecraft:creeper",
                "minecraft:spider",
                "minecraft:cave_spider",
                "minecraft:enderman",
                "minecraft:blaze",
                "minecraft:ghast",
                "minecraft:witch",
                "minecraft:pillager",
                "minecraft:vindicator",
                "minecraft:evoker",
                "minecraft:husk",
                "minecraft:stray",
                "minecraft:drowned",
                "minecraft:phantom",
                "minecraft:ravager",
                "minecraft:piglin_brute",
                "minecraft:zombified_piglin",
                "minecraft:hoglin",
                "minecraft:zoglin",
                "minecraft:wither_skeleton",
                "minecraft:guardian",
                "minecraft:elder_guardian",
                "minecraft:shulker",
                "minecraft:vex",
                "minecraft:slime",
                "minecraft:magma_cube"
            ), obj -> obj instanceof String);
            
        // Listing the built-in boss ids here as well is harmless, because getEffectiveBossMobTypes
        // only appends a built-in id when it is absent from this list.
        BOSS_MOB_TYPES = BUILDER
            .comment("List of mob types considered as bosses (use entity type registry names)")
            .defineList("bossMobTypes", Arrays.asList(
                "minecraft:ender_dragon",
                "minecraft:wither"
            ), obj -> obj instanceof String);
            
        BUILDER.pop();

        // Individual mob multipliers
        BUILDER.comment("Individual mob drop rate multipliers").push("individual_mob_multipliers");
        
        // Per-mob multipliers accept 0.0 to 10.0, so a value of 0.0 is allowed for a single mob
        // type even while that type stays in allowedMobTypes. Only five mob types have a
        // multiplier.
        ZOMBIE_DROP_MULTIPLIER = BUILDER
            .comment("Drop rate multiplier specifically for zombies")
            .defineInRange("zombieDropMultiplier", 1.0, 0.0, 10.0);
            
        SKELETON_DROP_MULTIPLIER = BUILDER
            .comment("Drop rate multiplier specifically for skeletons")
            .defineInRange("skeletonDropMultiplier", 1.0, 0.0, 10.0);
            
        CREEPER_DROP_MULTIPLIER = BUILDER
            .comment("Drop rate multiplier specifically for creepers")
            .defineInRange("creeperDropMultiplier", 1.2, 0.0, 10.0);
            
        SPIDER_DROP_MULTIPLIER = BUILDER
            .comment("Drop rate multiplier specifically for spiders")
            .defineInRange("spiderDropMultiplier", 0.8, 0.0, 10.0);
            
        ENDERMAN_DROP_MULTIPLIER = BUILDER
            .comment("Drop rate multiplier specifically for endermen")
            .defineInRange("endermanDropMultiplier", 1.25, 0.0, 10.0);
            
        BUILDER.pop();

        // Custom loot configuration
        BUILDER.comment("Custom loot configuration - only used if useCustomLoot is true").push("loot_configuration");
        
        // Uncommon bag loot
        BUILDER.comment("Uncommon bounty bag loot").push("uncommon_loot");
        // The same three keys, minItems, maxItems and items, recur in every tier subsection; they
        // stay distinct because the full path includes the pushed sections, e.g.
        // loot_configuration.uncommon_loot.minItems. Each bound is validated only against its own
        // range.
        UNCOMMON_MIN_ITEMS = BUILDER
            .comment("Minimum number of items in uncommon bounty bags")
            .defineInRange("minItems", 1, 1, 10);
        UNCOMMON_MAX_ITEMS = BUILDER
            .comment("Maximum number of items in uncommon bounty bags")
            .defineInRange("maxItems", 1, 1, 15);
        // The item id itself contains a colon, so a plain entry has four colon-separated parts and
        // an enchanted one has five; under the stated format, 'minecraft:coal:40:64' reads as item
        // minecraft:coal, count 40, weight 64.
        UNCOMMON_LOOT_ITEMS = BUILDER
            .comment("List of items for uncommon bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
            .defineList("items", Arrays.asList(
                "minecraft:coal:40:64",
                "minecraft:iron_ingot:10:15",
                "minecraft:gold_ingot:10:15",
                "minecraft:cooked_beef:10:18",
                "minecraft:iron_ingot:10:15",
                "minecraft:gold_ingot:10:15",
                "minecraft:wooden_sword:1:6:enchanted",
                "minecraft:leather_helmet:1:5:enchanted",
                "minecraft:leather_chestplate:1:4:enchanted",
                "minecraft:leather_leggings:1:3:enchanted",
                "minecraft:leather_boots:1:3:enchanted",
                "minecraft:stone_sword:1:2:enchanted"
            ), obj -> obj instanceof String);
        BUILDER.pop();
        
        // Rare bag loot
        BUILDER.comment("Rare bounty bag loot").push("rare_loot");
        RARE_MIN_ITEMS = BUILDER
            .comment("Minimum number of items in rare bounty bags")
            .defineInRange("minItems", 1, 1, 10);
        RARE_MAX_ITEMS = BUILDER
            .comment("Maximum number of items in rare bounty bags")
            .defineInRange("maxItems", 1, 1, 15);
        RARE_LOOT_ITEMS = BUILDER
            .comment("List of items for rare bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
            .defineList("items", Arrays.asList(
                "minecraft:iron_sword:1:25:enchanted",
                "minecraft:iron_pickaxe:1:20:enchanted", 
                "minecraft:iron_axe:1:18:enchanted",
                "minecraft:bow:1:15:enchanted",
                "minecraft:iron_chestplate:1:12:enchanted",
                "minecraft:iron_helmet:1:10:enchanted",
                "minecraft:iron_leggings:1:8:enchanted",
                "minecraft:iron_boots:1:8:enchanted",
                "minecraft:shield:1:6:enchanted",
                "minecraft:crossbow:1:5:enchanted",
                "minecraft:diamond:1:3",
                "minecraft:diamond_helmet:1:2:enchanted",
                "minecraft:diamond_chestplate:1:1:enchanted"
            ), obj -> obj instanceof String);
        BUILDER.pop();
        
        // Epic bag loot
        BUILDER.comment("Epic bounty bag loot").push("epic_loot");
        EPIC_MIN_ITEMS = BUILDER
            .comment("Minimum number of items in epic bounty bags")
            .defineInRange("minItems", 1, 1, 10);
        EPIC_MAX_ITEMS = BUILDER
            .comment("Maximum number of items in epic bounty bags")
            .defineInRange("maxItems", 1, 1, 15);
        EPIC_LOOT_ITEMS = BUILDER
            .comment("List of items for epic bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
            .defineList("items", Arrays.asList(
                "minecraft:diamond_sword:1:20:enchanted",
                "minecraft:diamond_pickaxe:1:18:enchanted",
                "minecraft:diamond_axe:1:16:enchanted", 
                "minecraft:diamond_shovel:1:14:enchanted",
                "minecraft:diamond_hoe:1:12:enchanted",
                "minecraft:diamond_chestplate:1:15:enchanted",
                "minecraft:diamond_helmet:1:12:enchanted",
                "minecraft:diamond_leggings:1:10:enchanted",
                "minecraft:diamond_boots:1:10:enchanted",
                "minecraft:trident:1:8:enchanted",
                "minecraft:enchanted_golden_apple:2:6",
                "minecraft:ender_chest:1:5",
                "minecraft:totem_of_undying:1:4"
            ), obj -> obj instanceof String);
        BUILDER.pop();
        
        // Legendary bag loot
        BUILDER.comment("Legendary bounty bag loot").push("legendary_loot");
        LEGENDARY_MIN_ITEMS = BUILDER
            .comment("Minimum number of items in legendary bounty bags")
            .defineInRange("minItems", 1, 1, 10);
        LEGENDARY_MAX_ITEMS = BUILDER
            .comment("Maximum number of items in legendary bounty bags")
            .defineInRange("maxItems", 1, 1, 15);
        // Some entries use counts above 1; by the stated format,
        // 'minecraft:enchanted_golden_apple:3:3' is count 3 and weight 3, and
        // 'minecraft:totem_of_undying:2:4' is count 2 and weight 4.
        LEGENDARY_LOOT_ITEMS = BUILDER
            .comment("List of items for legendary bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
            .defineList("items", Arrays.asList(
                "minecraft:netherite_sword:1:25:enchanted",
                "minecraft:netherite_pickaxe:1:20:enchanted",
                "minecraft:netherite_axe:1:18:enchanted",
                "minecraft:netherite_shovel:1:15:enchanted",
                "minecraft:netherite_hoe:1:12:enchanted",
                "minecraft:netherite_chestplate:1:15:enchanted",
                "minecraft:netherite_helmet:1:12:enchanted",
                "minecraft:netherite_leggings:1:10:enchanted",
                "minecraft:netherite_boots:1:10:enchanted",
                "minecraft:elytra:1:8",
                "minecraft:nether_star:1:6",
                "minecraft:beacon:1:5",
                "minecraft:totem_of_undying:2:4",
                "minecraft:enchanted_golden_apple:3:3",
                "minecraft:heart_of_the_sea:1:2",
                "minecraft:dragon_egg:1:1"
            ), obj -> obj instanceof String);
        BUILDER.pop();
        
        // Dragon boss loot
        BUILDER.comment("Dragon boss bounty bag loot").push("dragon_loot");
        DRAGON_MIN_ITEMS = BUILDER
            .comment("Minimum number of items in dragon boss bounty bags")
            .defineInRange("minItems", 1, 1, 10);
        DRAGON_MAX_ITEMS = BUILDER
            .comment("Maximum number of items in dragon boss bounty bags")
            .defineInRange("maxItems", 1, 1, 15);
        // Boss lists add a third marker, max_enchanted, beside enchanted; only the dragon and
        // wither descriptions mention it.
        DRAGON_LOOT_ITEMS = BUILDER
            .comment("List of items for dragon boss bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted' or 'item_id:count:weight:max_enchanted'")
            .defineList("items", Arrays.asList(
                "minecraft:netherite_sword:1:25:max_enchanted",
                "minecraft:netherite_axe:1:18:max_enchanted",
                "minecraft:trident:1:8:max_enchanted",
                "minecraft:bow:1:10:max_enchanted",
                "minecraft:crossbow:1:10:max_enchanted",
                "minecraft:netherite_chestplate:1:15:max_enchanted",
                "minecraft:netherite_helmet:1:12:max_enchanted",
                "minecraft:netherite_leggings:1:10:max_enchanted",
                "minecraft:netherite_boots:1:10:max_enchanted",
                "minecraft:elytra:1:8",
                "minecraft:nether_star:1:6",
                "minecraft:end_crystal:1:5",
                "minecraft:totem_of_undying:2:4",
                "minecraft:enchanted_golden_apple:3:3",
                "minecraft:dragon_egg:1:1"
            ), obj -> obj instanceof String);
        BUILDER.pop();
        
        // Wither boss loot
        BUILDER.comment("Wither boss bounty bag loot").push("wither_loot");
        WITHER_MIN_ITEMS = BUILDER
            .comment("Minimum number of items in wither boss bounty bags")
            .defineInRange("minItems", 1, 1, 10);
        WITHER_MAX_ITEMS = BUILDER
            .comment("Maximum number of items in wither boss bounty bags")
            .defineInRange("maxItems", 1, 1, 15);
        // Same key names and entry format as the dragon list, kept separate by the wither_loot
        // path.
        WITHER_LOOT_ITEMS = BUILDER
            .comment("List of items for wither boss bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted' or 'item_id:count:weight:max_enchanted'")
            .defineList("items", Arrays.asList(
                "minecraft:netherite_sword:1:25:max_enchanted",
                "minecraft:netherite_axe:1:18:max_enchanted",
                "minecraft:trident:1:8:max_enchanted",
                "minecraft:bow:1:10:max_enchanted",
                "minecraft:crossbow:1:10:max_enchanted",
                "minecraft:netherite_chestplate:1:15:max_enchanted",
                "minecraft:netherite_helmet:1:12:max_enchanted",
                "minecraft:netherite_leggings:1:10:max_enchanted",
                "minecraft:netherite_boots:1:10:max_enchanted",
                "minecraft:shield:1:8:max_enchanted",
                "minecraft:nether_star:1:6",
                "minecraft:beacon:1:5",
                "minecraft:totem_of_undying:2:4",
                "minecraft:enchanted_golden_apple:3:3",
                "minecraft:wither_skeleton_skull:1:2"
            ), obj -> obj instanceof String);
        // Closes wither_loot; the pop below closes loot_configuration, returning the builder to
        // the root path before the spec is built.
        BUILDER.pop();
        BUILDER.pop();

        // Built after every define and pop; a value defined after this line would not be part of
        // SPEC.
        SPEC = BUILDER.build();
    }
    
    // Boss mob types that are always treated as bosses, regardless of config
    public static final List<String> BUILTIN_BOSS_MOB_TYPES = Arrays.asList(
        "minecraft:ender_dragon",
        "minecraft:wither"
    );

    /**
     * Returns the configured boss ids followed by any built-in id they lack, so removing the
     * dragon or wither from the config cannot drop it from the result. Duplicates inside the
     * configured list are kept. Example: a config of [minecraft:wither, example:golem] yields
     * [minecraft:wither, example:golem, minecraft:ender_dragon].
     */
    public static List<String> getEffectiveBossMobTypes() {
        // A new list on every call, so callers never receive the config's own list, and each call
        // reflects whatever the file currently holds.
        List<String> merged = new ArrayList<>();
        for (String id : BOSS_MOB_TYPES.get()) {
            merged.add(id);
        }
        // contains is a linear scan, which is cheap for two built-in ids; it also stops a built-in
        // id that is already configured from being added a second time.
        for (String id : BUILTIN_BOSS_MOB_TYPES) {
            if (!merged.contains(id)) merged.add(id);
        }
        // The read-only wrapper makes add or remove by a caller throw
        // UnsupportedOperationException instead of changing the merged result.
        return Collections.unmodifiableList(merged);
    }
    
    /**
     * The parameter type is the shared parent of the config loading and reloading events, so the
     * handler is written to serve both the first load and later reloads.
     */
    @SubscribeEvent
    public static void onLoad(ModConfig.ModConfigEvent event) {
        // Only the config type is checked, not the spec, so any COMMON config event delivered here
        // runs the summary; events for other types return before anything is logged.
        if (event.getConfig().getType() != ModConfig.Type.COMMON) {
            return;
        }
        LOGGER.info("Bounty Bags config loaded/reloaded");
        // The reads are wrapped so that a failure while fetching or sampling values is logged as a
        // warning instead of escaping the event handler.
        try {
            // Basic summary of a few key settings
            LOGGER.info("USE_CUSTOM_LOOT = {}", USE_CUSTOM_LOOT.get());
            LOGGER.info("Uncommon min/max = {}/{}", UNCOMMON_MIN_ITEMS.get(), UNCOMMON_MAX_ITEMS.get());
            LOGGER.info("Rare min/max = {}/{}", RARE_MIN_ITEMS.get(), RARE_MAX_ITEMS.get());
            LOGGER.info("Epic min/max = {}/{}", EPIC_MIN_ITEMS.get(), EPIC_MAX_ITEMS.get());
            LOGGER.info("Legendary min/max = {}/{}", LEGENDARY_MIN_ITEMS.get(), LEGENDARY_MAX_ITEMS.get());
            LOGGER.info("Dragon min/max = {}/{}", DRAGON_MIN_ITEMS.get(), DRAGON_MAX_ITEMS.get());
            LOGGER.info("Wither min/max = {}/{}", WITHER_MIN_ITEMS.get(), WITHER_MAX_ITEMS.get());

            // Sample some entries for each loot list
            List<? extends String> sample = UNCOMMON_LOOT_ITEMS.get();
            // Math.min keeps subList in bounds for lists shorter than three entries; an empty list
            // gives subList(0, 0) and logs [].
            LOGGER.info("Uncommon sample entries: {}", sample.subList(0, Math.min(3, sample.size())));
            sample = RARE_LOOT_ITEMS.get();
            LOGGER.info("Rare sample entries: {}", sample.subList(0, Math.min(3, sample.size())));
            sample = EPIC_LOOT_ITEMS.get();
            LOGGER.info("Epic sample entries: {}", sample.subList(0, Math.min(3, sample.size())));
            sample = LEGENDARY_LOOT_ITEMS.get();
            LOGGER.info("Legendary sample entries: {}", sample.subList(0, Math.min(3, sample.size())));
            sample = DRAGON_LOOT_ITEMS.get();
            LOGGER.info("Dragon sample entries: {}", sample.subList(0, Math.min(3, sample.size())));
            sample = WITHER_LOOT_ITEMS.get();
            LOGGER.info("Wither sample entries: {}", sample.subList(0, Math.min(3, sample.size())));

            // Validate recycling ratios vs datapack recipes
            LOGGER.info("Recycling ratios: uncommonToRare={}, rareToEpic={}, epicToLegendary={}",
                UNCOMMON_TO_RARE_RATIO.get(), RARE_TO_EPIC_RATIO.get(), EPIC_TO_LEGENDARY_RATIO.get());
            // get() returns an Integer, and comparing it with the int literal unboxes it, so this
            // is a numeric comparison, not a reference check. Example: uncommonToRare set to 4
            // with the other two at 9 logs the warning once.
            if (UNCOMMON_TO_RARE_RATIO.get() != 9 || RARE_TO_EPIC_RATIO.get() != 9 || EPIC_TO_LEGENDARY_RATIO.get() != 9) {
                LOGGER.warn("Recycling ratios differ from default (9). Static in-pack recipes use 9 items; run data-gen to update recipes to match config or adjust recipes manually.");
            }
        } catch (Exception e) {
            // Only the exception message goes into the warning; the full stack trace is logged at
            // debug level, and only when enableDebugLogging is on.
            LOGGER.warn("Failed to read config values during validation: {}", e.getMessage());
            if (ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Config validation exception", e);
            }
        }

        // Check if debug logging is enabled
        if (ENABLE_DEBUG_LOGGING.get()) {
            // Logged at info rather than debug, so this notice appears even when the logger's
            // debug level is off.
            LOGGER.info("Debug logging is ENABLED - detailed logs will be generated");
        }
    }
}
