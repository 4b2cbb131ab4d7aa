// Stand-in for Minecraft: a typed parameter of a loot context.
package net.minecraft.loot;

public class LootParameter<T> {
}
