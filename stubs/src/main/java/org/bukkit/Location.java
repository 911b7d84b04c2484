package org.bukkit;

// Stand-in for Bukkit's Location.
public record Location(String world, double x, double y, double z) {
    /**
     * Returns a copy, while Bukkit's add moves this location in place.
     */
    public Location add(double x, double y, double z) { return new Location(world, this.x + x, this.y + y, this.z + z); }
    public double distance(Location o) {
        if (!world.equals(o.world)) throw new IllegalArgumentException("different worlds");
        return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z);
    }
}
