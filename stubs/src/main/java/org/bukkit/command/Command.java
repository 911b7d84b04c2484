package org.bukkit.command;

// Stand-in for Bukkit's Command.
public record Command(String getName) {}
