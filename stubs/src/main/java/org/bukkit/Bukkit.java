package org.bukkit;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import java.util.*;
import me.rerere.matrix.api.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

// Stand-in for a Minecraft server behind Bukkit's API; main is a short example run.
public final class Bukkit {
    public record PluginManager(List<String> others, Map<String, JavaPlugin> plugins) {
        public JavaPlugin getPlugin(String name) { return plugins.get(name); }
        /**
         * Answers from the names passed to start rather than from any plugin's enabled state, as
         * Bukkit does.
         */
        public boolean isPluginEnabled(String name) { return others.contains(name); }
    }

    public static final List<BukkitRunnable> tasks = new ArrayList<>();
    public static long ticks;
    private static final List<Player> players = new ArrayList<>();
    private static PluginManager manager;

    public static PluginManager getPluginManager() { return manager; }
    public static CommandSender getConsoleSender() { return System.out::println; }
    /**
     * Hands out the mutable list itself, which the tests add to, while Bukkit returns an
     * unmodifiable view.
     */
    public static List<Player> getOnlinePlayers() { return players; }

    public static JavaPlugin start(String... others) throws ReflectiveOperationException {
        tasks.clear();
        players.clear();
        HologramsAPI.holograms.clear();
        manager = new PluginManager(List.of(others), new HashMap<>());
        String main = new YamlConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml")).getString("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        manager.plugins.put(plugin.getDescription().getString("name"), plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public static void dispatch(CommandSender sender, String label) {
        for (JavaPlugin plugin : manager.plugins.values()) {
            if (plugin.isEnabled() && plugin.getDescription().getString("commands." + label) != null) {
                plugin.onCommand(sender, new Command(label), label, new String[0]);
            }
        }
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            new ArrayList<>(tasks).forEach(BukkitRunnable::tick);
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        start(args);
        Player alice = new Player("alice", new Location("world", 0, 64, 0), "adminesp.use");
        Player bob = new Player("bob", new Location("world", 3, 64, 4));
        players.addAll(List.of(alice, bob));
        MatrixAPI.violations.put(bob, Map.of(HackType.KILLAURA, 3));
        dispatch(bob, "adminesp");
        dispatch(alice, "adminesp");
        tick(20);
        System.out.println("Holograms up at tick 20:");
        HologramsAPI.holograms.forEach(System.out::println);
        dispatch(alice, "adminesp");
        tick(40);
        System.out.println("Holograms up at tick 60:");
        HologramsAPI.holograms.forEach(System.out::println);
    }
}
