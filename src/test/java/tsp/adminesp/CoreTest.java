/*
 * Runs the plugin end to end on a stubbed server and checks the console output, the viewer list
 * and the shared hologram list. Each test boots through serve with a chosen set of other plugins
 * and adds two players. Both players run the command, then twenty ticks pass. The config file is
 * deleted before each boot, so a file written by an earlier boot cannot change the result.
 */
package tsp.adminesp;

import static com.gmail.filoghost.holographicdisplays.api.HologramsAPI.*;
import static org.bukkit.Bukkit.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import me.rerere.matrix.api.*;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CoreTest {
    final Path config = Path.of("plugins/AdminESP/config.yml");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Player alice = new Player("alice", new Location("world", 0, 64, 0), "adminesp.use");
    final Player bob = new Player("bob", new Location("world", 3, 64, 4));

    /**
     * Bob lacks the adminesp.use permission that alice holds, so the command test expects only
     * alice among the viewers. Bob's three KILLAURA violations feed the violation count in the
     * hologram text.
     */
    Core serve(String... plugins) throws Exception {
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out));
        Core core = (Core) start(plugins);
        getOnlinePlayers().addAll(List.of(alice, bob));
        MatrixAPI.violations.put(bob, Map.of(HackType.KILLAURA, 3));
        dispatch(bob, "adminesp");
        dispatch(alice, "adminesp");
        tick(20);
        return core;
    }

    @Test
    public void enable() throws Exception {
        assertTrue(serve("HolographicDisplays", "PlaceholderAPI").isEnabled());
        assertTrue(out.toString().matches("(?s).*PlaceholderAPI!.*Done.*v1.0.*\\[tsp]\n.*"));
        // Booting without HolographicDisplays is expected to leave the plugin disabled.
        assertFalse(serve("Matrix").isEnabled());
        Files.writeString(config, "enable: false");
        assertFalse(start("HolographicDisplays").isEnabled());
    }

    @Test
    public void command() throws Exception {
        Core core = serve("HolographicDisplays");
        assertEquals(List.of(alice), core.viewers);
        dispatch(alice, "adminesp");
        assertTrue(core.viewers.isEmpty());
        assertTrue(out.toString().matches("[^&]*] .aESP on\n[^&]*alice turned ESP .eON\n[^&]*ESP off\n[^&]*OFF\n"));
    }

    @Test
    public void holograms() throws Exception {
        serve("HolographicDisplays", "PlaceholderAPI", "Matrix");
        // Bob's hologram is expected at index 1. He stands 3 blocks from alice on x and 4 on z,
        // which gives the 5.0 blocks shown in its text.
        var hologram = holograms.get(1);
        assertEquals("Location[world=world, x=3.0, y=66.62, z=4.0] [\u00a7ebob (bob), 5.0 blocks, 20.0 hp, 20 food, holding AIR, ping 0, "
                + "127.0.0.1, violations: 3] seen by [alice]", hologram.toString());
        tick(9);
        assertTrue(holograms.contains(hologram));
        getOnlinePlayers().add(new Player("carol", new Location("nether", 0, 64, 0)));
        tick(1);
        assertFalse(holograms.contains(hologram));
        assertEquals("- blocks, 20.0 hp, 20 food", holograms.get(2).lines.get(1));
        getOnlinePlayers().remove(alice);
        tick(10);
        assertTrue(holograms.isEmpty());
    }
}
