/*
 * Loads the mod once per JVM with the mod's INFO messages gathered in LOG, and offers helpers that
 * act on the shared SERVER's worlds. kill makes a mob die and returns the stacks then lying in its
 * world. player gives a fresh player in a cleared overworld. open puts a bag stack in slot 0 and
 * right-clicks it. countOf sums an item over the main slots. kill and player clear the world
 * first, so each call sees only what it caused.
 */
package com.example.lootbag;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod through the stand-in loader once, with the mod's log lines captured. */
abstract class ModTestBase {
    /**
     * A CopyOnWriteArrayList, so the appender can add while a test streams over the list without
     * locking.
     */
    static final List<String> LOG = new CopyOnWriteArrayList<>();
    static final MinecraftServer SERVER = new MinecraftServer();

    @BeforeAll
    static void loadMod() throws Exception {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        // @BeforeAll runs for every test class, and each class extends this one. The appender
        // named capture exists only after the first run, so later classes skip both adding it
        // again and a second ModLoader.load.
        if (context.getConfiguration().getAppenders().containsKey("capture")) return;
        // Stores only each event's formatted message, not its level or logger name.
        AbstractAppender capture = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getMessage().getFormattedMessage());
            }
        };
        capture.start();
        // Additive is false, so the mod's messages go to capture and are not passed on to the root
        // logger's appenders as well.
        LoggerConfig mod = new LoggerConfig("com.example.lootbag", Level.INFO, false);
        mod.addAppender(capture, Level.INFO, null);
        context.getConfiguration().addAppender(capture);
        context.getConfiguration().addLogger(mod.getName(), mod);
        // Makes loggers the mod already holds pick up the new config, so they reach capture too.
        context.updateLoggers();
        // Loading runs only after capture is in place, so the setup message logged while loading
        // is caught.
        ModLoader.load(LootBagMod.class);
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    static Item bag(String tier) {
        // For example, tier "rare" looks up bountybags:rare_loot_bag.
        return item("bountybags:" + tier + "_loot_bag");
    }

    /** A mob of that type dies in that dimension; gives what it dropped. */
    static List<ItemStack> kill(String type, RegistryKey<World> dimension) {
        ServerWorld world = SERVER.getWorld(dimension);
        // Cleared first so the list read after the event holds only this death's drops.
        world.getEntities().clear();
        LivingEntity mob = (LivingEntity) EntityType.byKey(type).get().create(world);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob));
        // Every remaining entity is cast to ItemEntity; any other kind left in the world would
        // throw ClassCastException.
        return world.getEntities().stream().map(e -> ((ItemEntity) e).getItem()).collect(Collectors.toList());
    }

    /** A player with that luck in the overworld, where nothing lies around. */
    static ServerPlayerEntity player(float luck) {
        ServerWorld world = SERVER.getWorld(World.OVERWORLD);
        world.getEntities().clear();
        return new ServerPlayerEntity(world, "Steve", luck);
    }

    /** The player opens a bag from a stack of them in the selected slot, as the game does. */
    static ServerPlayerEntity open(ServerPlayerEntity player, Item bag, int bags) {
        // currentItem starts at 0, so slot 0 is the selected slot and the main hand holds the
        // bags.
        player.field_71071_by.mainInventory.set(0, new ItemStack(bag, bags));
        bag.func_77659_a(player.field_70170_p, player, Hand.MAIN_HAND);
        return player;
    }

    static ServerPlayerEntity open(Item bag, int bags, float luck) {
        return open(player(luck), bag, bags);
    }

    static int countOf(PlayerEntity player, Item item) {
        // Empty stacks are skipped and only the 36 main slots are summed; the off hand is not
        // counted.
        return player.field_71071_by.mainInventory.stream().filter(s -> !s.func_190926_b() && s.func_77973_b() == item)
                .mapToInt(ItemStack::func_190916_E).sum();
    }
}
