/*
 * Checks the settings page through the console's look listings: buttons in slots 0 to 2 that flip
 * settings, a pane from slot 9, filter items from slot 18 that are added by clicking the player's
 * own inventory and removed by a click, and paging. Each test runs one console session and
 * searches or splits its output.
 */
package tk.zalviria.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tk.zalviria.ConsoleTest;

public class SettingsPageTest extends ConsoleTest {

    private static final String LORE = " [\u00a7c\u00a7oClick to remove]";

    @Test
    public void buttonsFlipSettingsAndRedraw() throws Exception {
        // Clicks on the page are cancelled; after one click on each button the page shows Enabled,
        // 64 DIRT for only filling stacks, and Blacklist.
        String out = run("join Steve", "chat Steve /idontwantthat", "click Steve top 0", "click Steve top 1", "click Steve top 2", "look Steve");

        assertTrue(out, out.contains("Steve clicked top 2 (cancelled)\nSettings: Page 1/1\n  0: WOOL:13 x1 \"Enabled\"\n"
                + "  1: DIRT:0 x64 \"Only fill stacks\"\n  2: BANNER:0 x1 \"Blacklist\"\n  9: STAINED_GLASS_PANE:0 x1\n"));
    }

    @Test
    public void ownItemIsAddedOnceAsPlainCopy() throws Exception {
        // Clicking the sword twice adds one entry; entries are damage 0, amount 1 and unenchanted,
        // while Steve's own sword and 60 DIRT stay as they were.
        String out = run("join Steve", "give Steve IRON_SWORD 1 7 DURABILITY", "give Steve DIRT 60", "chat Steve /idontwantthat",
                "click Steve bottom 0", "click Steve bottom 0", "click Steve bottom 1", "look Steve");

        assertTrue(out, out.contains("  18: IRON_SWORD:0 x1" + LORE + "\n  19: DIRT:0 x1" + LORE + "\nSteve's inventory\n"
                + "  0: IRON_SWORD:7 x1 {DURABILITY=1}\n  1: DIRT:0 x60\n"));
    }

    @Test
    public void filterItemIsRemovedAndEmptySlotChangesNothing() throws Exception {
        // Splitting on the click lines gives the look after each click: clicking empty slot 30
        // leaves the page as it was, and clicking slot 18 removes the DIRT.
        String[] looks = run("join Steve", "give Steve DIRT", "chat Steve /idontwantthat", "click Steve bottom 0", "look Steve",
                "click Steve top 30", "look Steve", "click Steve top 18", "look Steve").split("Steve clicked .*\n");

        assertTrue(looks[1], looks[1].contains("  18: DIRT:0 x1" + LORE));
        assertEquals(looks[1], looks[2]);
        assertFalse(looks[3], looks[3].contains("18: "));
    }

    @Test
    public void nextPageOnlyWhereItHoldsItems() throws Exception {
        StringBuilder filter = new StringBuilder(STEVE + ":\n  item_filter:\n");
        // Page 2 holds only the 37th entry (damage 36) in slot 18, so page 1 holds 36 and there
        // are two pages.
        for (int i = 0; i < 37; i++) {
            filter.append("  - {type: WOOL, damage: " + i + ", amount: 1}\n");
        }
        seedConfig(filter.toString());
        String[] looks = run("join Steve", "chat Steve /idontwantthat", "look Steve", "click Steve top 8", "look Steve", "click Steve top 7",
                "look Steve", "join Alex", "chat Alex /idontwantthat", "look Alex").split("Steve clicked .*\n");

        assertTrue(looks[0], looks[0].contains("Settings: Page 1/2\n") && looks[0].contains("  8: PAPER:0 x1 \"Next page\"\n"));
        assertTrue(looks[1], looks[1].contains("Settings: Page 2/2\n") && looks[1].contains("  7: PAPER:0 x1 \"Previous page\"\n")
                && looks[1].contains("  18: WOOL:36 x1" + LORE + "\nSteve's inventory"));
        assertFalse(looks[1], looks[1].contains("Next page"));
        // Alex has no filter and gets page 1/1 with no next button, so the page count follows each
        // player's own filter.
        String alex = looks[2].substring(looks[2].indexOf("Settings: Page 1/1"));
        assertTrue(looks[2], looks[2].startsWith("Settings: Page 1/2\n") && !alex.contains("Next page"));
    }

    @Test
    public void closingThePageSavesSettings() throws Exception {
        run("join Steve", "chat Steve /idontwantthat", "click Steve top 0", "close Steve", "quit Steve");

        assertEquals(true, savedSettings().get("enabled"));
    }
}
