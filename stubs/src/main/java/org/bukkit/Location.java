package org.bukkit;

// Stand-in for Bukkit's Location: a point in the world.
public record Location(double x, double y, double z) {
    public Location add(double x, double y, double z) { return new Location(this.x + x, this.y + y, this.z + z); }
    public double distance(Location o) { return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z); }
}
