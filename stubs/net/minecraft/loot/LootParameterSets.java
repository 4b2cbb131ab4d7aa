// Stand-in for Minecraft: the kinds of loot context.
package net.minecraft.loot;

public class LootParameterSets {
    /** GIFT */
    public static final LootParameterSet field_216264_e = new LootParameterSet();
}
