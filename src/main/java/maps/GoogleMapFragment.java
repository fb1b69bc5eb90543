package maps;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * The Google Maps side of {@link MapFragment}. These are Java fields because MapFragment's Huawei
 * properties have the same names for Kotlin callers.
 */
public abstract class GoogleMapFragment extends Fragment {
    public LatLng location;
    public LatLngBounds bounds;
    /** The Google map (GoogleMap). */
    public vd.c_2 map;

    /** Centres the map on latLng. */
    public abstract void moveToLocation(LatLng latLng);
}
