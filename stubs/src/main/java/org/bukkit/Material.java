// Stand-in for the Bukkit API's Material, with the legacy (1.8) numeric ids that SWA and its config use.
package org.bukkit;

public enum Material {
    AIR(0), WOOL(35), BARRIER(166), ARROW(262), GOLD_INGOT(266), ENDER_PEARL(368);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
