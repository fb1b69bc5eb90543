package app.auth

import retrofit2.HttpException

object HttpErrorUtils {
    /** Whether the error is an HTTP response with the given status code. */
    @JvmStatic
    fun hasStatusCode(error: Throwable, code: Int) = error is HttpException && error.code() == code
}
