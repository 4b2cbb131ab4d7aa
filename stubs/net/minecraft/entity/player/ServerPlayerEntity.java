// Stand-in for Minecraft: a player on the server, with the recipes it has unlocked.
package net.minecraft.entity.player;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    private final Map<ResourceLocation, IRecipe<?>> recipes = new LinkedHashMap<>();

    public ServerPlayerEntity(ServerWorld world, String name, float luck) {
        super(world, name, luck);
    }

    /** unlockRecipes: how many of them were new. */
    public int func_195065_a(Collection<IRecipe<?>> toUnlock) {
        int added = 0;
        for (IRecipe<?> recipe : toUnlock) {
            if (recipes.putIfAbsent(recipe.getId(), recipe) == null) added++;
        }
        return added;
    }

    public Collection<IRecipe<?>> getUnlockedRecipes() {
        return recipes.values();
    }
}
