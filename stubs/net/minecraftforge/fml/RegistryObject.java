// Stand-in for Forge: a reference to a registry entry that is filled when the registry event runs.
package net.minecraftforge.fml;

import java.util.Objects;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryObject<T> {
    private final ResourceLocation name;
    private T value;

    public RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getId() {
        return name;
    }

    public void updateReference(IForgeRegistry<? super T> registry) {
        @SuppressWarnings("unchecked")
        T found = (T) registry.getValue(name);
        value = found;
    }

    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }
}
