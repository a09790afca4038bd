package maps;

/** A point on the map. */
public interface MapLocation {
    /**
     * Latitude first and longitude second, in the same order moveCamera and MapMarker take them.
     */
    double getLatitude();

    double getLongitude();
}
