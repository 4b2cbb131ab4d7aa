// Stand-in for Minecraft: the loot tables of data/<namespace>/loot_tables/.
package net.minecraft.loot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

import net.minecraft.client.resources.JsonReloadListener;
import net.minecraft.util.ResourceLocation;

public class LootTableManager extends JsonReloadListener {
    private final Map<ResourceLocation, LootTable> tables = new ConcurrentHashMap<>();

    public LootTableManager() {
        super("loot_tables");
    }

    /** getLootTableFromLocation: the table, or the empty table when there is none. */
    public LootTable func_186521_a(ResourceLocation id) {
        // Cached at first read; game loads on reload.
        return tables.computeIfAbsent(id, key -> {
            JsonObject json = read(key);
            return json == null ? LootTable.field_186464_a : new LootTable(json);
        });
    }
}
