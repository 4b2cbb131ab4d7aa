// Stand-in for Minecraft: a crafting recipe.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public interface IRecipe<C> {
    ResourceLocation getId();

    ItemStack getRecipeOutput();
}
