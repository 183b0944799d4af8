// Stand-in for the Bukkit API's HumanEntity: who clicks in or closes an inventory, with an inventory of their own.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {
    String getName();

    Inventory getInventory();
}
