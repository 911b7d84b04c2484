package me.rerere.matrix.api;

import java.util.*;
import org.bukkit.entity.Player;

// Stand-in for Matrix's API.
public class MatrixAPI {
    public static final Map<Player, Map<HackType, Integer>> violations = new HashMap<>();

    public static int getViolations(Player player, HackType type) {
        return violations.getOrDefault(player, Map.of()).getOrDefault(type, 0);
    }
}
