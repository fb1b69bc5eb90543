// Stand-in for Google Maps' CameraUpdateFactory (shrinker name): a(bounds, padding) is newLatLngBounds.
package vd;

import com.google.android.gms.maps.model.LatLngBounds;

public final class b_2 {
    public static a a(LatLngBounds bounds, int padding) {
        return new a(bounds, padding);
    }
}
