// Stand-in for the Bukkit API's InventoryHolder: what owns an inventory (SWA's menus have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
