package geo.projection;

public final class MercatorProjection {

    /**
     * Computes the raw Mercator projection value, in degrees, for the given latitude.
     *
     * @param latitude latitude in degrees
     * @return the (raw) Mercator projection latitude value
     */
    public static double mercatorLatitude(double latitude) {
        // Equivalent to ln(tan(45° + lat/2)) in degrees; 0 at the equator, unbounded toward ±90
        // where tan reaches zero or infinity.
        return Math.toDegrees(Math.log(Math.tan(Math.toRadians(latitude + 90) / 2)));
    }

    public static double clampedMercatorY(double latitude) {
        // Clamp latitude to [-85.0511287798, 85.0511287798], where the projection stays within
        // [-180, 180], so the shifted result lies in [0, 360].
        if (latitude < -85.0511287798) {
            latitude = -85.0511287798;
        } else if (latitude > 85.0511287798) {
            latitude = 85.0511287798;
        }
        return mercatorLatitude(latitude) + 180;
    }

    /**
     * Shifts by 180 so longitudes in [-180, 180] land in [0, 360], the same range as
     * clampedMercatorY.
     */
    public static double shiftedLongitude(double longitude) {
        return longitude + 180;
    }
}
