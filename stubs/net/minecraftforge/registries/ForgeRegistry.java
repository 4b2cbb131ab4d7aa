// Stand-in for Forge: the registry implementation, one entry an id.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    /**
     * Gives null for a missing id, whereas Forge's item registry gives air.
     */
    @Override
    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public Collection<V> getValues() {
        return values.values();
    }

    @Override
    public void register(ResourceLocation key, V value) {
        values.put(key, value);
        keys.put(value, key);
    }
}
