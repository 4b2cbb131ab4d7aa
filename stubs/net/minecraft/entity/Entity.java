// Stand-in for Minecraft: anything that lives in a world at a position.
package net.minecraft.entity;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public abstract class Entity {
    /** world */
    public World field_70170_p;
    private final EntityType<?> type;
    private double x;
    private double y;
    private double z;

    protected Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
    }

    /** getType */
    public EntityType<?> func_200600_R() {
        return type;
    }

    /** getName: the translation of entity.namespace.path. */
    public ITextComponent func_200200_C_() {
        ResourceLocation id = type.getRegistryName();
        return new TranslationTextComponent("entity." + id.getNamespace() + "." + id.getPath());
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getPosX */
    public double func_226277_ct_() {
        return x;
    }

    /** getPosY */
    public double func_226278_cu_() {
        return y;
    }

    /** getPosZ */
    public double func_226281_cx_() {
        return z;
    }

    /** getPosition */
    public BlockPos func_233580_cy_() {
        return new BlockPos(x, y, z);
    }

    /** entityDropItem: an item entity with the stack appears in the world here. */
    public ItemEntity func_199701_a_(ItemStack stack) {
        // Unlike the game, no pickup delay is set and Forge's drop capture is skipped, so the item
        // entity joins the world at once.
        if (stack.func_190926_b()) return null;
        ItemEntity item = new ItemEntity(field_70170_p, x, y, z, stack);
        field_70170_p.addEntity(item);
        return item;
    }

    /** getServer */
    public MinecraftServer func_184102_h() {
        return field_70170_p instanceof ServerWorld ? ((ServerWorld) field_70170_p).func_73046_m() : null;
    }
}
