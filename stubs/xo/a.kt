// Shrinker name of androidx.lifecycle's ViewModelKt: m(viewModel) is viewModelScope.
package xo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object a {
    @JvmStatic
    fun m(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
