package me.clip.placeholderapi;

import org.bukkit.entity.Player;

// Stand-in for PlaceholderAPI.
public class PlaceholderAPI {
    /**
     * Only %player_name% is filled in here, while PlaceholderAPI resolves every registered
     * placeholder.
     */
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
