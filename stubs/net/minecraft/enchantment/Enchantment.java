// Stand-in for Minecraft: an enchantment type.
package net.minecraft.enchantment;

public class Enchantment {
    private final int maxLevel;

    public Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /** getMaxLevel */
    public int func_77325_b() {
        return maxLevel;
    }
}
