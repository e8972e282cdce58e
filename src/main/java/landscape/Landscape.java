/*
 * Holds the host context, the ground and a fixed list of four locations, one each for ABOVE_ROAD,
 * BENCH, TREE and BACKYARD. Lookups run over that list in order.
 */
package landscape;

import creature.Terrain;
import java.util.List;
import rs.lib.mp.landscape.LandscapeContext;

/**
 * The village landscape: what the host feeds it, its ground and the places along it.
 */
public class Landscape {
    private final LandscapeContext context;
    /**
     * List.of gives an immutable list, so these four are all the locations the landscape ever has.
     */
    private final List<Location> locations = List.of(
        new Location(Terrain.Level.ABOVE_ROAD, 0f),
        new Location(Terrain.Level.BENCH, -200f),
        new Location(Terrain.Level.TREE, -470f),
        new Location(Terrain.Level.BACKYARD, 350f)
    );

    public Landscape(LandscapeContext context) {
        this.context = context;
    }

    public LandscapeContext getContext() {
        return context;
    }

    public Ground ground() {
        return Ground.INSTANCE;
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The places of the locations, in their order. */
    public List<Terrain.Level> getPlaces() {
        // stream().toList() returns an unmodifiable list in location order: ABOVE_ROAD, BENCH,
        // TREE, BACKYARD.
        return locations.stream().map(Location::getPlace).toList();
    }

    /** The location of the place, or null. */
    public Location locationOf(Terrain.Level place) {
        // This is a linear scan where the first match wins. ROAD and KENNEL have no location, so
        // they give null.
        for (Location location : locations) {
            if (location.getPlace() == place) {
                return location;
            }
        }
        return null;
    }

    public static final class Ground {
        /**
         * A single shared instance serves every landscape.
         */
        static final Ground INSTANCE = new Ground();

        public Terrain.Level groundLayerId() {
            return Terrain.Level.ABOVE_ROAD;
        }
    }
}
