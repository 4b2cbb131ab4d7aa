// Stand-in for Minecraft: how an item use ended.
package net.minecraft.util;

public enum ActionResultType {
    /**
     * The game also has FAIL.
     */
    SUCCESS, CONSUME, PASS
}
