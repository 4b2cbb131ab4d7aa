// Stand-in for Minecraft: a typed key of a registry entry, such as a dimension.
package net.minecraft.util;

public class RegistryKey<T> {
    private final ResourceLocation location;

    public RegistryKey(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation func_240901_a_() {
        return location;
    }

    /**
     * Location only; game keys also hold their registry.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof RegistryKey && location.equals(((RegistryKey<?>) other).location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
