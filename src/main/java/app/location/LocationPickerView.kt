package app.location

import android.content.Context
import android.widget.FrameLayout

/** The Huawei location picker: a map under its overlay (R.id.locationOverLayHuawei), which follows each camera move. */
abstract class LocationPickerView(context: Context) : FrameLayout(context)
