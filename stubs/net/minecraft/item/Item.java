// Stand-in for Minecraft: an item type, with Forge's additions.
package net.minecraft.item;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements IItemProvider {
    private final int maxStackSize;
    private final boolean damageable;
    private final ItemGroup group;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.damageable = properties.maxDamage > 0;
        this.group = properties.group;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** Forge: the most a stack of this item holds. */
    public int getItemStackLimit(ItemStack stack) {
        return maxStackSize;
    }

    /** A tool, weapon or armour piece. */
    public boolean isDamageable() {
        return damageable;
    }

    public ItemGroup getGroup() {
        return group;
    }

    /** onItemRightClick: an item with no use of its own passes. */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand));
    }

    /** addInformation: the tooltip lines below the name. */
    public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    /** getName: the translation of item.namespace.path. */
    public ITextComponent func_200296_o() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return new TranslationTextComponent("item." + id.getNamespace() + "." + id.getPath());
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private ItemGroup group;

        /** maxStackSize */
        public Properties func_200917_a(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** rarity: the colour of the name, which nothing here shows. */
        public Properties func_208103_a(Rarity rarity) {
            return this;
        }

        /** group */
        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        /** A damageable item stacks to 1. */
        public Properties maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }
    }
}
