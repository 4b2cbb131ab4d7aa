// Stand-in for Forge: a registry of game objects by id.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    /** The entry with that id, or null. */
    V getValue(ResourceLocation key);

    /** The id of an entry, or null. */
    ResourceLocation getKey(V value);

    Collection<V> getValues();

    void register(ResourceLocation key, V value);
}
