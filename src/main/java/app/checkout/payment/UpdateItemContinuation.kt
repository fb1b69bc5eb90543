/*
 * Fetches the item on the IO dispatcher and replaces the view model's item. Any exception goes to
 * errorEvent and leaves the item unchanged.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EmbeddedCheckoutViewModel.updateItem(itemId: String) {
    try {
        val response: Item = withContext(Dispatchers.IO) {
            fetchItem(itemId)
        }
        item = response
    } catch (error: Exception) {
        errorEvent.value = error
    }
}
