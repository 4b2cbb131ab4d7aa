/*
 * Checks what opening a bag gives. Covered are custom loot counts, using up one bag, overflow into
 * the world, the coal fallback, enchanted and max-enchanted entries, boss and normal loot tables
 * without custom loot, luck tier upgrades, stacking to the bag stack size and the tooltip. Each
 * test opens a bag through ModTestBase.open and reads the player's slots, status messages or the
 * world.
 */
package com.example.lootbag;

import static com.example.lootbag.BountyBagsConfig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.registries.ForgeRegistries;

class OpenBagTest extends ModTestBase {
    @BeforeEach
    void customLootWithoutLuck() {
        USE_CUSTOM_LOOT.set(true);
        ENABLE_LUCK_TIER_UPGRADE.set(false);
        UNCOMMON_MIN_ITEMS.set(1);
        UNCOMMON_MAX_ITEMS.set(1);
    }

    @Test
    void openingGivesTheCustomLootAndUsesUpOneBag() {
        // diamond:3:1 means count 3 and weight 1, so one roll gives 3 diamonds and the stack of 2
        // bags drops to 1.
        UNCOMMON_LOOT_ITEMS.set(Collections.singletonList("minecraft:diamond:3:1"));
        ServerPlayerEntity player = open(bag("uncommon"), 2, 0);
        assertEquals(3, countOf(player, item("minecraft:diamond")));
        assertEquals(1, countOf(player, bag("uncommon")));
    }

    @Test
    void aMinimumAboveTheMaximumGivesTheMinimum() {
        UNCOMMON_LOOT_ITEMS.set(Collections.singletonList("minecraft:diamond:1:1"));
        // Minimum 3 against the maximum of 1 from setup must still roll 3 times, each giving 1
        // diamond.
        UNCOMMON_MIN_ITEMS.set(3);
        assertEquals(3, countOf(open(bag("uncommon"), 1, 0), item("minecraft:diamond")));
    }

    @Test
    void lootThatDoesNotFitFallsIntoTheWorld() {
        UNCOMMON_LOOT_ITEMS.set(Collections.singletonList("minecraft:diamond:3:1"));
        ServerPlayerEntity player = player(0);
        // Slots 1 to 35 get full beacon stacks. With 2 bags in slot 0, one bag is still left there
        // after opening, so no slot can take the diamonds.
        for (int slot = 1; slot < 36; slot++) {
            player.field_71071_by.mainInventory.set(slot, new ItemStack(item("minecraft:beacon"), 64));
        }
        open(player, bag("uncommon"), 2);
        assertEquals(0, countOf(player, item("minecraft:diamond")));
        // player(0) cleared the world, so the first entity must be the dropped stack of 3
        // diamonds.
        ItemStack dropped = ((ItemEntity) player.field_70170_p.getEntities().get(0)).getItem();
        assertEquals(item("minecraft:diamond"), dropped.func_77973_b());
        assertEquals(3, dropped.func_190916_E());
    }

    @Test
    void aCustomListWithNoValidEntryGivesCoal() {
        // Neither entry parses: the first has too few parts and the second a non-numeric count.
        // Coal is the result, and only at least 1 is asserted.
        UNCOMMON_LOOT_ITEMS.set(Arrays.asList("minecraft:diamond", "minecraft:diamond:x:1"));
        ServerPlayerEntity player = open(bag("uncommon"), 1, 0);
        assertTrue(countOf(player, item("minecraft:coal")) >= 1);
    }

    @Test
    void enchantedEntriesAreEnchantedAndMaxEnchantedOnesAtEveryMaxLevel() {
        DRAGON_MIN_ITEMS.set(2);
        DRAGON_MAX_ITEMS.set(2);
        // Two rolls of one sword each: the sword read from slot 1 must carry 7 enchantments, each
        // at its max level, and there must be 2 swords in all.
        DRAGON_LOOT_ITEMS.set(Collections.singletonList("minecraft:netherite_sword:1:1:max_enchanted"));
        ServerPlayerEntity player = open(bag("dragon"), 1, 0);
        ItemStack sword = player.field_71071_by.mainInventory.get(1);
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.func_82781_a(sword);
        assertEquals(7, enchantments.size());
        enchantments.forEach((enchantment, level) -> assertEquals(enchantment.func_77325_b(), (int) level));
        assertEquals(2, countOf(player, item("minecraft:netherite_sword")));

        RARE_MIN_ITEMS.set(1);
        RARE_MAX_ITEMS.set(1);
        // A plain enchanted entry only has to carry some enchantment; how many and at what level
        // is left to the random roll.
        RARE_LOOT_ITEMS.set(Collections.singletonList("minecraft:iron_sword:1:1:enchanted"));
        player = open(bag("rare"), 1, 0);
        assertFalse(EnchantmentHelper.func_82781_a(player.field_71071_by.mainInventory.get(1)).isEmpty());
    }

