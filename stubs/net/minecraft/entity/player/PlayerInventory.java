// Stand-in for Minecraft: a player's 36 main slots, the selected one and the off hand.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;

public class PlayerInventory {
    public final List<ItemStack> mainInventory = new ArrayList<>(Collections.nCopies(36, ItemStack.field_190927_a));
    public final List<ItemStack> offHandInventory = new ArrayList<>(Collections.nCopies(1, ItemStack.field_190927_a));
    /** The selected slot, 0 to 8: what the main hand holds. */
    public int currentItem;

    /**
     * addItemStackToInventory: tops up stacks of the same item to their max stack size, then fills empty slots.
     * The stack shrinks by what went in; true when all of it did.
     */
    public boolean func_70441_a(ItemStack stack) {
        for (ItemStack slot : mainInventory) {
            if (!slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b()
                    && EnchantmentHelper.func_82781_a(slot).equals(EnchantmentHelper.func_82781_a(stack))) {
                int moved = Math.min(stack.func_190916_E(), slot.getMaxStackSize() - slot.func_190916_E());
                if (moved > 0) {
                    slot.func_190920_e(slot.func_190916_E() + moved);
                    stack.func_190918_g(moved);
                }
            }
        }
        for (int i = 0; i < mainInventory.size() && !stack.func_190926_b(); i++) {
            if (mainInventory.get(i).func_190926_b()) {
                ItemStack placed = stack.copy();
                placed.func_190920_e(Math.min(stack.func_190916_E(), stack.getMaxStackSize()));
                mainInventory.set(i, placed);
                stack.func_190918_g(placed.func_190916_E());
            }
        }
        return stack.func_190926_b();
    }
}
