// Stand-in for SkyWars' Kit: a kit a player may choose, by name.
package ak.CookLoco.SkyWars.kit;

public class Kit {
    private final String name;

    public Kit(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
