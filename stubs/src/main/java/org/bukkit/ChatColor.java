package org.bukkit;

// Stand-in for Bukkit's ChatColor.
public enum ChatColor {
    /**
     * Only four of Bukkit's colours are defined.
     */
    DARK_RED('4'), RED('c'), GRAY('7'), YELLOW('e');

    private final char code;
    ChatColor(char code) { this.code = code; }
    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char alternate, String text) {
        return text.replaceAll("(?i)\\Q" + alternate + "\\E(?=[0-9a-fk-or])", "\u00a7");
    }
}
