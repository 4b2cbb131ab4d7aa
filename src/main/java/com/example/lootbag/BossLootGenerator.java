/*
 * Turns a boss name into one loot stack. generateBossLoot chooses the dragon or wither pools, and
 * generateForPools joins that boss's weapon, armor and special lists and draws one item uniformly.
 * A special item becomes a plain stack whose size comes from getSpecialItemCount. Any other item
 * goes through buildMaxEnchanted, which applies each enchantment id that getEnchantmentsFor lists
 * for it. buildMaxEnchanted is public and CustomLootGenerator also calls it for max_enchanted
 * entries.
 */
package com.example.lootbag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BossLootGenerator {
    private static final Logger LOGGER = LogManager.getLogger();

    private static final List<Item> DRAGON_WEAPONS = Arrays.asList(
            Items.field_234754_kI_, // Netherite Sword
            Items.field_234757_kL_, // Netherite Axe
            Items.field_203184_eO, // Trident
            Items.field_151031_f, // Bow
            Items.field_222114_py // Crossbow
    );

    private static final List<Item> DRAGON_ARMOR = Arrays.asList(
            Items.field_234763_ls_, // Netherite Helmet
            Items.field_234764_lt_, // Netherite Chestplate
            Items.field_234765_lu_, // Netherite Leggings
            Items.field_234766_lv_  // Netherite Boots
    );

    /**
     * Being in the specials list passed to generateForPools is what sends a drawn item to
     * getSpecialItemCount instead of buildMaxEnchanted.
     */
    private static final List<Item> DRAGON_SPECIALS = Arrays.asList(
            Items.field_185160_cR,
            Items.field_190929_cY,
            Items.field_196100_at,
            Items.field_185158_cP,
            Items.field_221832_dz,
            Items.field_151156_bN
    );

    private static final List<Item> WITHER_WEAPONS = Arrays.asList(
            Items.field_234754_kI_, // Netherite Sword
            Items.field_234757_kL_, // Netherite Axe
            Items.field_203184_eO, // Trident
            Items.field_151031_f, // Bow
            Items.field_222114_py // Crossbow
    );

    private static final List<Item> WITHER_ARMOR = Arrays.asList(
            Items.field_234763_ls_, // Netherite Helmet
            Items.field_234764_lt_, // Netherite Chestplate
            Items.field_234765_lu_, // Netherite Leggings
            Items.field_234766_lv_  // Netherite Boots
    );

    private static final List<Item> WITHER_SPECIALS = Arrays.asList(
            Items.field_221749_dK,
            Items.field_151156_bN,
            Items.field_190929_cY,
            Items.field_196100_at,
            Items.field_185159_cQ, // Shield
            Items.field_196183_dw
    );

    /**
     * These ids carry no namespace; buildMaxEnchanted puts "minecraft" in front of each one for
     * the registry lookup, and the level applied comes from the enchantment itself, not from these
     * arrays.
     */
    private static final String[] SWORD_ENCHANTS   = { "sharpness", "looting", "unbreaking", "mending", "fire_aspect", "sweeping", "knockback" };
    private static final String[] AXE_ENCHANTS     = { "sharpness", "efficiency", "unbreaking", "mending", "looting", "silk_touch" };
    private static final String[] PICKAXE_ENCHANTS = { "efficiency", "fortune", "unbreaking", "mending", "silk_touch" };
    private static final String[] SHOVEL_ENCHANTS  = { "efficiency", "unbreaking", "mending", "silk_touch", "fortune" };
    private static final String[] BOW_ENCHANTS     = { "power", "punch", "flame", "infinity", "unbreaking", "mending" };
    private static final String[] CROSSBOW_ENCHANTS= { "quick_charge", "multishot", "piercing", "unbreaking", "mending" };
    private static final String[] TRIDENT_ENCHANTS = { "loyalty", "channeling", "impaling", "unbreaking", "mending" };
    private static final String[] HELMET_ENCHANTS  = { "protection", "blast_protection", "unbreaking", "mending", "aqua_affinity", "respiration", "thorns" };
    private static final String[] CHEST_ENCHANTS   = { "protection", "blast_protection", "unbreaking", "mending", "thorns" };
    private static final String[] LEGS_ENCHANTS    = { "protection", "blast_protection", "unbreaking", "mending", "thorns" };
    private static final String[] BOOTS_ENCHANTS   = { "protection", "blast_protection", "unbreaking", "mending", "thorns", "feather_falling", "depth_strider", "frost_walker", "soul_speed" };
    private static final String[] SHIELD_ENCHANTS  = { "unbreaking", "mending" };

    /**
     * Matching is exact and case-sensitive, so "Dragon" or a null bossType falls to the warning
     * branch and gets an empty list; a known type yields a list holding exactly one stack.
     */
    public static List<ItemStack> generateBossLoot(String bossType, ServerWorld level) {
        // Uses the Random that level holds in field_73012_v rather than making a new one.
        Random random = level.field_73012_v;
        if ("dragon".equals(bossType)) {
            return generateForPools(DRAGON_WEAPONS, DRAGON_ARMOR, DRAGON_SPECIALS, random);
        } else if ("wither".equals(bossType)) {
            return generateForPools(WITHER_WEAPONS, WITHER_ARMOR, WITHER_SPECIALS, random);
        } else {
            LOGGER.warn("[BossLootGenerator] Unknown boss type '{}'", bossType);
            return new ArrayList<>();
        }
    }

    /**
     * Joins the three pools in order, then draws one index uniformly. With five weapons, four
     * armor pieces and six specials, nextInt(15) returns 0 to 14: 0-4 pick a weapon, 5-8 an armor
     * piece and 9-14 a special, so a special stack comes out 6 times in 15. An empty joined list
     * would make nextInt throw.
     */
    private static List<ItemStack> generateForPools(List<Item> weapons, List<Item> armor, List<Item> specials, Random random) {
        List<ItemStack> loot = new ArrayList<>();
        List<Item> allItems = new ArrayList<>();
        allItems.addAll(weapons);
        allItems.addAll(armor);
        allItems.addAll(specials);
        Item chosen = allItems.get(random.nextInt(allItems.size()));
        if (specials.contains(chosen)) {
            loot.add(new ItemStack(chosen, getSpecialItemCount(chosen)));
        } else {
            loot.add(buildMaxEnchanted(chosen, random));
        }
        return loot;
    }

    /**
     * Items are compared by identity; three specials get fixed counts of 3, 2 and 1, and every
     * other item falls through to 1.
     */
    private static int getSpecialItemCount(Item item) {
        if (item == Items.field_196100_at) return 3;
        if (item == Items.field_190929_cY) return 2;
        if (item == Items.field_196183_dw) return 1;
        return 1;
    }

    /**
     * Starts from a fresh one-item stack and takes the Map<Enchantment, Integer> that func_82781_a
     * returns for it. It puts each listed enchantment in at the level stored as maxLvl, then
     * passes the whole map back through func_82782_a. An item with no listed ids gets the empty
     * array, so nothing is added.
     */
    public static ItemStack buildMaxEnchanted(Item item, Random random) {
        ItemStack stack = new ItemStack(item);
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.func_82781_a(stack);
        for (String id : getEnchantmentsFor(item)) {
            // The try sits inside the loop, so an exception for one id is logged and the remaining
            // ids are still applied.
            try {
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("minecraft", id));
                if (enchantment == null) {
                    LOGGER.warn("[BossLootGenerator] Enchantment '{}' not found, skipping.", id);
                    continue;
                }
                int maxLvl = enchantment.func_77325_b();
                // put replaces any level already in the map for that enchantment, so the value set
                // here wins.
                enchantments.put(enchantment, maxLvl);
            } catch (Exception e) {
                LOGGER.warn("[BossLootGenerator] Failed to apply enchantment '{}': {}", id, e.getMessage());
            }
        }
        EnchantmentHelper.func_82782_a(enchantments, stack);
        return stack;
    }

    /**
     * Each branch compares by identity against one or two item constants, and the first match
     * returns its array. An item named in no branch gets a new empty array, which
     * buildMaxEnchanted loops over zero times. Example: the netherite sword matches the first
     * branch and gets all seven SWORD_ENCHANTS ids.
     */
    private static String[] getEnchantmentsFor(Item item) {
        if (item == Items.field_234754_kI_ || item == Items.field_151048_u) return SWORD_ENCHANTS;
        if (item == Items.field_234757_kL_ || item == Items.field_151056_x) return AXE_ENCHANTS;
        if (item == Items.field_234756_kK_ || item == Items.field_151046_w) return PICKAXE_ENCHANTS;
        if (item == Items.field_234755_kJ_ || item == Items.field_151047_v) return SHOVEL_ENCHANTS;
        if (item == Items.field_151031_f) return BOW_ENCHANTS;
        if (item == Items.field_222114_py) return CROSSBOW_ENCHANTS;
        if (item == Items.field_203184_eO) return TRIDENT_ENCHANTS;
        if (item == Items.field_234763_ls_ || item == Items.field_151161_ac) return HELMET_ENCHANTS;
        if (item == Items.field_234764_lt_ || item == Items.field_151163_ad) return CHEST_ENCHANTS;
        if (item == Items.field_234765_lu_ || item == Items.field_151173_ae) return LEGS_ENCHANTS;
        if (item == Items.field_234766_lv_ || item == Items.field_151175_af) return BOOTS_ENCHANTS;
        if (item == Items.field_185159_cQ) return SHIELD_ENCHANTS;
        return new String[]{};
    }
}
