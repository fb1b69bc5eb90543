/*
 * On the main dispatcher, sets shareIntentEvent from the builder and image URI; both nullable
 * fields must be set first.
 */
package app.trivia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareSnapChatCoroutine(
    private val viewModel: ShareableTriviaViewModel
) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        viewModel.shareIntentEvent.value = viewModel.snapChatIntentBuilder!!.build(viewModel.imageUri!!)
    }
}
