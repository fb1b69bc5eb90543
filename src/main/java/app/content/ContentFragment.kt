package app.content

import android.view.View
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/** A screen part with a loading view, its content and an error view. */
open class ContentFragment : Fragment() {
    fun hideLoading() { view?.findViewById<View>(R.id.tgtgLoadingView)?.visibility = View.GONE }
    fun hideContent() { view?.findViewById<View>(R.id.content)?.visibility = View.GONE }
}
