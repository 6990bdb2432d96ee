/*
 * Checks through the stub console how a player's filter decides pickups, reading lines of the form
 * "picked up N X, M stay", where M is what is left on the ground. Settings come from page clicks
 * or from a config.yml seeded under Steve's UUID, and the last test reads the saved file across
 * three console runs.
 */
package tk.zalviria.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import tk.zalviria.ConsoleTest;

public class ItemCollectListenerTest extends ConsoleTest {

    @Test
    public void filterDecidesWhatIsPickedUp() throws Exception {
        // With the filter off, 2 PAPER go in; once the DIRT is added and the filter is on as a
        // whitelist, 5 DIRT go in and 3 PAPER stay; after slot 2 makes it a blacklist, 4 DIRT stay
        // and 1 PAPER goes in.
        String out = run("join Steve", "give Steve DIRT 1 0 DURABILITY", "pickup Steve PAPER 2", "chat Steve /idontwantthat",
                "click Steve bottom 0", "click Steve top 0", "close Steve", "pickup Steve DIRT 5", "pickup Steve PAPER 3",
                "chat Steve /idontwantthat", "click Steve top 2", "close Steve", "pickup Steve DIRT 4", "pickup Steve PAPER 1");

        assertTrue(out, out.contains("picked up 2 PAPER, 0 stay") && out.contains("picked up 5 DIRT, 0 stay")
                && out.contains("picked up 0 PAPER, 3 stay") && out.contains("picked up 0 DIRT, 4 stay")
                && out.contains("picked up 1 PAPER, 0 stay"));
    }

    @Test
    public void damagedToolMatchesFilterAndKeepsItsDamage() throws Exception {
        // The filter holds the sword at damage 0, yet one at damage 30 is taken and lands in slot
        // 1, still at 30.
        String out = run("join Steve", "give Steve IRON_SWORD 1 9", "chat Steve /idontwantthat", "click Steve bottom 0",
                "click Steve top 0", "close Steve", "pickup Steve IRON_SWORD 1 30", "look Steve");

        assertTrue(out, out.contains("picked up 1 IRON_SWORD, 0 stay") && out.contains("  1: IRON_SWORD:30 x1\n"));
    }

    @Test
    public void onlyFillStacksTopsUpHeldStacks() throws Exception {
        seedConfig(STEVE + ": {enabled: true, fill_stacks: true, item_filter: [{type: DIRT, damage: 0, amount: 1}]}\n");
        // With no DIRT held, all 10 stay; the 50 held take 10 to reach 60; the next 10 add only 4,
        // up to 64, and 6 stay.
        String out = run("join Steve", "pickup Steve DIRT 10", "give Steve DIRT 50", "pickup Steve DIRT 10", "pickup Steve DIRT 10",
                "look Steve");

        assertTrue(out, out.contains("picked up 0 DIRT, 10 stay") && out.contains("picked up 10 DIRT, 0 stay")
                && out.contains("picked up 4 DIRT, 6 stay") && out.endsWith("Steve's inventory\n  0: DIRT:0 x64\n"));
    }

    @Test
    public void settingsAreSavedAndComeBackAfterRestart() throws Exception {
        run("join Steve", "quit Steve");
        assertEquals(Map.of("enabled", false, "fill_stacks", false, "whitelist", true, "item_filter", Collections.emptyList()),
                savedSettings());

        // This run has no close or quit, yet afterwards the file holds the flipped values and the
        // DIRT entry.
        run("join Steve", "give Steve DIRT", "chat Steve /idontwantthat", "click Steve bottom 0", "click Steve top 0",
                "click Steve top 1", "click Steve top 2");
        assertEquals(Map.of("enabled", true, "fill_stacks", true, "whitelist", false,
                "item_filter", Collections.singletonList(Map.of("type", "DIRT", "damage", 0, "amount", 1))), savedSettings());

        String out = run("join Steve", "chat Steve /idontwantthat", "look Steve");
        assertTrue(out, out.contains("  0: WOOL:13 x1 \"Enabled\"\n  1: DIRT:0 x64 \"Only fill stacks\"\n  2: BANNER:0 x1 \"Blacklist\"\n")
                && out.contains("  18: DIRT:0 x1 "));
    }
}
