package org.bukkit.command;

// Stand-in for Bukkit's Command: a typed command, by name.
public record Command(String getName) {}
