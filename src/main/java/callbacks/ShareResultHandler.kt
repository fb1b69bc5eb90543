package callbacks

import app.trivia.ShareableTriviaViewModel

/** Runs when a Facebook share ends, whatever its result; kind 4 ends the trivia share. */
class ShareResultHandler(val viewModel: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 4) (viewModel as ShareableTriviaViewModel).isSharing.value = false
    }
}
