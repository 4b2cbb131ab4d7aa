// Stand-in for Minecraft: text colours.
package net.minecraft.util.text;

public enum TextFormatting {
    GRAY
}
