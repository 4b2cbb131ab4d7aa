/*
 * Checks that loading the mod registers all six bags, gives the creative tab the uncommon bag as
 * its icon and logs the setup line. It also checks that posting a config Loading event logs the
 * current values and ratios.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

class LoadingTest extends ModTestBase {
    @Test
    void loadingRegistersSixBagsTheTabIconAndRunsSetup() {
        for (String tier : new String[] { "uncommon", "rare", "epic", "legendary", "dragon", "wither" }) {
            assertInstanceOf(LootBagItem.class, bag(tier), tier);
        }
        assertEquals(bag("uncommon"), BountyBagsCreativeTab.BOUNTY_BAGS.func_78016_d().func_77973_b());
        assertTrue(LOG.contains("Setting up Bounty Bags Mod"));
    }

    @Test
    void configLoadLogsTheSummary() {
        // Both values are moved off their usual settings so the summary shows a changed ratio. 4
        // must appear beside the other ratios at 9, along with the line about differing ratios.
        // The last two lines restore true and 9.
        BountyBagsConfig.USE_CUSTOM_LOOT.set(false);
        BountyBagsConfig.UNCOMMON_TO_RARE_RATIO.set(4);
        FMLJavaModLoadingContext.get().getModEventBus()
                .post(new ModConfig.Loading(new ModConfig(ModConfig.Type.COMMON, BountyBagsConfig.SPEC, "bountybags")));
        assertTrue(LOG.contains("USE_CUSTOM_LOOT = false"), String.valueOf(LOG));
        assertTrue(LOG.contains("Recycling ratios: uncommonToRare=4, rareToEpic=9, epicToLegendary=9"));
        assertTrue(LOG.stream().anyMatch(line -> line.startsWith("Recycling ratios differ from default")));
        BountyBagsConfig.USE_CUSTOM_LOOT.set(true);
        BountyBagsConfig.UNCOMMON_TO_RARE_RATIO.set(9);
    }
}
