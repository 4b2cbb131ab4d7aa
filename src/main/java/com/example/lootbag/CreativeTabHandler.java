/*
 * An empty class marked as a subscriber on the bountybags mod event bus.
 */
package com.example.lootbag;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bountybags", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabHandler {
}
