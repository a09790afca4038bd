package maps;

/** A point on the map. */
public interface CameraPosition3 {
    double getLatitude();

    double getLongitude();
}
