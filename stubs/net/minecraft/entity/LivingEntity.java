// Stand-in for Minecraft: an entity that lives and dies.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, World world) {
        super(type, world);
    }

    /** getHeldItem: mobs here hold nothing. */
    public ItemStack func_184586_b(Hand hand) {
        return ItemStack.field_190927_a;
    }
}
