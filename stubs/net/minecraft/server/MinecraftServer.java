// Stand-in for Minecraft: the server, with the overworld, the Nether and the End, and the data it reads.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.loot.LootTableManager;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class MinecraftServer {
    private final Map<RegistryKey<World>, ServerWorld> worlds = new LinkedHashMap<>();
    private final LootTableManager lootTableManager = new LootTableManager();
    private final RecipeManager recipeManager = new RecipeManager();

    public MinecraftServer() {
        // Always these three; the game builds worlds from settings.
        for (RegistryKey<World> key : new RegistryKey[] { World.OVERWORLD, World.THE_NETHER, World.THE_END }) {
            worlds.put(key, new ServerWorld(this, key));
        }
    }

    /** The world of that dimension, or null. */
    public ServerWorld getWorld(RegistryKey<World> dimension) {
        return worlds.get(dimension);
    }

    /** getLootTableManager */
    public LootTableManager func_200249_aQ() {
        return lootTableManager;
    }

    /** getRecipeManager */
    public RecipeManager func_199529_aN() {
        return recipeManager;
    }
}
