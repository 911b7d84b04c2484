package com.gmail.filoghost.holographicdisplays.api;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for HolographicDisplays' API.
public class HologramsAPI {
    public static final List<Hologram> holograms = new ArrayList<>();

    /**
     * The plugin argument is ignored, while HolographicDisplays ties each hologram to its plugin.
     */
    public static Hologram createHologram(JavaPlugin plugin, Location location) {
        return new Hologram(location);
    }
}
