package app.toggle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.checkout.SwitchingObserver

/** A screen part that follows an on/off setting. */
abstract class ToggleFragment : Fragment() {
    /** The setting this part follows. */
    val enabled = MutableLiveData<Boolean>()

    abstract fun onEnabled()
    abstract fun onDisabled()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enabled.observe(this, SwitchingObserver(this, 2))
    }
}
