// Stand-in for Minecraft: the ids of built-in loot tables.
package net.minecraft.loot;

import net.minecraft.util.ResourceLocation;

public class LootTables {
    /** EMPTY */
    public static final ResourceLocation field_186419_a = new ResourceLocation("minecraft", "empty");
}
