package k4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.checkout.observers.LiveDataObserver
import com.app.tgtg.R

/** Shows an error over its content while [hasError] is true; when it turns false the content is loaded again. */
class ErrorStateFragment : Fragment() {
    val hasError = MutableLiveData<Boolean>()
    var onReload: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_error_state, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hasError.observe(viewLifecycleOwner) { if (it) view.findViewById<View>(R.id.errorView).visibility = View.VISIBLE }
        hasError.observe(viewLifecycleOwner, LiveDataObserver(this, 5))
    }

    fun reload() {
        onReload?.invoke()
    }
}
