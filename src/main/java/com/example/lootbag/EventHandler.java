/*
 * Listens on the Forge event bus for player logins and mob deaths. On login it looks up three
 * recycling recipes by id and passes whichever resolve to the player's func_195065_a. On a mob
 * death it reads the config to decide whether the mob qualifies. It then rolls either one
 * boss-specific chance or one random draw against stacked tier thresholds, adjusted by dimension
 * and per-mob multipliers, and spawns at most one bag at the entity. Settings are read through
 * BountyBagsConfig and ItemRegistry; the class itself holds only a logger and two dimension ids.
 */
package com.example.lootbag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "bountybags", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandler {
    /**
     * Debug lines reach the log only when the logging backend enables debug level, independently
     * of the ENABLE_DEBUG_LOGGING config flag.
     */
    private static final Logger LOGGER = LogManager.getLogger();
    
    /**
     * Event handler for player login to award recycling recipes
     * This ensures existing players who join the server will get the recycling recipes
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayerEntity instances are handled; the cast on the next line depends on this
        // check.
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity serverPlayer = (ServerPlayerEntity) event.getPlayer();
        // The lookup chain below calls methods on this same value once per recipe id, so it must
        // not be null.
        if (serverPlayer.func_184102_h() == null) return; // Extra safety check
        
        // Fixed ids in the mod's namespace; a new recycling tier needs its id added here.
        List<ResourceLocation> recipeIds = Arrays.asList(
            new ResourceLocation("bountybags", "uncommon_to_rare_recycling"),
            new ResourceLocation("bountybags", "rare_to_epic_recycling"),
            new ResourceLocation("bountybags", "epic_to_legendary_recycling")
        );
        
        List<IRecipe<?>> toAward = new ArrayList<>();
        // Each id resolves to an Optional, and ids with no loaded recipe are skipped, so toAward
        // ends up with zero to three recipes.
        recipeIds.forEach((id) -> {
            serverPlayer.func_184102_h().func_199529_aN().func_215367_a(id).ifPresent(toAward::add);
        });
        
        // When none of the ids resolve, there is nothing to grant and nothing is logged.
        if (!toAward.isEmpty()) {
            // Only linkage errors from a method or class absent at runtime are caught; any other
            // exception propagates to the event bus.
            try {
                serverPlayer.func_195065_a(toAward);
                LOGGER.debug("Awarded recycling recipes to player {}", serverPlayer.func_200200_C_().getString());
            } catch (NoSuchMethodError | NoClassDefFoundError e) {
                // Method not available - players can still craft if they have the ingredients
                LOGGER.warn("Could not award recycling recipes to player (method unavailable). Player can still craft if they have ingredients.");
            }
        }
    }

    /**
     * Compared with the id of the world where the mob died, to decide whether the Nether and End
     * bonuses apply.
     */
    private static final ResourceLocation NETHER_DIM = new ResourceLocation("minecraft", "the_nether");
    private static final ResourceLocation END_DIM = new ResourceLocation("minecraft", "the_end");

    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // Master switch; with drops disabled nothing below runs, not even the debug line.
        if (!BountyBagsConfig.ENABLE_DROPS.get())
            return;

        // Debug log that we're processing this event
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            // Logged before the side check below, so it can appear for deaths on either side.
            LOGGER.debug("Processing mob death event for entity: {}", event.getEntity().func_200600_R());
        }

        // Returns early when field_72995_K is set on the entity's world, so no roll or drop
        // happens in that case.
        if (event.getEntity().field_70170_p.field_72995_K)
            return;

        // The cast at 81 relies on this check.
        if (!(event.getEntity().field_70170_p instanceof ServerWorld))
            return;

        Entity entity = event.getEntity();
        ServerWorld serverLevel = (ServerWorld) entity.field_70170_p;

        EntityType<?> entityType = entity.func_200600_R();

        // The resulting id string, such as "minecraft:zombie", is what the config lists and the
        // switch helpers compare against; toString is only a fallback for an unregistered type.
        String entityTypeString = entityType.getRegistryName() == null ? entityType.toString()
                : entityType.getRegistryName().toString();

        ItemStack lootBag = ItemStack.field_190927_a;

        // Bounty Bag Drop for Bosses
        List<String> bossMobs = BountyBagsConfig.getEffectiveBossMobTypes();
        // Bosses come from the config's effective list, so a boss qualifies even when it is not a
        // MonsterEntity or is absent from ALLOWED_MOB_TYPES.
        boolean isBoss = bossMobs.contains(entityTypeString);

        // Check if mob should drop bags based on config settings
        boolean canDropBags = false;
        // Two eligibility modes: any MonsterEntity, or only ids listed in ALLOWED_MOB_TYPES.
        // Bosses pass in both modes.
        if (BountyBagsConfig.USE_ALL_AGGRESSIVE_MOBS.get()) {
            // Check if it's any aggressive mob (a MonsterEntity) OR a boss
            canDropBags = (entity instanceof MonsterEntity) || isBoss;
        } else {
            // Use the specific ALLOWED_MOB_TYPES list + bosses
            List<? extends String> allowedMobs = BountyBagsConfig.ALLOWED_MOB_TYPES.get();
            canDropBags = allowedMobs.contains(entityTypeString) || isBoss;
        }

        if (!canDropBags)
            return;

        // Handle boss-specific drops with special rates
        if (isBoss && BountyBagsConfig.ENABLE_BOSS_SPECIAL_RATES.get()) {
            // A configured boss other than the dragon or wither gets chance 0.0 and a null item,
            // so it drops nothing on this path. With special rates disabled, a boss falls through
            // to the regular tier roll instead.
            double bossChance = getBossDropChance(entityTypeString);
            Item bossLootBag = getBossLootBagItem(entityTypeString);

            // Math.random returns a value in [0,1), so a chance of 0.25 drops on about a quarter
            // of kills, 1.0 on every kill and 0.0 on none.
            if (bossLootBag != null && Math.random() < bossChance) {
                lootBag = new ItemStack(bossLootBag);
            }

            // lootBag still holds field_190927_a unless the roll succeeded, and this check skips
            // both the log and the spawn in that case.
            if(!lootBag.func_190926_b()) {
                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                    LOGGER.debug("Dropping {} at position {} in dimension {} from boss mob type: {}",
                            lootBag.func_77973_b().func_200296_o().getString(), entity.func_233580_cy_(),
                            serverLevel.func_234923_W_().func_240901_a_(),
                            entityTypeString);
                } else {
                    // Without debug logging, each drop is still logged once at info level.
                    LOGGER.info("Dropped {} from boss {} at {}", lootBag.func_200301_q().getString(),
                            entityTypeString, entity.func_233580_cy_());
                }
                // Spawns the stack in the world at the entity's position.
                entity.func_199701_a_(lootBag);
            }
            // Returns whether or not a boss bag dropped, so a boss handled here never also gets a
            // regular tier bag.
            return;
        }

        // Regular bag drops
        boolean isInNether = BountyBagsConfig.ENABLE_NETHER_BONUS.get()
                && serverLevel.func_234923_W_().func_240901_a_().equals(NETHER_DIM);
        // Each bonus needs both its config flag and a matching dimension id, and one id cannot
        // equal both constants, so at most one bonus applies.
        boolean isInEnd = BountyBagsConfig.ENABLE_END_BONUS.get()
                && serverLevel.func_234923_W_().func_240901_a_().equals(END_DIM);

        // Get base drop chances from config
        double legendary = BountyBagsConfig.LEGENDARY_CHANCE.get();
        double epic = BountyBagsConfig.EPIC_CHANCE.get();
        double rare = BountyBagsConfig.RARE_CHANCE.get();
        double uncommon = BountyBagsConfig.UNCOMMON_CHANCE.get();

        // Apply dimension-specific multipliers
        if (isInNether) {
            // Scales only the top three tiers; the uncommon chance stays at its base value in this
            // dimension.
            legendary *= BountyBagsConfig.NETHER_LEGENDARY_MULTIPLIER.get();
            epic *= BountyBagsConfig.NETHER_EPIC_MULTIPLIER.get();
            rare *= BountyBagsConfig.NETHER_RARE_MULTIPLIER.get();
            // Uncommon remains unchanged in Nether
        }

        if (isInEnd) {
            legendary *= BountyBagsConfig.END_LEGENDARY_MULTIPLIER.get();
            epic *= BountyBagsConfig.END_EPIC_MULTIPLIER.get();
            rare *= BountyBagsConfig.END_RARE_MULTIPLIER.get();
            // Uncommon remains unchanged in End
        }

        // Debug log the applied dimension bonuses
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            if (isInNether) {
                LOGGER.debug("Applied Nether bonuses - Legendary: {}x, Epic: {}x, Rare: {}x",
                        BountyBagsConfig.NETHER_LEGENDARY_MULTIPLIER.get(),
                        BountyBagsConfig.NETHER_EPIC_MULTIPLIER.get(),
                        BountyBagsConfig.NETHER_RARE_MULTIPLIER.get());
            }
            if (isInEnd) {
                LOGGER.debug("Applied End bonuses - Legendary: {}x, Epic: {}x, Rare: {}x",
                        BountyBagsConfig.END_LEGENDARY_MULTIPLIER.get(),
                        BountyBagsConfig.END_EPIC_MULTIPLIER.get(),
                        BountyBagsConfig.END_RARE_MULTIPLIER.get());
            }
        }

        // Apply individual mob drop multipliers
        double mobMultiplier = getIndividualMobMultiplier(entityTypeString);
        // Applied after the dimension bonus, so the two compound: a base rare chance of 0.05 with
        // a Nether multiplier of 2.0 and a mob multiplier of 1.5 becomes 0.15.
        if (mobMultiplier != 1.0) {
            legendary *= mobMultiplier;
            epic *= mobMultiplier;
            rare *= mobMultiplier;
            uncommon *= mobMultiplier; // Individual multipliers affect all rarities
        }

        // Stacking the chances into cumulative cutoffs lets one draw pick at most one bag. For
        // example, chances 0.01, 0.04, 0.10 and 0.25 give cutoffs 0.01, 0.05, 0.15 and 0.40. A
        // draw of 0.12 then yields rare, and any draw of 0.40 or more yields nothing. If the
        // cutoffs pass 1.0, the lower tiers lose the excess.
        double legendaryThreshold = legendary;
        double epicThreshold = legendaryThreshold + epic;
        double rareThreshold = epicThreshold + rare;
        double uncommonThreshold = rareThreshold + uncommon;

        double rand = Math.random();
        // Checked from rarest to commonest so each range matches its cutoff.
        if (rand < legendaryThreshold) {
            lootBag = new ItemStack(ItemRegistry.LEGENDARY_LOOT_BAG.get());
        } else if (rand < epicThreshold) {
            lootBag = new ItemStack(ItemRegistry.EPIC_LOOT_BAG.get());
        } else if (rand < rareThreshold) {
            lootBag = new ItemStack(ItemRegistry.RARE_LOOT_BAG.get());
        } else if (rand < uncommonThreshold) {
            lootBag = new ItemStack(ItemRegistry.UNCOMMON_LOOT_BAG.get());
        }

        if(!lootBag.func_190926_b()) {
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Dropping {} at position {} in dimension {} from mob type: {}",
                        lootBag.func_77973_b().func_200296_o().getString(), entity.func_233580_cy_(),
                        serverLevel.func_234923_W_().func_240901_a_(),
                        entityTypeString);
            } else {
                LOGGER.info("Dropped {} from {} at {}", lootBag.func_200301_q().getString(), entityTypeString,
                        entity.func_233580_cy_());
            }
            // Spawns the chosen regular bag at the entity; when no tier was chosen, the check
            // above skips this.
            entity.func_199701_a_(lootBag);
        }
    }

    // Helper method to get boss loot bag item, or null if the boss has none
    private static Item getBossLootBagItem(String entityTypeString) {
        // Only the ender dragon and wither map to boss bags; the null default is caught by the
        // null check in the caller.
        switch (entityTypeString) {
            case "minecraft:ender_dragon":
                return ItemRegistry.DRAGON_LOOT_BAG.get();
            case "minecraft:wither":
                return ItemRegistry.WITHER_LOOT_BAG.get();
            default:
                return null;
        }
    }

    // Helper method to get boss drop chance from config
    private static double getBossDropChance(String entityTypeString) {
        // The 0.0 default can never exceed a Math.random draw, so unknown bosses never drop
        // through this path.
        switch (entityTypeString) {
            case "minecraft:ender_dragon":
                return BountyBagsConfig.DRAGON_DROP_CHANCE.get();
            case "minecraft:wither":
                return BountyBagsConfig.WITHER_DROP_CHANCE.get();
            default:
                return 0.0;
        }
    }

    // Helper method to get individual mob drop multipliers
    private static double getIndividualMobMultiplier(String entityTypeString) {
        // Cave spiders share the spider multiplier, and every other id gets 1.0, which the caller
        // treats as no change.
        switch (entityTypeString) {
            case "minecraft:zombie":
                return BountyBagsConfig.ZOMBIE_DROP_MULTIPLIER.get();
            case "minecraft:skeleton":
                return BountyBagsConfig.SKELETON_DROP_MULTIPLIER.get();
            case "minecraft:creeper":
                return BountyBagsConfig.CREEPER_DROP_MULTIPLIER.get();
            case "minecraft:spider":
            case "minecraft:cave_spider":
                return BountyBagsConfig.SPIDER_DROP_MULTIPLIER.get();
            case "minecraft:enderman":
                return BountyBagsConfig.ENDERMAN_DROP_MULTIPLIER.get();
            default:
                return 1.0; // Default multiplier (no change)
        }
    }

}
