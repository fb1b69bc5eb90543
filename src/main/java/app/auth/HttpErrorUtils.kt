package app.auth

import retrofit2.HttpException

object HttpErrorUtils {
    /** Whether the error is an HTTP response with the given status code. */
    @JvmStatic
    fun hasStatusCode(error: Throwable, code: Int) = error is HttpException && error.code() == code

    /** Runs [action] on a click of [view] (the checkout's pay buttons). */
    @JvmStatic
    fun setOnClickAction(view: android.view.View, action: (android.view.View) -> Unit) = view.setOnClickListener(action)
}

/** Whether this error is an HTTP response with the given status code. */
fun Throwable.isHttpError(code: Int) = HttpErrorUtils.hasStatusCode(this, code)
