// Stand-in for Minecraft: the recipes of data/<namespace>/recipes/.
package net.minecraft.item.crafting;

import java.util.Optional;

import com.google.gson.JsonObject;

import net.minecraft.client.resources.JsonReloadListener;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager extends JsonReloadListener {
    public RecipeManager() {
        super("recipes");
    }

    /** getRecipe: the recipe with that id, which knows its result stack. */
    public Optional<? extends IRecipe<?>> func_215367_a(ResourceLocation id) {
        // The file is read anew on each call and only its result is kept, where the game looks up
        // recipes parsed at reload.
        JsonObject json = read(id);
        if (json == null) return Optional.empty();
        JsonObject result = json.getAsJsonObject("result");
        ItemStack output = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(result.get("item").getAsString())),
                result.has("count") ? result.get("count").getAsInt() : 1);
        return Optional.of(new IRecipe<Object>() {
            @Override
            public ResourceLocation getId() {
                return id;
            }

            @Override
            public ItemStack getRecipeOutput() {
                return output;
            }
        });
    }
}
