/*
 * Builds a centered confirmation PopupWindow through chained setters, and shows it with show().
 * The show() call inflates the content and binds each text, hiding any view whose text is null. It
 * then wires both buttons to click actions that receive this builder and the popup, and registers
 * a dismiss listener on the builder. Title, message and positive text may hold a resource id or a
 * CharSequence, and these are resolved through text() at show time. The Int setters resolve at
 * once, so a null activity leaves them null. After the popup is shown, a one-shot layout listener
 * hides the icon if the description overflows.
 */
package app.obnedor.dialogs

import android.app.Activity
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.actions.PositiveClickAction
import app.events.DismissListener
import app.fonts.FontLoader
import app.handlers.NegativeClickAction
import app.adapters.ClickListenerAdapter
import app.utils.ErrorUtils
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView

class ConfirmPopupBuilder(private val activity: Activity?) {

    /** Title, message and positive text: a string resource id or the text itself. */
    @JvmField var title: Any? = null
    @JvmField var message: Any? = null
    /**
     * -1 means no icon, and show() then hides the image view.
     */
    private var iconRes: Int = -1
    @JvmField var animated = false
    @JvmField var anchorView: View? = null
    @JvmField var positiveText: Any? = null
    private var negativeText: String? = null
    private var positiveBackground: Int? = null
    @JvmField var focusable = true
    private var allCaps = true
    internal var dismissAction: (() -> Unit)? = null
    @JvmField var negativeAction: (() -> Unit)? = null
    /**
     * Alias for negativeAction, so setting either one replaces the other.
     */
    internal var cancelAction get() = negativeAction
        set(value) { negativeAction = value }
    internal var positiveAction: (() -> Unit)? = null
    @JvmField var cancelable: Boolean = false
    @JvmField var dismissible = true
    /**
     * Reading resolves message through text(), and writing stores the text as the message.
     */
    var messageText: CharSequence?
        get() = text(message)
        set(value) { message = value }

    /**
     * An Int is looked up as a string resource, giving null without an activity. Any other value
     * must be a CharSequence or null for the cast to succeed.
     */
    private fun text(value: Any?) = if (value is Int) activity?.getString(value) else value as CharSequence?

    fun setDescription(res: Int) = setMessage(res)

    fun setPositiveButton(res: Int) = setPositiveText(res)

    fun setPositiveButtonText(res: Int) = setPositiveText(res)

    fun setNegativeButtonText(res: Int) = setNegativeText(res)

    fun setDismissListener(dismissListener: () -> Unit): ConfirmPopupBuilder {
        this.dismissAction = dismissListener
        return this
    }

    fun setCancelAction(cancelAction: (() -> Unit)?): ConfirmPopupBuilder {
        this.cancelAction = cancelAction
        return this
    }

    fun setPositiveAction(positiveBtnAction: () -> Unit): ConfirmPopupBuilder {
        this.positiveAction = positiveBtnAction
        return this
    }

    fun setPositiveBackground(res: Int): ConfirmPopupBuilder {
        this.positiveBackground = res
        return this
    }

    fun setTitle(title: Int): ConfirmPopupBuilder {
        this.title = activity?.resources?.getString(title)
        return this
    }

    fun setMessage(message: Int): ConfirmPopupBuilder {
        this.message = activity?.resources?.getString(message)
        return this
    }

    fun setAnchorView(view: View?): ConfirmPopupBuilder {
        this.anchorView = view
        return this
    }

    fun setPositiveText(res: Int): ConfirmPopupBuilder {
        this.positiveText = activity?.resources?.getString(res)
        return this
    }

    fun setNegativeText(res: Int): ConfirmPopupBuilder {
        this.negativeText = activity?.resources?.getString(res)
        return this
    }


    fun setAnimated(): ConfirmPopupBuilder {
        this.animated = true
        return this
    }

    /**
     * Null hides the view with GONE instead of leaving an empty label. show() then checks the
     * title's visibility to adjust the description margin.
     */
    private fun bindText(text: TextView, bindable: CharSequence?) {
        if (bindable != null) {
            text.text = bindable
        } else {
            text.visibility = View.GONE
        }
    }

