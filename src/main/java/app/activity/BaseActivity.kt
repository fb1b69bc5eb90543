/*
 * Base class for the app's screens that sets up per-screen resources in onCreate and releases them
 * in onDestroy: a disposable container and a coroutine job. Window insets arrive through one
 * shared observable that replays its latest value. The margin helpers subscribe adapters to it and
 * register each subscription, so every subscription made after onCreate is released when the
 * screen is destroyed. The class also forwards activity results and new intents to an open payment
 * fragment, reacts to server messages, and on each resume runs pending runnables, takes over the
 * session's unauthorized handler and requests update information.
 */
package app.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.adapters.ActionAdapter
import app.checkout.CheckoutPaymentFragment
import app.compat.CompatActivity
import app.core.UpdateManager
import app.disposables.DisposableManager
import app.margins.MarginAdapter
import app.session.ServerMessageState
import app.session.Session
import app.tasks.TaskRunners
import app.updates.UpdateManagerFactory
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.access.landing.LandingActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseActivity : CompatActivity(), CoroutineScope {

    companion object {
        const val DEFAULT_FLAG = 0
    }
    lateinit var disposableManager: DisposableManager
    lateinit var updateManager: UpdateManager

    /**
     * Cancelled in onDestroy, which stops every coroutine launched on this screen; a cancelled job
     * cannot start new children.
     */
    var coroutineScopeContext: Job = Job()

    /**
     * Adding the main dispatcher makes every launch on this scope run on the UI thread under the
     * screen's job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeContext.plus(Dispatchers.Main)

    var margins: MarginOffset? = null
    lateinit var marginEmmitter: Observable<*>
    /**
     * Entries are not removed here, so each one runs again on every resume.
     */
    val pendingRunnables: ArrayList<Runnable> = ArrayList()

    /** The window's top and bottom insets together with their change relative to a previous offset. */
    inner class MarginOffset(actualTop: Int, actualBottom: Int, lastMargin: MarginOffset?) {
        @JvmField var top: Int = 0

        @JvmField var bottom: Int = 0

        // Becomes negative when an inset shrinks relative to the previous offset.
        @JvmField var deltaTop: Int = 0

        @JvmField var deltaBottom: Int = 0

        init {
            // Without a previous offset the delta equals the insets; e.g. previous (10, 0) and
            // new (25, 4) give delta (15, 4).
            val lastMarginTop = lastMargin?.top ?: 0
            val lastMarginBottom = lastMargin?.bottom ?: 0

            top = actualTop
            bottom = actualBottom
            deltaTop = top - lastMarginTop
            deltaBottom = bottom - lastMarginBottom
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1268 ends this screen when cancelled or on the first user-defined result
        if (requestCode == 1268 && (resultCode == RESULT_CANCELED || resultCode == RESULT_FIRST_USER)) {
            finish()
        }
        // The wallet's answer goes to the payment dialog that started it
        if (requestCode == CheckoutPaymentFragment.requestCode) paymentDialog?.googlePayComponent?.handleActivityResult(resultCode, data)
    }

    /** The payment dialog that the screen's checkout opened, if any. */
    private val paymentDialog get() = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? CheckoutPaymentFragment

    /** The shopper's return from a payment's redirect goes to the payment dialog. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        paymentDialog?.redirectComponent?.handleIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before any subscription is added; addDisposable called before onCreate would
        // fail on the uninitialized property.
        disposableManager = DisposableManager()

        val insetsOnSubscribe = WindowInsetsOnSubscribe(this, 2)
        // Without the replay below, each subscriber would run the inset source again on its own.
        val insetsControl = Observable.create(insetsOnSubscribe)

        // Replay the latest value and connect with the first subscriber
        marginEmmitter = insetsControl.replay(1).autoConnect()

        // Must exist before onResume and before the server message callback use it.
        updateManager = UpdateManagerFactory.create(this)

        // The state is a shared singleton, so each screen's onCreate replaces the previous
        // callback, and the screen created most recently handles later status changes.
        ServerMessageState.instance.onStatusChanged = { shouldShowMessage: Boolean ->
            if (shouldShowMessage) {
                try {
                    // Keeps the message screen from opening itself again.
                    if (this !is ServerMessageActivity) {
                        val state = ServerMessageState.instance
                        if (state.blockApp || state.hasMessage) {
                            val intent = Intent(this, ServerMessageActivity::class.java)
                            intent.putExtra("MESSAGE_URL", ServerMessageState.instance.currentMessage().openMessageUrl)
                            intent.putExtra("BLOCK_APP", ServerMessageState.instance.blockApp)
                            // A blocking message first waits for update information; the listener
                            // receives the prepared intent, while a non-blocking message opens at
                            // once.
                            if (ServerMessageState.instance.blockApp) {
                                updateManager.requestUpdateInfo().addListener(TaskRunners.main, UpdateInfoListener(this, intent, 0))
                            } else {
                                startActivityForResult(intent, 911)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while showing the server message are ignored
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription that addDisposable put into the container, including the
        // margin subscriptions.
        disposableManager.container().clear()
        coroutineScopeContext.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Run all pending runnables
        for (it in pendingRunnables) it.run()

        // Reassigned on each resume, so the screen in the foreground handles an unauthorized
        // session by clearing the task, opening the landing screen and finishing itself.
        Session.instance.onUnauthorized = {
            val intent = Intent(this, LandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("unauthorized", true)
            intent.putExtra("deleted", false)
            intent.putExtra("fromLogout", true)

            this.startActivity(intent)
            this.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
            this.finish()
        }


        // Update information is requested again on every resume, not only once at creation.
        updateManager.requestUpdateInfo().addListener(TaskRunners.main, ResumeUpdateCallback(this, 1))


    }


    /**
     * Subscribes a single view and its target to the margin updates.
     */
    fun applyMargins(view: View, target: View) {
        emitMargins(arrayOf(view), arrayOf(target))
    }

    fun emitMargins(views: Array<View>, targets: Array<View>) {
        // A new subscriber gets the latest replayed insets right away and later changes after
        // that.
        addDisposable(marginEmmitter.subscribe(MarginAdapter(views, targets)))
    }

    fun emitContentMargins() {
        // The root content view of the window.
        val view = findViewById<View>(android.R.id.content)
        addDisposable(marginEmmitter.subscribe(
            ActionAdapter(
                this,
                view,
                1
            ) ))
    }

    fun addDisposable(disposable: Disposable) {
        disposableManager.container().add(disposable)
    }

}
