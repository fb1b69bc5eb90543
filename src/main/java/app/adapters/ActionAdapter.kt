/*
 * Turns several unrelated callbacks into one object: a, c and onSuccess cast target and extra to
 * whatever they need and pass the call on, while accept uses kind to pick a screen. With kind 1,
 * accept shifts a toolbar and a view by inset changes. With any other kind, it shows an indefinite
 * snackbar above the bottom navigation bar whose action runs updateManager.completeUpdate. Nothing
 * is stored beyond the constructor values, so every call works only from them and its argument.
 */
package app.adapters

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.activity.BaseActivity
import app.main.MainView
import bo.app.l1_2
import com.app.tgtg.R
import com.facebook.GraphRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import fc.i_2

/**
 * target and extra have no fixed type, and each method casts them to what it needs, so an instance
 * built for one interface throws ClassCastException if it is called through another. Only accept
 * reads kind.
 */
class ActionAdapter(
    private val target: Any,
    private val extra: Any,
    private val kind: Int
) : fe.e_2, io.reactivex.functions.Consumer<Any?>, GraphRequest.d_2, kc.m_2.b_2, nh.a.a_2 {
    /**
     * Returns false without querying when store.c gives null. Otherwise it runs a LIMIT 1 query
     * for any event row with that context id, hands the cursor and kc.k_2.c to kc.m_2.n, and casts
     * that result to Boolean.
     */
    override fun a(o: Any): Any {
        val store = this.target as kc.m_2
        val transportContext = this.extra as i_2
        val db = o as SQLiteDatabase?
        val contextId = store.c(db, transportContext)
        return if (contextId == null) {
            false
        } else kc.m_2.n(
            store.b().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(contextId.toString())
            ), kc.k_2.c
        ) as Boolean
    }

    override fun accept(value: Any?) {
        when (this.kind) {
            1 -> {
                val activity = this.target as BaseActivity
                val v = this.extra as View
                val margins = value as BaseActivity.MarginOffset
                val toolbar = activity.findViewById<View?>(R.id.toolbar)
                if (toolbar != null) {
                    toolbar.setPadding(
                        toolbar.paddingLeft,
                        toolbar.paddingTop + margins.deltaTop,
                        toolbar.paddingRight,
                        toolbar.paddingBottom
                    )
                }
                // The top change is applied only once. If a toolbar exists it already took it, so
                // v gets 0: deltaTop 30 gives the toolbar +30 and v +0, while without a toolbar v
                // gets +30. Padding is added rather than set, so each emission stacks on the last.
                val padding: Int = if (toolbar == null) margins.deltaTop else 0
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop + padding,
                    v.paddingRight,
                    v.paddingBottom + margins.deltaBottom
                )
            }
            else -> {
                val mainView = target as MainView
                val actionLabel = extra as String
                val margins = value as BaseActivity.MarginOffset
                val navigation = mainView.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
                // The bar stays until it is dismissed.
                val snackWithIconAction =
                    Snackbar.make(
                        navigation,
                        navigation.resources.getText(R.string.in_app_update_download_complete_snackbar),
                        Snackbar.LENGTH_INDEFINITE
                    )
                val completeUpdate = View.OnClickListener { mainView.updateManager.completeUpdate() }
                val actionView = (snackWithIconAction.view.getChildAt(0) as SnackbarContentLayout).actionView
                // A non-empty label shows the action button and wires it through hf.g_2 with
                // completeUpdate. An empty label hides the button and removes its listener.
                if (!TextUtils.isEmpty(actionLabel)) {
                    snackWithIconAction.r = true
                    actionView.setVisibility(View.VISIBLE)
                    actionView.setText(actionLabel)
                    actionView.setOnClickListener(hf.g_2(snackWithIconAction, completeUpdate))
                } else {
                    actionView.setVisibility(View.GONE)
                    actionView.setOnClickListener(null)
                    snackWithIconAction.r = false
                }
                // White text is applied in both branches, even when the action is hidden.
                val white: Int = ContextCompat.getColor(mainView.context, android.R.color.white)
                (snackWithIconAction.view.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(white)
                val snackView = snackWithIconAction.view
                // Margins are raw pixels. The bottom margin adds the nav bar height and bottom inset,
                // e.g. 24 + 150 + 40 = 214.
                val layoutParams = snackWithIconAction.view.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    24,
                    24,
                    24,
                    24 + mainView.bottomNavViewHeight + margins.bottom
                )
                // Reassigning the params makes the snackbar view lay out with the new margins.
                snackView.setLayoutParams(layoutParams)
                snackView.setBackground(
                    ContextCompat.getDrawable(
                        mainView.context,
                        R.drawable.snackbar_bg
                    )
                )
                // It is shown only after its margins and background are set.
                snackWithIconAction.show()
            }
        }
    }

    /**
     * Passes the same provider to target first and then to extra.
     */
    override fun c(provider : nh.b_2) {
        val first = this.target as nh.a.a_2
        val second = this.extra as nh.a.a_2
        first.c(provider)
        second.c(provider)
    }

    /**
     * Casts its inputs and passes them on unchanged to l1_2.b.
     */
    override fun onSuccess(graphResponse: Any?) {
        val context = this.target as Context
        val a2 = this.extra as MutableList<*>
        val void = graphResponse as Void?
        l1_2.b(context, a2, void)
    }
}
