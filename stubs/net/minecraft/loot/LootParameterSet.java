// Stand-in for Minecraft: the parameters that a kind of loot context takes.
package net.minecraft.loot;

public class LootParameterSet {
}
