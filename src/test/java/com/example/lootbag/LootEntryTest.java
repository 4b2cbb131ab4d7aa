/*
 * Checks how a loot entry string id:count:weight[:flag] is parsed. The count is held between 1 and
 * 64, too few parts or a non-numeric field gives null, and an optional fifth part sets the
 * enchanted or max-enchanted flag.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.example.lootbag.CustomLootGenerator.LootEntry;

class LootEntryTest {
    @Test
    void parsesIdCountWeightAndHoldsTheCountTo1Through64() {
        LootEntry entry = LootEntry.fromString("minecraft:coal:40:64");
        assertEquals("minecraft:coal", entry.itemId);
        assertEquals(40, entry.count);
        assertEquals(64, entry.weight);
        assertFalse(entry.enchanted || entry.maxEnchanted);
        // Count 0 rises to 1 and count 100 falls to 64, while the weight of 5 passes through.
        assertEquals(1, LootEntry.fromString("minecraft:coal:0:5").count);
        assertEquals(64, LootEntry.fromString("minecraft:coal:100:5").count);
    }

    @Test
    void rejectsFewerThanFourPartsAndNonNumbers() {
        assertNull(LootEntry.fromString("minecraft:coal:1"));
        assertNull(LootEntry.fromString("minecraft:coal:one:5"));
    }

    @Test
    void readsEnchantedAndMaxEnchanted() {
        assertTrue(LootEntry.fromString("minecraft:bow:1:5:enchanted").enchanted);
        // The flag matches regardless of case, and max_enchanted leaves enchanted false.
        LootEntry max = LootEntry.fromString("minecraft:bow:1:5:MAX_ENCHANTED");
        assertTrue(max.maxEnchanted);
        assertFalse(max.enchanted);
    }
}
