package app.discover

import android.location.LocationManager
import com.huawei.hms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

/** Fetches the current location for the discover map (the block run in its scope): the device's last known one, when it may be read. */
class FetchLocationJob(private val fragment: DiscoverMapFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val location = runCatching { (fragment.locationClient as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER) }.getOrNull()
        fragment.currentLocation = location?.let { LatLng(it.latitude, it.longitude) }
    }
}
