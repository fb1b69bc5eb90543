package app.trivia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Coroutine block that shares the trivia picture to an Instagram story. */
class TriviaShareJob(private val viewModel: TriviaShareViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        viewModel.shareIntent.value = viewModel.shareData!!.createInstagramStoryIntent(viewModel.imageUri!!)
    }
}

/** Coroutine block that shares the trivia picture to the Instagram feed. */
class TriviaShareFeedJob(private val viewModel: TriviaShareViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        viewModel.shareIntent.value = viewModel.shareData!!.createInstagramFeedIntent(viewModel.imageUri!!)
    }
}

/** The coroutine-block form of [ShareSnapChatCoroutine] that the Snapchat share button launches. */
fun ShareSnapChatCoroutine(viewModel: ShareableTriviaViewModel, completion: Continuation<*>?): suspend (CoroutineScope) -> Unit =
    { ShareSnapChatCoroutine(viewModel)() }
