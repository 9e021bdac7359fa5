package org.bukkit;

/**
 * Stand-in for the Bukkit API's materials (names of Minecraft 1.9 to 1.12): only those the
 * plug-in uses.
 */
public enum Material {
    BARRIER, BOAT, BOOK, CACTUS, COAL, COMPASS, DIAMOND, DRAGON_EGG, EYE_OF_ENDER, GOLD_INGOT, LEVER,
    MELON_SEEDS, NETHER_STAR, PAPER, RECORD_9, STAINED_GLASS, STAINED_GLASS_PANE, STRUCTURE_VOID
}
