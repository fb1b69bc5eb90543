// Stand-in for Google Maps' CameraUpdate (shrinker name): fit the camera to bounds with padding.
package vd;

import com.google.android.gms.maps.model.LatLngBounds;

public final class a {
    public final LatLngBounds bounds;
    public final int padding;

    public a(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
