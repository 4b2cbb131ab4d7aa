// Stand-in for Minecraft: entity types by id, each knowing what it makes.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> TYPES = new HashMap<>();
    public static final EntityType<Entity> ITEM = new EntityType<>("item", null);
    public static final EntityType<Entity> PLAYER = new EntityType<>("player", null);

    static {
        // the hostile mobs are MonsterEntity in the game; the rest are other living entities
        for (String id : ("zombie skeleton creeper spider cave_spider enderman blaze witch pillager vindicator evoker"
                + " husk stray drowned ravager piglin_brute zombified_piglin zoglin wither_skeleton guardian"
                + " elder_guardian vex wither").split(" ")) {
            new EntityType<>(id, MonsterEntity::new);
        }
        for (String id : ("ghast phantom slime magma_cube hoglin shulker ender_dragon cow pig sheep chicken villager")
                .split(" ")) {
            new EntityType<>(id, LivingEntity::new);
        }
    }

    private final ResourceLocation id;
    private final BiFunction<EntityType<T>, World, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, World, T> factory) {
        this.id = new ResourceLocation(id);
        this.factory = factory;
        TYPES.put(this.id, this);
    }

    /** The type with that id, if there is one. */
    public static Optional<EntityType<?>> byKey(String id) {
        return Optional.ofNullable(TYPES.get(new ResourceLocation(id)));
    }

    /** A new entity of this type in the world, or null where the type is not made that way. */
    public T create(World world) {
        return factory == null ? null : factory.apply(this, world);
    }

    /** Forge */
    public ResourceLocation getRegistryName() {
        return id;
    }
}
