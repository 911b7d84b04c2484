package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit's BukkitRunnable.
public abstract class BukkitRunnable implements Runnable {
    private long next, period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        next = Bukkit.ticks + delay;
        this.period = period;
        Bukkit.tasks.add(this);
    }

    /**
     * Cancelling an unscheduled task is silently ignored, while Bukkit throws
     * IllegalStateException.
     */
    public void cancel() { Bukkit.tasks.remove(this); }

    public void tick() {
        if (Bukkit.ticks >= next && Bukkit.tasks.contains(this)) {
            next = Bukkit.ticks + period;
            run();
        }
    }
}
