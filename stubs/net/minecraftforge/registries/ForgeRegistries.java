// Stand-in for Forge: the game's registries, holding the vanilla items and enchantments before any mod loads.
package net.minecraftforge.registries;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/**
 * Fills the item and enchantment registries when the class loads, using a fixed list of vanilla
 * ids; unlike the game, every vanilla item or enchantment not listed here is absent, so a lookup
 * of its id finds nothing.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>();

    private static final String VANILLA_ITEMS = "coal iron_ingot gold_ingot diamond cooked_beef ender_chest"
            + " heart_of_the_sea end_crystal enchanted_golden_apple nether_star dragon_egg beacon"
            + " wither_skeleton_skull totem_of_undying bow crossbow trident shield elytra wooden_sword stone_sword"
            + " leather_helmet leather_chestplate leather_leggings leather_boots"
            + " iron_sword iron_axe iron_pickaxe iron_shovel iron_hoe iron_helmet iron_chestplate iron_leggings iron_boots"
            + " diamond_sword diamond_axe diamond_pickaxe diamond_shovel diamond_hoe"
            + " diamond_helmet diamond_chestplate diamond_leggings diamond_boots"
            + " netherite_sword netherite_axe netherite_pickaxe netherite_shovel netherite_hoe"
            + " netherite_helmet netherite_chestplate netherite_leggings netherite_boots";
    private static final String DAMAGEABLE = ".*_(sword|axe|pickaxe|shovel|hoe|helmet|chestplate|leggings|boots)"
            + "|bow|crossbow|trident|shield|elytra";
    private static final String VANILLA_ENCHANTMENTS = "sharpness:5 looting:3 unbreaking:3 mending:1 fire_aspect:2"
            + " sweeping:3 knockback:2 efficiency:5 silk_touch:1 fortune:3 power:5 punch:2 flame:1 infinity:1"
            + " quick_charge:3 multishot:1 piercing:4 loyalty:3 channeling:1 impaling:5 protection:4"
            + " blast_protection:4 aqua_affinity:1 respiration:3 thorns:3 feather_falling:4 depth_strider:3"
            + " frost_walker:2 soul_speed:3";

    static {
        for (String id : VANILLA_ITEMS.split(" ")) {
            Item.Properties properties = new Item.Properties();
            if (id.matches(DAMAGEABLE)) {
                properties.maxDamage(1); // durability is not modelled: any positive value marks a tool, weapon or armour
            } else if (id.equals("totem_of_undying")) {
                properties.func_200917_a(1);
            }
            ITEMS.register(new ResourceLocation(id), new Item(properties));
        }
        for (String entry : VANILLA_ENCHANTMENTS.split(" ")) {
            String[] parts = entry.split(":");
            ENCHANTMENTS.register(new ResourceLocation(parts[0]), new Enchantment(Integer.parseInt(parts[1])));
        }
    }
}
