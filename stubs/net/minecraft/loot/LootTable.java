// Stand-in for Minecraft: a loot table of pools of weighted item entries.
package net.minecraft.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    /** EMPTY_LOOT_TABLE */
    public static final LootTable field_186464_a = new LootTable(new JsonObject());

    private final JsonObject json;

    LootTable(JsonObject json) {
        this.json = json;
    }

    /**
     * generate: each pool rolls its rolls times; each roll draws one minecraft:item entry by weight with the
     * world's random, counted by its minecraft:set_count function.
     */
    public List<ItemStack> func_216113_a(LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        JsonArray pools = json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray();
        for (JsonElement poolElement : pools) {
            JsonObject pool = poolElement.getAsJsonObject();
            List<JsonObject> entries = new ArrayList<>();
            int totalWeight = 0;
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                // Entries of other types, such as minecraft:empty, are left out and carry no
                // weight, whereas the game weighs them too, so the items' odds rise here.
                if ("minecraft:item".equals(entry.getAsJsonObject().get("type").getAsString())) {
                    entries.add(entry.getAsJsonObject());
                    totalWeight += weight(entry.getAsJsonObject());
                }
            }
            for (int roll = 0; roll < pool.get("rolls").getAsInt() && totalWeight > 0; roll++) {
                int pick = context.getRandom().nextInt(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                        if (item != null) loot.add(new ItemStack(item, count(entry)));
                        break;
                    }
                }
            }
        }
        return loot;
    }

    private static int weight(JsonObject entry) {
        // Quality and luck are ignored; the game adds quality times luck to the weight.
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static int count(JsonObject entry) {
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement function : entry.getAsJsonArray("functions")) {
                JsonObject object = function.getAsJsonObject();
                if ("minecraft:set_count".equals(object.get("function").getAsString())) {
                    count = object.get("count").getAsInt();
                }
            }
        }
        return count;
    }
}
