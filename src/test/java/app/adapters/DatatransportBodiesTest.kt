package app.adapters

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatatransportBodiesTest {
    private val db = SQLiteDatabase.create(null)

    @Test
    fun anUploadSendsItsBodyGzippedAndReadsTheGzippedReply() {
        var received = ""
        var apiKey: String? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/log") { ex ->
                received = GZIPInputStream(ex.requestBody).reader().readText()
                apiKey = ex.requestHeaders.getFirst("X-Goog-Api-Key")
                ex.responseHeaders.add("Content-Encoding", "gzip")
                ex.sendResponseHeaders(200, 0)
                GZIPOutputStream(ex.responseBody).use { it.write("""{"nextRequestWaitMillis":1234}""".toByteArray()) }
            }
            start()
        }
        val send: kc.m_2.b_2 = SwitchingCallback(dc.c_2(ih.d_2()), 10)
        val request = dc.c_2.a(URL("http://127.0.0.1:${server.address.port}/log"), ec.o_2("""{"logRequest":[]}"""), "key-1")
        val response = send.a(request) as dc.c_2.b_2
        server.stop(0)
        assertEquals("""{"logRequest":[]}""", received)
        assertEquals("key-1", apiKey)
        assertEquals(200 to 1234L, response.a to response.c)
    }

    @Test
    fun aFailedEventIsDroppedAtItsSixteenthAttempt() {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, num_attempts INTEGER)")
        db.execSQL("INSERT INTO events VALUES (?, ?), (?, ?)", arrayOf(1, 15, 2, 3))
        val recordFailure: kc.m_2.b_2 = SwitchingCallback("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in (1,2)", 0)
        recordFailure.a(db)
        db.rawQuery("SELECT _id, num_attempts FROM events", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(2 to 4, it.getInt(0) to it.getInt(1))
        }
    }

    @Test
    fun pendingEventsAreFoundPerTransportContext() {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)")
        db.execSQL("INSERT INTO transport_contexts VALUES (?, ?), (?, ?)", arrayOf(1, "cct", 2, "other"))
        db.execSQL("INSERT INTO events VALUES (?, ?)", arrayOf(7, 1))
        val store = kc.m_2(db)
        val pending = listOf("cct", "other", "none").map { (ActionAdapter(store, fc.i_2(it), 0) as kc.m_2.b_2).a(db) }
        assertEquals(listOf(true, false, false), pending)
    }

    @Test
    fun aLockedDatabaseBecomesASynchronizationFailure() {
        val cause = IllegalStateException("database is locked")
        val error = assertThrows(SynchronizationException::class.java) { SharedFunctions.FAILURE_MAPPER.a(cause) }
        assertEquals(cause, error.cause)
    }
}
