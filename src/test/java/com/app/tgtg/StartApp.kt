package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import backend.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way `am start` would: the backend replacement runs on this machine, then the
 * manifest's launcher (or -Dactivity=... with -Dextras=key=value,...) is launched and each screen it
 * opens in turn, with -Dsteps=... tapping and typing on the way (see step); the last screen's visible
 * texts are printed and its picture goes to target/screen.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val backend = Backend().start()
        app.network.ApiClient.baseUrl = backend.url
        val context = RuntimeEnvironment.getApplication()
        var intent = System.getProperty("activity")?.takeIf { it.isNotEmpty() }
            ?.let { Intent().setClassName(context, it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            when (value) {
                "true", "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        val steps = System.getProperty("steps")?.split(',')?.filter { it.isNotEmpty() }.orEmpty().toMutableList()
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("started ${type.name}")
            var next = settle(activity)
            while (next == null && steps.isNotEmpty()) next = step(activity, steps.removeAt(0))
            intent = next ?: break
        }
        val decor = activity.window.decorView
        texts(decor).forEach { println("text: $it") }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        backend.stop()
    }

    /**
     * One step on the screen or its dialogs: `id` taps the view, `id=text` types the text into it
     * (`id=?` asks for the text on the terminal); returns the next screen opened.
     */
    private fun step(activity: Activity, step: String): Intent? {
        val name = step.substringBefore('=')
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val roots = listOf(activity.window.decorView) + (activity as FragmentActivity).supportFragmentManager.fragments.mapNotNull { it.view }
        val view = roots.firstNotNullOf { it.findViewById<View>(id) }
        if ('=' !in step) view.performClick()
        else (view as TextView).text = step.substringAfter('=').takeUnless { it == "?" }
            ?: println("type $name, then Enter:").run { File("/dev/tty").bufferedReader().readLine() }
        return settle(activity)
    }

    /** Runs the main looper while calls to the backend finish; returns the next screen opened. */
    private fun settle(activity: Activity): Intent? {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
