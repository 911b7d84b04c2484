package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's Player: online with full health and food, an empty hand, a server
// handle whose ping is 0; messages to the player are printed.
public class Player implements CommandSender {
    public static class Handle { public int ping; }
    public record Item(String getType) {}
    public record Inventory(Item getItemInMainHand) {}

    private final String name;
    private final Location location;
    private final List<String> permissions;

    public Player(String name, Location location, String... permissions) {
        this.name = name;
        this.location = location;
        this.permissions = List.of(permissions);
    }

    public String getName() { return name; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public Location getLocation() { return location; }
    public Location getEyeLocation() { return location.add(0, 1.62, 0); }
    public double getHealth() { return 20; }
    public int getFoodLevel() { return 20; }
    public Inventory getInventory() { return new Inventory(new Item("AIR")); }
    public Handle getHandle() { return new Handle(); }
    public InetSocketAddress getAddress() { return InetSocketAddress.createUnresolved("127.0.0.1", 25565); }
    public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
}
