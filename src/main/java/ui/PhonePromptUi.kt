package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.text.TextWatcher
import app.utils.ErrorUtils

/** Runs [endAction] when the animation ends. */
class FadeAnimatorListener : AnimatorListenerAdapter() {
    @JvmField var endAction: Runnable? = null

    override fun onAnimationEnd(animation: Animator) {
        endAction?.run()
    }
}

/** Tells [onValid] after each edit whether the text is a valid phone number. */
class PhoneNumberTextWatcher(private val onValid: (Boolean) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) = onValid(!ErrorUtils.isInvalidPhoneNumber(s.toString()))
}
