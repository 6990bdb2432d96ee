/*
 * Checks through the stub console that the command refuses the console itself and, for a player,
 * opens page 1 with the default buttons: Disabled, not only filling stacks, and Whitelist.
 */
package tk.zalviria.commands;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tk.zalviria.ConsoleTest;

public class IDontWantThatCommandTest extends ConsoleTest {

    @Test
    public void opensPageOneForPlayersOnly() throws Exception {
        String out = run("join Steve", "idontwantthat", "look Steve", "chat Steve /idontwantthat", "look Steve");

        assertTrue(out, out.contains("[console] Only players can use this command.\nSteve's inventory\nSettings: Page 1/1\n"
                + "  0: WOOL:14 x1 \"Disabled\"\n  1: DIRT:0 x1 \"Don't only fill stacks\"\n  2: BANNER:0 x1 \"Whitelist\" base WHITE\n"));
    }
}
