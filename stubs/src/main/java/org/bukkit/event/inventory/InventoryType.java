// Stand-in for the Bukkit API's InventoryType, for its SlotType of a clicked slot.
package org.bukkit.event.inventory;

public enum InventoryType {
    ;

    public enum SlotType {
        CONTAINER
    }
}
