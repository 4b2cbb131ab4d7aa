// Stand-in for Minecraft: what a loot table is rolled with.
package net.minecraft.loot;

import java.util.Random;

import net.minecraft.world.server.ServerWorld;

public class LootContext {
    private final Random random;

    private LootContext(Random random) {
        this.random = random;
    }

    public Random getRandom() {
        return random;
    }

    /** Parameters and luck feed conditions and entry qualities, which the tables read here do not have. */
    public static class Builder {
        private final ServerWorld world;

        public Builder(ServerWorld world) {
            this.world = world;
        }

        /** withParameter */
        public <T> Builder func_216015_a(LootParameter<T> parameter, T value) {
            return this;
        }

        /** withLuck */
        public Builder func_186469_a(float luck) {
            return this;
        }

        /** build: rolls with the world's random. */
        public LootContext func_216022_a(LootParameterSet set) {
            return new LootContext(world.field_73012_v);
        }
    }
}
