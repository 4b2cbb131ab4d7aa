// Stand-in for Minecraft: the vanilla items that the mod names.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item field_151044_h = get("coal");
    public static final Item field_151031_f = get("bow");
    public static final Item field_222114_py = get("crossbow");
    public static final Item field_203184_eO = get("trident");
    public static final Item field_185159_cQ = get("shield");
    public static final Item field_185160_cR = get("elytra");
    public static final Item field_185158_cP = get("end_crystal");
    public static final Item field_190929_cY = get("totem_of_undying");
    public static final Item field_196100_at = get("enchanted_golden_apple");
    public static final Item field_151156_bN = get("nether_star");
    public static final Item field_221832_dz = get("dragon_egg");
    public static final Item field_221749_dK = get("beacon");
    public static final Item field_196183_dw = get("wither_skeleton_skull");
    public static final Item field_151048_u = get("diamond_sword");
    public static final Item field_151056_x = get("diamond_axe");
    public static final Item field_151046_w = get("diamond_pickaxe");
    public static final Item field_151047_v = get("diamond_shovel");
    public static final Item field_151161_ac = get("diamond_helmet");
    public static final Item field_151163_ad = get("diamond_chestplate");
    public static final Item field_151173_ae = get("diamond_leggings");
    public static final Item field_151175_af = get("diamond_boots");
    public static final Item field_234754_kI_ = get("netherite_sword");
    public static final Item field_234757_kL_ = get("netherite_axe");
    public static final Item field_234756_kK_ = get("netherite_pickaxe");
    public static final Item field_234755_kJ_ = get("netherite_shovel");
    public static final Item field_234763_ls_ = get("netherite_helmet");
    public static final Item field_234764_lt_ = get("netherite_chestplate");
    public static final Item field_234765_lu_ = get("netherite_leggings");
    public static final Item field_234766_lv_ = get("netherite_boots");

    /**
     * Unlike Minecraft, which creates and registers each item in this class, this only looks each
     * id up in the item registry when the class first loads, so each field keeps whatever the
     * registry held at that moment.
     */
    private static Item get(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }
}
