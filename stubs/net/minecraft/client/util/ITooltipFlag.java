// Stand-in for Minecraft: whether a tooltip shows advanced details.
package net.minecraft.client.util;

public interface ITooltipFlag {
    enum TooltipFlags implements ITooltipFlag {
        /**
         * Only NORMAL here; the game also has ADVANCED.
         */
        NORMAL
    }
}
