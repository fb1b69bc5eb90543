package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.checkout.UiRunnable
import com.app.tgtg.R

/** The help centre; [presenter] loads its topics, again when Reload is tapped. */
class SupportFragment : Fragment() {
    @JvmField var presenter: SupportPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Button(requireContext()).apply { setText(R.string.ui_reload); setOnClickListener { post(UiRunnable(this@SupportFragment, 14)) } }

    companion object {
        @JvmField val initMarker = 0
    }
}

class SupportPresenter(private val load: () -> Unit) {
    fun reload() = load()
}
