// Stand-in for Minecraft: how rare an item is (the colour of its name).
package net.minecraft.item;

public enum Rarity {
    UNCOMMON, RARE, EPIC
}
