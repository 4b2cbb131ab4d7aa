// Stand-in for Minecraft: the hostile mobs.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * Abstract in the game, concrete here.
 */
public class MonsterEntity extends LivingEntity {
    public MonsterEntity(EntityType<?> type, World world) {
        super(type, world);
    }
}
