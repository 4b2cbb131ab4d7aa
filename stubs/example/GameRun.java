// Stand-in for the game's part: loads the mod, lets a player join, kill mobs and open the bags they drop.
package example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import com.example.lootbag.LootBagItem;
import com.example.lootbag.LootBagMod;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Usage: GameRun [ENTITY] [DIMENSION] [KILLS] [LUCK]; defaults minecraft:zombie minecraft:overworld 100 0. */
public class GameRun {
    /**
     * Unlike the game, the returned result is ignored rather than put into the hand, so the held
     * stack changes only through what the item itself does to it.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO"); // the mod's INFO lines show, as in the game
        String entity = args.length > 0 ? args[0] : "minecraft:zombie";
        String dimension = args.length > 1 ? args[1] : "minecraft:overworld";
        int kills = args.length > 2 ? Integer.parseInt(args[2]) : 100;
        float luck = args.length > 3 ? Float.parseFloat(args[3]) : 0;

        MinecraftServer server = new MinecraftServer();
        ServerWorld world = server.getWorld(new RegistryKey<>(new ResourceLocation(dimension)));
        Optional<EntityType<?>> type = EntityType.byKey(entity);
        if (world == null || !type.isPresent() || !(type.get().create(world) instanceof LivingEntity)) {
            System.out.println(world == null ? "Unknown dimension: " + dimension : "Unknown entity type: " + entity);
            System.exit(1);
        }
        ModLoader.load(LootBagMod.class);

        ServerPlayerEntity player = new ServerPlayerEntity(world, "Player", luck);
        player.setPosition(0.5, 64, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("Player joined " + dimension + " with luck " + luck + "; recipes unlocked:");
        for (IRecipe<?> recipe : player.getUnlockedRecipes()) {
            System.out.println("  " + recipe.getId() + " -> " + describe(recipe.getRecipeOutput()));
        }

        Item uncommon = ForgeRegistries.ITEMS.getValue(new ResourceLocation(LootBagMod.MODID, "uncommon_loot_bag"));
        System.out.println("Creative tab: " + uncommon.getGroup().getGroupName().getString() + ", icon "
                + describe(uncommon.getGroup().func_78016_d()));
        List<ITextComponent> tooltip = new ArrayList<>();
        uncommon.func_77624_a(new ItemStack(uncommon), world, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
        System.out.println("Tooltip of " + uncommon.func_200296_o().getString() + ":");
        tooltip.forEach(line -> System.out.println("  " + line.getString()));

        Map<String, Integer> dropped = new TreeMap<>();
        for (int i = 0; i < kills; i++) {
            LivingEntity mob = (LivingEntity) type.get().create(world);
            mob.setPosition(1.5, 64, 0.5);
            world.addEntity(mob);
            int lying = world.getEntities().size();
            // Only the death event is posted: the game would go on to drop the mob's own loot and
            // post LivingDropsEvent, so just the items the mod's handler spawns reach the world
            // here.
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob));
            for (Entity drop : world.getEntities().subList(lying, world.getEntities().size())) {
                ItemStack stack = ((ItemEntity) drop).getItem();
                dropped.merge(stack.func_200301_q().getString(), stack.func_190916_E(), Integer::sum);
            }
            world.getEntities().remove(mob);
            // the player walks over the drops and picks up what fits
            world.getEntities().removeIf(drop -> player.field_71071_by.func_70441_a(((ItemEntity) drop).getItem()));
        }
        System.out.println("Bags dropped by " + kills + " x " + entity + " in " + dimension + ": " + (dropped.isEmpty() ? "none" : dropped));

        PlayerInventory inventory = player.field_71071_by;
        for (int slot = 0; slot < inventory.mainInventory.size(); slot++) {
            if (!(inventory.mainInventory.get(slot).func_77973_b() instanceof LootBagItem)) continue;
            Collections.swap(inventory.mainInventory, inventory.currentItem, slot);
            ItemStack held = player.func_184586_b(Hand.MAIN_HAND);
            while (!held.func_190926_b()) {
                String bag = held.func_200301_q().getString();
                List<ItemStack> before = new ArrayList<>();
                inventory.mainInventory.forEach(stack -> before.add(stack.copy()));
                int ground = world.getEntities().size();
                int messages = player.getStatusMessages().size();
                held.func_77973_b().func_77659_a(world, player, Hand.MAIN_HAND);
                System.out.println("Opened " + bag + ":");
                player.getStatusMessages().subList(messages, player.getStatusMessages().size())
                        .forEach(message -> System.out.println("  (" + message.getString() + ")"));
                for (int i = 0; i < before.size(); i++) {
                    ItemStack was = before.get(i);
                    ItemStack now = inventory.mainInventory.get(i).copy();
                    if (!now.func_190926_b() && !was.func_190926_b() && now.func_77973_b() == was.func_77973_b()) {
                        now.func_190918_g(was.func_190916_E());
                    }
                    if (!now.func_190926_b()) System.out.println("  " + describe(now));
                }
                for (Entity drop : world.getEntities().subList(ground, world.getEntities().size())) {
                    System.out.println("  " + describe(((ItemEntity) drop).getItem()) + " (on the ground: inventory full)");
                }
            }
        }

        System.out.println("Final inventory:");
        for (int slot = 0; slot < inventory.mainInventory.size(); slot++) {
            ItemStack stack = inventory.mainInventory.get(slot);
            if (!stack.func_190926_b()) System.out.println("  slot " + slot + ": " + describe(stack));
        }
    }

    /** count x id, and the enchantments with their levels. */
    private static String describe(ItemStack stack) {
        StringBuilder text = new StringBuilder(stack.func_190916_E() + " x " + ForgeRegistries.ITEMS.getKey(stack.func_77973_b()));
        stack.enchantments().forEach((enchantment, level) -> text.append(text.indexOf(" [") < 0 ? " [" : ", ")
                .append(ForgeRegistries.ENCHANTMENTS.getKey(enchantment).getPath()).append(' ').append(level));
        return stack.enchantments().isEmpty() ? text.toString() : text.append(']').toString();
    }
}
