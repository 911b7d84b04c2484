package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's Player, fed and empty-handed.
public record Player(String getName, Location getLocation, String... permissions) implements CommandSender {
    public static class Handle { public int ping; }
    public record Item(String getType) {}
    public record Inventory(Item getItemInMainHand) {}

    public boolean hasPermission(String permission) { return List.of(permissions).contains(permission); }
    public String getWorld() { return getLocation.world(); }
    public Location getEyeLocation() { return getLocation.add(0, 1.62, 0); }
    /**
     * Health and food stay at 20, and the main hand always holds AIR.
     */
    public double getHealth() { return 20; }
    public int getFoodLevel() { return 20; }
    public Inventory getInventory() { return new Inventory(new Item("AIR")); }
    public Handle getHandle() { return new Handle(); }
    public InetSocketAddress getAddress() { return InetSocketAddress.createUnresolved("127.0.0.1", 0); }
    public void sendMessage(String message) { System.out.println("[to " + getName + "] " + message); }
}
