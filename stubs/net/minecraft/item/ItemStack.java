// Stand-in for Minecraft: a stack of items with its enchantments.
package net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.text.ITextComponent;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** getItem */
    public Item func_77973_b() {
        // An empty stack gives null here; the game gives air.
        return item;
    }

    /** getCount */
    public int func_190916_E() {
        return count;
    }

    /** setCount */
    public void func_190920_e(int count) {
        this.count = count;
    }

    /** shrink */
    public void func_190918_g(int amount) {
        count -= amount;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    /** getDisplayName */
    public ITextComponent func_200301_q() {
        return item.func_200296_o();
    }

    /** isEnchantable: a damageable item with no enchantment yet. */
    public boolean func_77956_u() {
        return item.isDamageable() && enchantments.isEmpty();
    }

    /** Forge: the item decides the stack limit. */
    public int getMaxStackSize() {
        return item.getItemStackLimit(this);
    }

    /** The stack's own enchantments and levels (NBT in the game). */
    public Map<Enchantment, Integer> enchantments() {
        return enchantments;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }
}
