// Stand-in for Minecraft: a text whose style can be changed.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    /** mergeStyle: gives back this text with the formatting applied. */
    IFormattableTextComponent func_240699_a_(TextFormatting formatting);
}
