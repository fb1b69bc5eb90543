package app.permission

/** Asks for a permission; [onAnswer] hears the answer, false when dismissed. */
class PermissionPrompt(val onAnswer: (Boolean) -> Unit) {
    var answered = false
        private set

    companion object {
        @JvmStatic fun onResult(prompt: PermissionPrompt, granted: Boolean) { prompt.answered = true; prompt.onAnswer(granted) }
        @JvmStatic fun onDismiss(prompt: PermissionPrompt) { if (!prompt.answered) onResult(prompt, false) }
    }
}
