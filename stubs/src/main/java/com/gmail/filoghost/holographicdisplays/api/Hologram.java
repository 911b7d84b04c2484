package com.gmail.filoghost.holographicdisplays.api;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.entity.Player;

// Stand-in for a HolographicDisplays hologram.
public class Hologram {
    public class VisibilityManager {
        public void setVisibleByDefault(boolean visible) { visibleByDefault = visible; }
        public void showTo(Player player) { viewers.add(player); }
    }

    public final Location location;
    public final List<String> lines = new ArrayList<>();
    public final List<Player> viewers = new ArrayList<>();
    public boolean visibleByDefault = true;

    Hologram(Location location) {
        this.location = location;
        HologramsAPI.holograms.add(this);
    }

    /**
     * Returns nothing here, while HolographicDisplays returns the added TextLine.
     */
    public void appendTextLine(String text) { lines.add(text); }
    public VisibilityManager getVisibilityManager() { return new VisibilityManager(); }
    public void delete() { HologramsAPI.holograms.remove(this); }

    public String toString() {
        return location + " " + lines + " seen by " + (visibleByDefault ? "all" : viewers.stream().map(Player::getName).toList());
    }
}
