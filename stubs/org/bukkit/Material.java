// Stand-in for the Bukkit API's Material: the items and blocks the plug-in and the console host use.
package org.bukkit;

public enum Material {
    AIR(true), STONE(true), WHITE_TERRACOTTA(true), CHEST(true), BLACK_STAINED_GLASS_PANE(true),
    STICK(false), BOW(false), ARROW(false), FEATHER(false), ENDER_PEARL(false), BLAZE_ROD(false), DIAMOND_SWORD(false);

    private final boolean block;

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() {
        return block;
    }
}
