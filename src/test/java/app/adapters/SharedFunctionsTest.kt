package app.adapters

import com.app.tgtg.R
import io.reactivex.Observable
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SharedFunctionsTest {
    @Test
    fun emailsAreValidatedAndFilesOrderedNewestNameFirst() {
        assertEquals(R.string.privacy_request_data_error_enter_valid_email, SharedFunctions.EMAIL_VALIDATOR.a("not-an-email"))
        assertEquals(-1, SharedFunctions.EMAIL_VALIDATOR.a("jo@example.com"))
        val files = listOf(File("/a/1"), File("/b/3"), File("/c/2")).sortedWith { a, b -> FileComparator.FILE_NAME_DESCENDING.compare(a, b) }
        assertEquals(listOf("3", "2", "1"), files.map { it.name })
    }

    @Test
    fun anUnhandledRxErrorIsLoggedNotThrown() {
        Observable.error<Int>(IllegalStateException("boom")).subscribe { }
        assertTrue(ShadowLog.getLogsForTag("ErrorUtils").any { log -> generateSequence(log.throwable) { it.cause }.any { it.message == "boom" } })
    }
}
