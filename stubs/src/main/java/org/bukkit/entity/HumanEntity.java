// Stand-in for the Bukkit API's HumanEntity: who clicks in or closes an inventory.
package org.bukkit.entity;

public interface HumanEntity {
    String getName();
}
