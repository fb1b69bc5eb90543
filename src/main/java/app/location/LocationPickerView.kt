package app.location

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.adapters.CallbackAdapter
import com.app.tgtg.R
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.huawei.hms.maps.HuaweiMap

/** The Huawei location picker: a map under its overlay (R.id.locationOverLayHuawei), which follows each camera move. */
class LocationPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val huaweiMap = HuaweiMap().apply { setOnCameraMoveListener(CallbackAdapter(this@LocationPickerView, 0)) }

    init {
        addView(LocationpickerOverlayHuawei(context).apply { id = R.id.locationOverLayHuawei })
    }
}
