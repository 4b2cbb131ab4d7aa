// Stand-in for Minecraft: the loot context parameters.
package net.minecraft.loot;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class LootParameters {
    /** THIS_ENTITY */
    public static final LootParameter<Entity> field_216281_a = new LootParameter<>();
    /** ORIGIN */
    public static final LootParameter<Vector3d> field_237457_g_ = new LootParameter<>();
}
