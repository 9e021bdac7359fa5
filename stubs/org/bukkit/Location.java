package org.bukkit;

/**
 * Stand-in for a place in a world: the server stand-in has no world, so it holds nothing.
 */
public class Location {
}
