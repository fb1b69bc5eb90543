package app.tabs

import android.view.View
import androidx.fragment.app.Fragment
import app.main.MainView

/** A tab of the main screen; its content is padded above the bottom navigation bar. */
open class MainTabFragment : Fragment() {
    /** The screen that holds the tabs. */
    interface Host { fun getMainView(): MainView }

    val mainActivity get() = requireActivity() as Host
    val contentView: View? get() = view

    /** The content keeps clear of the status bar and the navigation bar as the insets change. */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as app.activity.BaseActivity).run { addDisposable(marginEmmitter.subscribe(app.adapters.CallbackAdapter(this@MainTabFragment, 5))) }
    }
}
