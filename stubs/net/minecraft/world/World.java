// Stand-in for Minecraft: a dimension's world, with its entities and its own Random.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;

public abstract class World {
    public static final RegistryKey<World> OVERWORLD = new RegistryKey<>(new ResourceLocation("overworld"));
    public static final RegistryKey<World> THE_NETHER = new RegistryKey<>(new ResourceLocation("the_nether"));
    public static final RegistryKey<World> THE_END = new RegistryKey<>(new ResourceLocation("the_end"));

    /** isRemote: true on the client */
    public final boolean field_72995_K;
    /** rand */
    public final Random field_73012_v = new Random();
    private final RegistryKey<World> dimension;
    private final List<Entity> entities = new ArrayList<>();

    protected World(RegistryKey<World> dimension, boolean isRemote) {
        this.dimension = dimension;
        this.field_72995_K = isRemote;
    }

    /** isRemote */
    public boolean func_201670_d() {
        return field_72995_K;
    }

    /** getDimensionKey */
    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    /** addParticle: only a client shows particles, and no client is rendered here. */
    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** The entities in this world; the host removes one from this list. */
    public List<Entity> getEntities() {
        return entities;
    }
}
