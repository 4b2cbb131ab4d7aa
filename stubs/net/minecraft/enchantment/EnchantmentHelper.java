// Stand-in for Minecraft: reads, writes and rolls the enchantments of a stack.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    /** getEnchantments: a copy that the caller may change. */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        return new LinkedHashMap<>(stack.enchantments());
    }

    /** setEnchantments */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        stack.enchantments().clear();
        stack.enchantments().putAll(enchantments);
    }

    /**
     * addRandomEnchantment: a few enchantments drawn at random, more and higher with the level (30 being the
     * enchanting table's best). Which enchantment suits which item is not modelled.
     */
    public static ItemStack func_77504_a(Random random, ItemStack stack, int level, boolean allowTreasure) {
        List<Enchantment> pool = new ArrayList<>(ForgeRegistries.ENCHANTMENTS.getValues());
        int count = 1 + random.nextInt(1 + level / 10);
        for (int i = 0; i < count && !pool.isEmpty(); i++) {
            Enchantment enchantment = pool.remove(random.nextInt(pool.size()));
            int max = enchantment.func_77325_b();
            stack.enchantments().put(enchantment, Math.max(1, Math.min(max, (max * level + 29) / 30)));
        }
        return stack;
    }
}
