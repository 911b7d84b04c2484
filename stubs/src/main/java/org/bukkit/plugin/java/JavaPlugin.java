package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

// Stand-in for Bukkit's JavaPlugin.
public class JavaPlugin {
    private final YamlConfiguration description = new YamlConfiguration(getClass().getResourceAsStream("/plugin.yml"));
    private final String name = description.getString("name");
    private YamlConfiguration config;
    private boolean enabled;

    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public YamlConfiguration getDescription() { return description; }
    /**
     * Stays null until saveDefaultConfig runs and has no jar defaults, while Bukkit loads on first
     * call and falls back to the bundled config.yml.
     */
    public YamlConfiguration getConfig() { return config; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        }
    }

    public void saveDefaultConfig() {
        File file = new File("plugins/" + name, "config.yml");
        file.getParentFile().mkdirs();
        try {
            if (!file.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
            try (InputStream in = new FileInputStream(file)) {
                config = new YamlConfiguration(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
