/*
 * Keeps PageViewer entries in a list, found and removed by player name, and works out how many
 * 21-item menu pages the current SkyWars mode needs.
 */
package io.github.talnoRio.SWA.menu2;

import ak.CookLoco.SkyWars.SkyWars;

import io.github.talnoRio.SWA.Main;

import java.util.ArrayList;
import java.util.List;

public class PageViewerRegistry {

    private List<PageViewer> viewers = new ArrayList<>();

   /**
    * Ceiling of count/21 over arenas in multi-arena mode or servers in lobby mode, checked in that
    * order; 22 give 2 pages, 21 give 1, none give 0, and any other mode gives 0.
    */
   public int getPageCount() {
        if (SkyWars.isMultiArenaMode()) {
         if (Main.instance.getArenas().size() % 21 == 0) {
          return Main.instance.getArenas().size() / 21;
      } else {
          return Main.instance.getArenas().size() / 21 + 1;
           }
        } else if (SkyWars.isLobbyMode()) {
            if (Main.instance.getServers().size() % 21 == 0) {
                return Main.instance.getServers().size() / 21;
            } else {
                return Main.instance.getServers().size() / 21 + 1;
                 }
        }
       return 0;
   }
    public PageViewer findViewer(String jugador) {
        // Returns the first entry whose player name matches exactly, or null.
        for (PageViewer viewer : viewers) {
            if (viewer.getPlayer().getName().equals(jugador)) {
                return viewer;
            }
        }
        return null;
    }

    public void addViewer(PageViewer viewer) {
      viewers.add(viewer);
    }

    public void removeViewer(String jugador) {
        for (int i = 0; i < viewers.size();i++ ) {
           if (viewers.get(i).getPlayer().getName().equals(jugador)) {
            // Stepping i back after a removal revisits the index the next entry shifted into, so
            // every match goes.
            viewers.remove(i--);
          }
       }
   }

    public List<PageViewer> getViewers() {
       return viewers;
   }
}
