package app.adapters

import android.os.Bundle
import android.util.JsonReader
import java.io.StringReader
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseBodiesTest {
    private fun json(text: String) = JsonReader(StringReader(text))

    @Test
    fun aReportValueIsReadFromItsJson() {
        val parser: wg.a.a_2 = SharedFunctions.JSON_RESULT_READER
        assertEquals(mapOf("pid" to 42.0, "threads" to listOf("main")), parser.b(json("""{"pid":42,"threads":["main"]}""")))
    }

    @Test
    fun aStringListIsReadFromItsJson() {
        val parser: wg.a.a_2 = SharedCallbacks.JSON_PARSER
        assertEquals(listOf("arm64-v8a", "x86"), parser.b(json("""["arm64-v8a","x86"]""")))
    }

    @Test
    fun aFinishedTaskReleasesTheWaitingThread() {
        val latch = CountDownLatch(1)
        val continuation: fe.a = CallbackDispatcher(latch, 0)
        assertNull(continuation.d(fe.j_2.e("done")))
        assertEquals(0L, latch.count)
    }

    @Test
    fun aFetchedConfigContinuesWithAnEmptyResult() {
        val next: fe.f_2 = SharedFunctions.CONFIG_FETCHER
        assertNull(next.e(com.google.firebase.remoteconfig.internal.a.a_2()).result)
    }

    @Test
    fun theLibraryVersionComponentReadsTheTargetSdk() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val extractor: vh.f_2.a = SharedFunctions.TARGET_SDK_PROVIDER
        assertEquals(context.applicationInfo.targetSdkVersion.toString(), extractor.d(context))
    }

    @Test
    fun breadcrumbHandlersAreKeptWhileTheSourceIsDisabledAndEventsGoToTheLogger() {
        val events = ArrayList<String>()
        val proxy = pg.a(object : rg.a { override fun a(name: String, params: Bundle) { events += name } })
        val handler = sg.a { }
        (CallbackDispatcher(proxy, 0) as sg.b_2).a(handler)
        assertEquals(listOf(handler), proxy.d)
        (CallbackAdapter(proxy, 0) as rg.a).a("purchase", Bundle())
        assertEquals(listOf("purchase"), events)
    }
}
