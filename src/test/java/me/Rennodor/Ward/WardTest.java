/*
 * Drives the plug-in through StandInServer's console. run feeds lines such as "Steve /ward" or
 * "Steve click 10", returns all printed text and leaves the "Minecraft" logger's records in log.
 * states cuts that text into one chunk per player line, and wardrobe rebuilds the expected listing
 * from the parallel tables. Several run calls in one test share the folder and log.
 */
package me.Rennodor.Ward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.event.HandlerList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs the plug-in on the stand-in server, loaded from its plugin.yml on the test class path. */
class WardTest {
    /**
     * SETS and COLORS are indexed by set, PIECES and TYPES by piece; COLORS use the six-digit hex
     * form the server prints.
     */
    private static final String[] SETS = {"Aqua", "Red", "Green", "Ninja"};
    private static final String[] COLORS = {"00FFFF", "FF0000", "008000", "000000"};
    private static final String[] PIECES = {"Helmet", "Chestplate", "Pants", "Boots"};
    private static final String[] TYPES = {"HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"};

    @TempDir
    File folder;
    final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /** Starts the server with the plug-in, runs the console lines and stops it; returns what it printed. */
    String run(String... lines) throws Exception {
        Handler handler = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger("Minecraft").addHandler(handler);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Each new server clears the registered listeners and becomes Bukkit's server, so
            // menus from an earlier run get no clicks.
            StandInServer server = new StandInServer(folder, new PrintStream(out, true, "UTF-8"));
            server.load(getClass().getClassLoader());
            server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // StreamHandler buffers records, so without this flush log may miss the last ones.
            handler.flush();
            Logger.getLogger("Minecraft").removeHandler(handler);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** What the server printed for each console line: the open inventory and the armour worn. */
    static String[] states(String output) {
        // Splits, consuming nothing, before each line that begins "<word> has ", which is where a
        // player's printed state starts. The "wears" line stays in its chunk, and a match at the
        // very start leaves no empty first element.
        return output.split("(?m)^(?=\\w+ has )");
    }

    /** What Steve sees with the wardrobe open: its title and its 17 icons. */
    static String wardrobe() {
        StringBuilder expected = new StringBuilder("Steve has open: \u00A79\u00A7lWardrobe (54 slots)\n");
        for (int piece = 0; piece < 4; piece++) {
            for (int set = 0; set < 4; set++) {
                // Rows by piece, every second column by set: Aqua Helmet lands at 10 + 0 + 0 = 10
                // and Ninja Boots at 10 + 27 + 6 = 43.
                expected.append("  ").append(10 + piece * 9 + set * 2).append(": LEATHER_").append(TYPES[piece]).append(" \"")
                        .append(SETS[set]).append(' ').append(PIECES[piece]).append("\" #").append(COLORS[set]).append('\n');
            }
        }
        return expected + "  53: REDSTONE_LAMP_ON \"\u00A76Close Wardrobe\" [Closes the wardrobe, and returns you to the game!]\n";
    }

    @Test
    void enablingLogsTheVersionWritesTheDefaultConfigOnceAndKeepsAnEditedOne() throws Exception {
        run();
        // (?s) lets .* cross lines, and \R requires a line break right after "Enabled!".
        assertTrue(log.toString().matches("(?s).*INFO: Ward Version \\d[\\w.-]* Enabled!\\R.*"), log.toString());
        File config = new File(folder, "plugins/Ward/config.yml");
        assertEquals("wardrobe-title: Wardrobe", new String(Files.readAllBytes(config.toPath())).trim());
        // The second run finds this edited file in the same folder; the closing assertion shows it
        // was not overwritten.
        Files.write(config.toPath(), "wardrobe-title: Closet\n".getBytes(StandardCharsets.UTF_8));
        String output = run("Steve /ward");
        assertTrue(output.startsWith("Steve has open: \u00A79\u00A7lCloset (54 slots)\n"), output);
        assertEquals("wardrobe-title: Closet", new String(Files.readAllBytes(config.toPath())).trim());
    }

    @Test
    void disablingLogsIt() throws Exception {
        run("stop");
        assertTrue(log.toString().endsWith("INFO: Ward Disabled" + System.lineSeparator()), log.toString());
    }

    @Test
    void wardOpensTheWardrobe() throws Exception {
        // Console messages go straight to the output with no state after them; only Steve's line
        // prints the wardrobe and his armour.
        String output = run("console /ward", "Steve /ward");
        assertEquals("Only players can open the wardrobe.\n" + wardrobe()
                + "Steve wears: helmet none, chestplate none, leggings none, boots none\n", output);
    }

    @Test
    void clickingArmourEquipsItAndKeepsTheMenuOpen() throws Exception {
        String[] states = states(run("Steve /ward", "Steve click 0", "Steve click 10", "Steve click 21", "Steve click 32", "Steve click 43"));
        // Slot 0 holds no icon, so nothing changes. The final state still lists all 17 icons,
        // since cancelled clicks leave the slots filled and the menu open.
        assertEquals(states[0], states[1]);
        assertEquals(wardrobe() + "Steve wears: helmet LEATHER_HELMET #00FFFF, chestplate LEATHER_CHESTPLATE #FF0000, "
                + "leggings LEATHER_LEGGINGS #008000, boots LEATHER_BOOTS #000000\n", states[5]);
    }

    @Test
    void closeWardrobeClosesAndDropsTheMenu() throws Exception {
        String[] states = states(run("Steve /ward", "Steve click 53"));
        assertTrue(states[1].startsWith("Steve has no inventory open\n"), states[1]);
        assertTrue(HandlerList.LISTENERS.isEmpty());
    }

    @Test
    void aClickEquipsOnlyThePlayerWhoseMenuItIs() throws Exception {
        String[] states = states(run("Steve /ward", "Alex /ward", "Alex click 10", "Steve click 0"));
        // Alex's click at 10 must dress only Alex. Steve's click at 0 hits an empty slot, so he
        // still wears nothing.
        assertTrue(states[2].endsWith("Alex wears: helmet LEATHER_HELMET #00FFFF, chestplate none, leggings none, boots none\n"), states[2]);
        assertTrue(states[3].endsWith("Steve wears: helmet none, chestplate none, leggings none, boots none\n"), states[3]);
    }
}
