package app.network

import app.session.Session
import com.app.tgtg.model.remote.Server
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the backend's Retrofit service. Every call, the absolute ones too, goes to the base URL
 * (the system property api.baseUrl, this machine by default) or, in test mode, to the server picked
 * in the debug menu; the signed-in user's token goes with it.
 */
class ApiClient(testMode: Boolean, configTimeOut: Boolean) {
    val api: ApiService

    init {
        val base = (selectedServer?.domain?.takeIf { testMode && it.isNotEmpty() } ?: baseUrl).toHttpUrl()
        val timeout = if (configTimeOut) 10L else 30L
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                val builder = request.newBuilder().url(url)
                Session.instance.accessToken?.let { builder.header("Authorization", "Bearer $it") }
                chain.proceed(builder.build())
            }
            .build()
        api = Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    companion object {
        var instance: ApiClient? = null
        /** The server picked in the debug menu; a new pick makes the next client go to it. */
        var selectedServer: Server? = null
            set(value) {
                field = value
                instance = null
            }

        /** The client in use, made on first use. */
        val shared: ApiClient get() = instance ?: ApiClient(true, true).also { instance = it }

        /** The backend's address: a setting that points at this machine unless set otherwise. */
        var baseUrl: String = System.getProperty("api.baseUrl", "http://127.0.0.1:8080/")
    }
}