    @Test
    void aBossBagWithoutCustomLootGivesBossLootAtMaxEnchantment() {
        USE_CUSTOM_LOOT.set(false);
        // The dragon bag's loot is either one of six special items, which must have no
        // enchantments, or a listed weapon or armour piece. Such a piece must be enchanted, with
        // every enchantment at its max level.
        ItemStack loot = open(bag("dragon"), 1, 0).field_71071_by.mainInventory.get(1);
        String id = ForgeRegistries.ITEMS.getKey(loot.func_77973_b()).getPath();
        List<String> specials = Arrays.asList("elytra", "totem_of_undying", "enchanted_golden_apple", "end_crystal",
                "dragon_egg", "nether_star");
        assertTrue(specials.contains(id) || Arrays.asList("netherite_sword", "netherite_axe", "trident", "bow",
                "crossbow", "netherite_helmet", "netherite_chestplate", "netherite_leggings", "netherite_boots")
                .contains(id), id);
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.func_82781_a(loot);
        assertEquals(specials.contains(id), enchantments.isEmpty());
        enchantments.forEach((enchantment, level) -> assertEquals(enchantment.func_77325_b(), (int) level));
    }

    @Test
    void luckUpgradesTheTierUpToTheLimitAndNotPastLegendary() {
        // Chance 1.0 without diminishing returns makes every allowed upgrade happen. With one item
        // per tier and one roll each, the item received shows the tier reached.
        ENABLE_LUCK_TIER_UPGRADE.set(true);
        LUCK_TIER_UPGRADE_CHANCE.set(1.0);
        ENABLE_LUCK_DIMINISHING_RETURNS.set(false);
        for (IntValue count : Arrays.asList(RARE_MIN_ITEMS, RARE_MAX_ITEMS, EPIC_MIN_ITEMS, EPIC_MAX_ITEMS,
                LEGENDARY_MIN_ITEMS, LEGENDARY_MAX_ITEMS)) {
            count.set(1);
        }
        RARE_LOOT_ITEMS.set(Collections.singletonList("minecraft:diamond:1:1"));
        EPIC_LOOT_ITEMS.set(Collections.singletonList("minecraft:beacon:1:1"));
        LEGENDARY_LOOT_ITEMS.set(Collections.singletonList("minecraft:nether_star:1:1"));

        LUCK_MAX_TIER_UPGRADES.set(1);
        // Limit 1 with luck 3: one step from uncommon to rare gives the diamond and the upgrade
        // message.
        ServerPlayerEntity player = open(bag("uncommon"), 1, 3);
        assertEquals(1, countOf(player, item("minecraft:diamond")));
        assertEquals("Your bag has been upgraded!", player.getStatusMessages().get(0).getString());

        LUCK_MAX_TIER_UPGRADES.set(3);
        // With the limit at 3, luck 3 climbs three steps to legendary's nether star, while luck 2
        // stops after two at epic's beacon.
        assertEquals(1, countOf(open(bag("uncommon"), 1, 3), item("minecraft:nether_star")));
        assertEquals(1, countOf(open(bag("uncommon"), 1, 2), item("minecraft:beacon")));
        // Legendary has no higher tier, so no upgrade happens and no message is sent.
        player = open(bag("legendary"), 1, 3);
        assertEquals(1, countOf(player, item("minecraft:nether_star")));
        assertTrue(player.getStatusMessages().isEmpty());
    }

    @Test
    void theInventoryStacksBagsToBagStackSize() {
        // With a bag stack size of 5, seven rare bags split into 5 in slot 0 and 2 in slot 1 of
        // the empty inventory.
        BAG_STACK_SIZE.set(5);
        ServerPlayerEntity player = player(0);
        assertTrue(player.field_71071_by.func_70441_a(new ItemStack(bag("rare"), 7)));
        assertEquals(5, player.field_71071_by.mainInventory.get(0).func_190916_E());
        assertEquals(2, player.field_71071_by.mainInventory.get(1).func_190916_E());
    }

    @Test
    void withoutCustomLootABagGivesAnItemOfItsLootTable() {
        // The item's path must be one of the items listed for the rare bag's loot table.
        USE_CUSTOM_LOOT.set(false);
        ItemStack loot = open(bag("rare"), 1, 0).field_71071_by.mainInventory.get(1);
        assertTrue(Arrays.asList("iron_sword", "iron_pickaxe", "iron_axe", "bow", "iron_chestplate", "iron_helmet",
                "iron_leggings", "iron_boots", "shield", "crossbow", "diamond", "diamond_helmet", "diamond_chestplate")
                .contains(ForgeRegistries.ITEMS.getKey(loot.func_77973_b()).getPath()));
    }

    @Test
    void theTooltipSaysInGreyHowToOpenTheBag() {
        List<ITextComponent> tooltip = new ArrayList<>();
        // The world is passed as null and the flag as NORMAL; exactly one grey line must be added.
        bag("epic").func_77624_a(new ItemStack(bag("epic")), null, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
        assertEquals(1, tooltip.size());
        assertEquals("Right-click to open", tooltip.get(0).getString());
        assertEquals(TextFormatting.GRAY, ((TextComponent) tooltip.get(0)).getFormatting());
    }
}
