/*
 * Checks what a mob's death drops and what logging in unlocks. Each drop test sets the config
 * values it needs, then drop() kills one mob through ModTestBase.kill and reads the single stack
 * left lying in that world. The setup resets the switches and the zombie multiplier before every
 * test. The two tests that change a list setting save the old list and put it back before
 * returning.
 */
package com.example.lootbag;

import static com.example.lootbag.BountyBagsConfig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

class EventHandlerTest extends ModTestBase {
    /**
     * Turns on every switch and dimension bonus the tests rely on and puts the zombie multiplier
     * back to 1.0. This is needed because aPerMobMultiplierOfZeroStopsThatMobsDrops leaves it at
     * 0.0 and switchedOffDropsNothing leaves drops off.
     */
    @BeforeEach
    void dropsOnForHostileMobs() {
        ENABLE_DROPS.set(true);
        USE_ALL_AGGRESSIVE_MOBS.set(true);
        ENABLE_BOSS_SPECIAL_RATES.set(true);
        ENABLE_NETHER_BONUS.set(true);
        ENABLE_END_BONUS.set(true);
        ZOMBIE_DROP_MULTIPLIER.set(1.0);
    }

    /**
     * Sets all four tier chances in one call, highest tier first: legendary, epic, rare, uncommon.
     */
    static void chances(double legendary, double epic, double rare, double uncommon) {
        LEGENDARY_CHANCE.set(legendary);
        EPIC_CHANCE.set(epic);
        RARE_CHANCE.set(rare);
        UNCOMMON_CHANCE.set(uncommon);
    }

    /** The one bag that a mob of that type dropped where it died, or null. */
    static Item drop(String type, RegistryKey<World> dimension) {
        List<ItemStack> drops = kill(type, dimension);
        // The expected size is 0 for an empty list and 1 otherwise, so any death that leaves two
        // or more stacks fails here.
        assertEquals(drops.isEmpty() ? 0 : 1, drops.size());
        return drops.isEmpty() ? null : drops.get(0).func_77973_b();
    }

    @Test
    void aDyingMobDropsTheTierThatTheChanceGives() {
        // A chance of 1 with the rest at 0 forces that one tier. The four calls must therefore
        // give the four bags in turn, and all zeros must give no bag.
        chances(1, 0, 0, 0);
        assertEquals(bag("legendary"), drop("minecraft:zombie", World.OVERWORLD));
        chances(0, 1, 0, 0);
        assertEquals(bag("epic"), drop("minecraft:zombie", World.OVERWORLD));
        chances(0, 0, 1, 0);
        assertEquals(bag("rare"), drop("minecraft:zombie", World.OVERWORLD));
        chances(0, 0, 0, 1);
        assertEquals(bag("uncommon"), drop("minecraft:zombie", World.OVERWORLD));
        chances(0, 0, 0, 0);
        assertNull(drop("minecraft:zombie", World.OVERWORLD));
    }

    @Test
    void netherAndEndMultipliersRaiseTheHigherTiers() {
        for (DoubleValue multiplier : Arrays.asList(NETHER_LEGENDARY_MULTIPLIER, NETHER_EPIC_MULTIPLIER,
                NETHER_RARE_MULTIPLIER, END_LEGENDARY_MULTIPLIER, END_EPIC_MULTIPLIER, END_RARE_MULTIPLIER)) {
            // Doubling each nether and end multiplier turns a 0.5 chance into 0.5 × 2.0 = 1.0.
            // Both dimensions must then give the higher tier rather than the unscaled uncommon
            // chance of 0.5.
            multiplier.set(2.0);
        }
        for (RegistryKey<World> dimension : Arrays.asList(World.THE_NETHER, World.THE_END)) {
            chances(0.5, 0, 0, 0.5);
            assertEquals(bag("legendary"), drop("minecraft:zombie", dimension));
            chances(0, 0.5, 0, 0.5);
            assertEquals(bag("epic"), drop("minecraft:zombie", dimension));
            chances(0, 0, 0.5, 0.5);
            assertEquals(bag("rare"), drop("minecraft:zombie", dimension));
        }
    }

    @Test
    void aPerMobMultiplierOfZeroStopsThatMobsDrops() {
        chances(0, 0, 0, 1);
        // Only the zombie's multiplier is zeroed, so the husk, also a hostile mob, must still drop
        // under the same chances.
        ZOMBIE_DROP_MULTIPLIER.set(0.0);
        assertNull(drop("minecraft:zombie", World.OVERWORLD));
        assertEquals(bag("uncommon"), drop("minecraft:husk", World.OVERWORLD));
    }

    @Test
    void onlyHostileMobsOrListedOnesDrop() {
        chances(0, 0, 0, 1);
        assertNull(drop("minecraft:cow", World.OVERWORLD));
        // The ghast is built as a plain LivingEntity and not a MonsterEntity, so the
        // all-aggressive rule leaves it out just like the cow.
        assertNull(drop("minecraft:ghast", World.OVERWORLD));
        USE_ALL_AGGRESSIVE_MOBS.set(false);
        // Saved so the list can be restored at the end for later tests.
        List<? extends String> allowed = ALLOWED_MOB_TYPES.get();
        ALLOWED_MOB_TYPES.set(Arrays.asList("minecraft:ghast"));
        assertEquals(bag("uncommon"), drop("minecraft:ghast", World.OVERWORLD));
        // With the aggressive switch off and only the ghast listed, even a hostile zombie drops
        // nothing.
        assertNull(drop("minecraft:zombie", World.OVERWORLD));
        ALLOWED_MOB_TYPES.set(allowed);
    }

    @Test
    void switchedOffDropsNothing() {
        chances(0, 0, 0, 1);
        // Uncommon is certain here, so only the switch can account for the missing bag.
        ENABLE_DROPS.set(false);
        assertNull(drop("minecraft:zombie", World.OVERWORLD));
    }

    @Test
    void bossesDropTheirOwnBagByTheBossChance() {
        // Uncommon at 1 would make any normal drop an uncommon bag. A boss bag, or nothing at all,
        // therefore shows that bosses follow their own chance instead.
        chances(0, 0, 0, 1);
        DRAGON_DROP_CHANCE.set(1.0);
        WITHER_DROP_CHANCE.set(0.0);
        assertEquals(bag("dragon"), drop("minecraft:ender_dragon", World.THE_END));
        assertNull(drop("minecraft:wither", World.OVERWORLD));
        WITHER_DROP_CHANCE.set(1.0);
        assertEquals(bag("wither"), drop("minecraft:wither", World.OVERWORLD));
        List<? extends String> bosses = BOSS_MOB_TYPES.get();
        // With the boss list empty the dragon still drops its dragon bag, so that bag does not
        // hang on this list.
        BOSS_MOB_TYPES.set(Collections.emptyList());
        assertEquals(bag("dragon"), drop("minecraft:ender_dragon", World.THE_END));
        BOSS_MOB_TYPES.set(bosses);
    }

    @Test
    void loggingInAwardsTheThreeRecyclingRecipes() {
        ServerPlayerEntity player = player(0);
        // The unlock map keeps insertion order, so the outputs must come in the order the handler
        // unlocked them: rare, epic, legendary.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        List<Item> results = player.getUnlockedRecipes().stream().map(r -> r.getRecipeOutput().func_77973_b())
                .collect(Collectors.toList());
        assertEquals(Arrays.asList(bag("rare"), bag("epic"), bag("legendary")), results);
    }
}
