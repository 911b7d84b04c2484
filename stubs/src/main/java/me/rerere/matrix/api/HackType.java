package me.rerere.matrix.api;

// Stand-in for Matrix's kinds of hack.
public enum HackType {
    KILLAURA
}
