/*
 * Mod entry point. Its constructor registers the common config spec, the creative tab and the item
 * registry on the mod event bus, then subscribes this instance so that commonSetup, which only
 * logs, runs during common setup.
 */
package com.example.lootbag;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(LootBagMod.MODID)
public class LootBagMod {
    /**
     * Matches the namespace used in the bag loot table locations.
     */
    public static final String MODID = "bountybags";
    private static final Logger LOGGER = LogManager.getLogger();

    public LootBagMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BountyBagsConfig.SPEC);

        // Register creative tab
        BountyBagsCreativeTab.register(modEventBus);

        // Register items
        ItemRegistry.register(modEventBus);

        modEventBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Setting up Bounty Bags Mod");
    }
}
