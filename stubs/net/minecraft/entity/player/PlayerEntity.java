// Stand-in for Minecraft: a player, with a name, luck, an inventory and the status messages it was sent.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    /** inventory */
    public final PlayerInventory field_71071_by = new PlayerInventory();
    private final String name;
    private final float luck;
    private final List<ITextComponent> statusMessages = new ArrayList<>();

    public PlayerEntity(World world, String name, float luck) {
        super(EntityType.PLAYER, world);
        this.name = name;
        this.luck = luck;
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }

    /** getHeldItem: the main hand is the selected slot. */
    @Override
    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.mainInventory.get(field_71071_by.currentItem)
                : field_71071_by.offHandInventory.get(0);
    }

    /** getLuck */
    public float func_184817_da() {
        return luck;
    }

    /** sendStatusMessage */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        statusMessages.add(message);
    }

    public List<ITextComponent> getStatusMessages() {
        return statusMessages;
    }

    /** dropItem: an item entity with the stack appears in the world at the player. */
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
        return func_199701_a_(stack);
    }
}
