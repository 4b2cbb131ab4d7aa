// Stand-in for Minecraft: a creative tab.
package net.minecraft.item;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public abstract class ItemGroup {
    private final String label;

    /**
     * Unlike Minecraft, not added to the tab list.
     */
    public ItemGroup(String label) {
        this.label = label;
    }

    /** createIcon */
    public abstract ItemStack func_78016_d();

    public ITextComponent getGroupName() {
        return new TranslationTextComponent("itemGroup." + label);
    }
}
