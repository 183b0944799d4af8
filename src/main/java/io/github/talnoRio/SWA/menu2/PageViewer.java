/*
 * Mutable holder of a player, the menu page they are on and an int task id, which stays 0 until
 * setTaskId is called.
 */
package io.github.talnoRio.SWA.menu2;

import org.bukkit.entity.Player;

public class PageViewer {

    private Player player;
    private int page;
    private int taskId;

    public PageViewer(Player player, int page) {
      this.player = player;
       this.page = page;
   }

    public Player getPlayer() {
       return player;
    }

     public int getPage() {
      return page;
   }

    public int getTaskId() {
     return taskId;
  }

   public void setPlayer(Player player) {
      this.player = player;
     }

    public void setPage(int page) {
     this.page = page;
   }

    public void setTaskId(int taskID) {
      this.taskId = taskID;
  }

}
