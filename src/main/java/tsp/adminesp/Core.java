/*
 * Shows each player who has toggled the view on a floating text panel above every online player,
 * visible only to that viewer. The command handler adds or removes the sender in the shared
 * viewers list, and a repeating task started at enable pairs every online player with every viewer
 * and calls adminview. adminview builds a hologram from the config "info" lines with placeholders
 * filled in, shows it to one viewer and schedules its deletion. Enabling returns before that task
 * is scheduled when the config "enable" flag is false or HolographicDisplays is not enabled.
 */
package tsp.adminesp;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI;
import me.rerere.matrix.api.HackType;
import me.rerere.matrix.api.MatrixAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Core extends JavaPlugin {

    public void onEnable() {
        print("Loading...", "i");
        // This runs before any config read, so a first start writes the bundled config.yml before
        // the enable flag is checked.
        saveDefaultConfig();
        if(!getConfig().getBoolean("enable")) {
            print(" >>> Plugin is disabled in the config.yml <<< ", "s");
            setEnabled(false);
            return;
        }
        // adminview creates holograms through the HolographicDisplays API, so the plugin cannot
        // work without it; PlaceholderAPI stays optional and is only logged here, then checked
        // again per line in adminview.
        if(!Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays")) {
            print("*** HolographicDisplays is not installed or not enabled. ***", "s");
            print("*** AdminESP will be disabled. ***", "s");
            setEnabled(false);
            return;
        }
        if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            print("Found PlaceholderAPI!", "i");
        }
        print("Done!", "i");
        print("Running AdminESP " + ChatColor.YELLOW + "v" + Bukkit.getPluginManager().getPlugin("AdminESP").getDescription().getVersion()
        + ChatColor.GRAY + " by " + ChatColor.RED + Bukkit.getPluginManager().getPlugin("AdminESP").getDescription().getAuthors(), "i");
        // Starts 20 ticks after enable, then repeats every update-interval ticks. Each pass builds
        // a fresh hologram per online player per viewer, viewers themselves included. Each
        // lasts delete-interval ticks.
        new BukkitRunnable() {
            public void run() {
                // Drops viewers who have logged off, so no holograms are built for them and they
                // do not stay in the list.
                viewers.retainAll(Bukkit.getOnlinePlayers());
                for(Player online : Bukkit.getOnlinePlayers()) {
                    for(Player viewer : viewers) {
                        adminview(online, viewer);
                    }
                }
            }
        }.runTaskTimer(this, 20, getConfig().getInt("update-interval"));
    }

    /**
     * The type picks the colour, ignoring case: "i" plain, "w" yellow, "s" dark red. Any other
     * type matches none of the three checks and prints nothing.
     */
    public void print(String consoleMessage, String type) {
        String prefix = ChatColor.GRAY + "[" + ChatColor.YELLOW + "AdminESP" + ChatColor.GRAY + "] ";
        if(type.equalsIgnoreCase("i")) {
            Bukkit.getConsoleSender().sendMessage(prefix + consoleMessage);
        }
        if(type.equalsIgnoreCase("w")) {
            Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + consoleMessage);
        }
        if(type.equalsIgnoreCase("s")) {
            Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.DARK_RED + consoleMessage);
        }
    } 

    /**
     * Shared by onCommand and the repeating task, both on the server thread. A player is in it at
     * most once, because onCommand removes a present player instead of adding them again.
     */
    public ArrayList<Player> viewers = new ArrayList<>();

    /**
     * Always returns true, so Bukkit never shows a usage message; non-players and players without
     * adminesp.use get no reply. Each call by a permitted player flips them between on and off.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("adminesp")){
            if((sender instanceof Player)){
                Player player = (Player) sender;
                if(player.hasPermission("adminesp.use")){
                    boolean log = getConfig().getBoolean("console-log");
                    if(viewers.contains(player)) {
                        viewers.remove(player);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                        getConfig().getString("messages.adminesp-disabled")));
                        if(log) {
                            print(ChatColor.translateAlternateColorCodes('&', 
                            getConfig().getString("console-log-format")
                            .replace("%player%", player.getName())
                            .replace("%mode%", "OFF")), "i");
                        }
                        return true;
                    }
                    viewers.add(player);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    getConfig().getString("messages.adminesp-enabled")));
                    if(log) {
                        print(ChatColor.translateAlternateColorCodes('&', 
                        getConfig().getString("console-log-format")
                        .replace("%player%", player.getName())
                        .replace("%mode%", "ON")), "i");
                    }
                    return true;
                } else return true;
            } else return true;
        } else return true;
    }

    public void adminview(Player player, Player admin) {
        // The offset is read as an int, so it moves in whole blocks: an eye height of 65.6 with
        // height 1 puts the hologram at 66.6.
        Hologram hologram = HologramsAPI.createHologram(this, player.getEyeLocation().add(0, getConfig().getInt("height"), 0));
        try {
            // getHandle is looked up by reflection on the player's runtime class, and its public
            // "ping" field is read from the returned object.
            Object entityPlayer = player.getClass().getMethod("getHandle").invoke(player);
            int ping = (int) entityPlayer.getClass().getField("ping").get(entityPlayer);
            for(String info : getConfig().getStringList("info")) {
                String newinfo = ChatColor.translateAlternateColorCodes('&', info
                .replace("%player%", player.getName()) // %player%
                .replace("%distance%", player.getWorld().equals(admin.getWorld()) ? String.valueOf(player.getLocation().distance(admin.getLocation())) : "-") // %distance%
                .replace("%hp%", String.valueOf(player.getHealth())) // %hp%
                .replace("%food%", String.valueOf(player.getFoodLevel())) // %food%
                .replace("%holding%", player.getInventory().getItemInMainHand().getType().toString()) // %holding%
                .replace("%ping%", String.valueOf(ping)) // %ping%
                .replace("%ip%", player.getAddress().getHostName())); // %ip%
                // Runs after the built-in tokens are replaced, so PlaceholderAPI only sees tokens
                // this method does not handle.
                if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    newinfo = PlaceholderAPI.setPlaceholders(player, newinfo);
                }
                if(Bukkit.getPluginManager().isPluginEnabled("Matrix")) {
                    // The token always receives the KILLAURA violation count, whatever other hack
                    // types Matrix tracks.
                    newinfo = newinfo.replace("%matrix_volLevel%", String.valueOf(MatrixAPI.getViolations(player, HackType.KILLAURA)));
                }
                hologram.appendTextLine(newinfo);
            }
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
                | SecurityException | NoSuchFieldException e) {
            // A reflection failure happens before the loop, so the hologram stays empty but is
            // still hidden, shown to the viewer and scheduled for deletion below.
            getLogger().warning("Something went wrong - Please contact developer! | Stack Trace: ");
            e.printStackTrace();
        }
        // Hiding by default comes before showTo, so only this viewer sees it, including when the
        // viewer is the target.
        hologram.getVisibilityManager().setVisibleByDefault(false);
        hologram.getVisibilityManager().showTo(admin);
        // The first run comes delete-interval ticks after creation and cancels itself, so each
        // hologram is deleted exactly once, on that run.
        new BukkitRunnable() {
            public void run() {
                hologram.delete();
                // the hologram only needs deleting once
                cancel();
            }
        }.runTaskTimer(this, getConfig().getInt("delete-interval"), getConfig().getInt("delete-interval"));
    }

}
