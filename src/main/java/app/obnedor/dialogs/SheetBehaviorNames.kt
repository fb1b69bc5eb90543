package app.obnedor.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// The sheets call BottomSheetBehavior under the shrinker's names.

/** setState */
internal fun BottomSheetBehavior<out View>.H(state: Int) = setState(state)

/** addBottomSheetCallback */
internal fun BottomSheetBehavior<out View>.D(callback: BottomSheetBehavior.BottomSheetCallback) = addBottomSheetCallback(callback)