    fun show(): PopupWindow? {

        // Without an activity nothing is shown and the caller gets null.
        if (activity == null) return null

        val v = PopupContentView(activity)

        val size = Point()
        val display = activity.windowManager.defaultDisplay
        display.getSize(size)

        // Width is the screen width less 64 dp, capped at 400 dp. For example, a 360 dp screen
        // gives 296 dp and a 600 dp screen gives 400 dp. The screen height less 64 dp is handed to
        // the content view's setup.
        var screenWidth = size.x - ErrorUtils.dp(64)
        var screenHeight = size.y - ErrorUtils.dp(64);

        if (screenWidth > ErrorUtils.dp(400)) {
            screenWidth = ErrorUtils.dp(400)
        }


        // The layout has to be set up before the findViewById lookups below can find anything.
        v.setup(screenHeight, R.layout.confirm_popup)
        val popup = PopupWindow(v, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        val title = v.findViewById<TextView>(R.id.tvTitle)
        val description = v.findViewById<TextView>(R.id.tvDescription)
        val positiveBtn = v.findViewById<Button>(R.id.btnPositive)
        val dismissBtn = v.findViewById<Button>(R.id.btnNegative)
        val icon = v.findViewById<ImageView>(R.id.ivCover)
        val scrollView: BottomFadingScrollView = v.findViewById(R.id.svDescription)

        bindText(title, text(this.title))

        if (this.iconRes != -1) {
            icon.setImageResource(this.iconRes)
        } else {
            icon.visibility = View.GONE
        }

        // Runs after the title is bound. An empty title was hidden, so the description gets a 24
        // dp top margin instead.
        if (title.visibility == View.GONE) {
            val params: FrameLayout.LayoutParams = description.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, ErrorUtils.dp(24), 0, 0)
            description.layoutParams = params
        }

        bindText(description, messageText)
        // The default button background is kept unless a drawable id was set.
        positiveBackground?.let {
            positiveBtn.background = activity.getDrawable(it)
        }

        bindText(positiveBtn, text(positiveText))
        // Positive and negative clicks go to separate action objects, each given this builder and
        // the popup.
        positiveBtn.setOnClickListener(ClickListenerAdapter(PositiveClickAction(this, popup)))

        val params: LinearLayout.LayoutParams = dismissBtn.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, ErrorUtils.dp(4), 0, 0)

        dismissBtn.layoutParams = params
        dismissBtn.isAllCaps = allCaps
        bindText(dismissBtn, negativeText)
        dismissBtn.typeface = FontLoader.load(activity, R.font.gilroy_bold)
        dismissBtn.setOnClickListener(ClickListenerAdapter(NegativeClickAction(this, popup)))


        popup.setOnDismissListener(DismissListener(this))

        // A single flag controls both focus and outside touches.
        popup.isFocusable = focusable
        popup.isOutsideTouchable = focusable

        // Set before showAtLocation, because PopupWindow applies an animation style when it is
        // shown.
        if (animated) {
            popup.animationStyle = R.style.DialogAnimation
        }
        // The anchor only supplies the window, and the popup is centered in it either way. Without
        // an anchor, the activity's content view is used.
        if (anchorView != null) {
            popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
        } else {
            popup.showAtLocation((activity.findViewById<View>(android.R.id.content)), Gravity.CENTER, 0, 0)
        }

        ErrorUtils.setupPopup(popup)

        // Added after showing, so the check runs on the first layout pass of the displayed
        // content.
        val vto = scrollView.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(ScrollFadeListener(scrollView, icon))
        }

        return popup
    }

    /**
     * Hides the icon once the description does not fit into the scroll view.
     */
    class ScrollFadeListener(
        val scrollView: BottomFadingScrollView,
        val icon: ImageView
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Compares the child's height with the scroll view's inner height, which is its height
         * minus top and bottom padding. For example, 500 px of content in a 400 px view with 20 px
         * padding on each side (360 inner) hides the icon. The listener removes itself, so the
         * check runs once and the icon is never shown again.
         */
        override fun onGlobalLayout() {
            scrollView.getChildAt(0)?.let {
                val contentHeight = it.height
                val scrollViewHeight = scrollView.height - scrollView.paddingTop - scrollView.paddingBottom
                if (scrollViewHeight < contentHeight) {
                    icon.visibility = View.GONE
                }
            }
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
