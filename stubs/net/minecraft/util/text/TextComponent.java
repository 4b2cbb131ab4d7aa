// Stand-in for Minecraft: the base of the text components, holding their formatting.
package net.minecraft.util.text;

public abstract class TextComponent implements IFormattableTextComponent {
    private TextFormatting formatting;

    @Override
    public IFormattableTextComponent func_240699_a_(TextFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    /** The colour, or null for the default. */
    public TextFormatting getFormatting() {
        return formatting;
    }
}
