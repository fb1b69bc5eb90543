package app.content

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.callbacks.ScreenObserver
import app.error.ErrorState
import com.app.tgtg.R

/** A screen part with a loading view, its content and an error view; a posted [error] replaces both. */
open class ContentFragment : Fragment(R.layout.content_fragment) {
    val error = MutableLiveData<ErrorState>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = error.observe(viewLifecycleOwner, ScreenObserver(this, 1))

    fun hideLoading() { view?.findViewById<View>(R.id.tgtgLoadingView)?.visibility = View.GONE }
    fun hideContent() { view?.findViewById<View>(R.id.content)?.visibility = View.GONE }
}
