/*
 * Runs a multi-step order rating dialog as a bottom sheet. A 1-based step counter decides what
 * advanceFlow shows next, and each step change resizes the sheet by animating its root height from
 * startHeight to targetHeight. The negative flow goes from intro to content stars, optional
 * content reasons, service stars and optional service reasons, then to a free-text bag contents
 * step. The positive flow goes from intro to selectable positive reasons, then to bag contents.
 * Star taps write the content or service score by current step and call advanceFlow after a delay;
 * sendRating posts the rating, retries once after a 401, then reports on the main thread.
 */
package app.obnedor.dialogs

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowMetrics
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.obnedor.extensions.SimpleAnimatorListener
import app.auth.TokenRepository as TokenManager
import app.obnedor.extensions.dpToPx
import app.obnedor.extensions.hide
import app.obnedor.extensions.isHttpErrorCode
import app.obnedor.extensions.isNotNullOrEmpty
import app.obnedor.extensions.makeInvisible
import app.obnedor.extensions.onClick
import app.obnedor.extensions.show
import app.obnedor.extensions.showError
import app.obnedor.extensions.totalHeight
import app.obnedor.feedback.RatingReason
import app.network.ApiClient
import app.obnedor.rating.OrderRatingHandler
import app.obnedor.ui.awaitLayout
import app.obnedor.ui.fadeIn
import com.app.tgtg.R
import com.app.tgtg.databinding.OrderRatingBottomSheetBinding
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.huawei.hms.framework.common.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dialog changes orderRating in place as the user taps stars, picks reasons and types bag
 * contents, so every sendRating call sends the current state of that one object. isPositiveFlow
 * picks the branch taken on the first advanceFlow call, and isNoIntentResult chooses which
 * activity result is set after a successful send.
 */
class RatingBottomSheet(
    private val activity: Activity,
    private val order: Order,
    private val orderRating: OrderRatingItem,
    private val scope: CoroutineScope,
    private val listener: OrderRatingHandler.RatingListener,
    private val isPositiveFlow: Boolean,
    private val isNoIntentResult: Boolean = false,
    private val source: String? = null,
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {
    internal companion object {
        /**
         * Score value treated as not yet rated; sendRating replaces it with the overall score
         * before posting.
         */
        private const val DEFAULT_VALUE = 0

        /**
         * Internal forwarders to the private star and animation methods, so module code can
         * trigger them without going through the views.
         */
        fun handleStarClick(owner: RatingBottomSheet, view: View, onDone: () -> Unit) = owner.onStarClicked(view, onDone)

        fun animateSheetHeight(sheet: RatingBottomSheet, from: Int, to: Int, onDone: () -> Unit) =
            sheet.animateSheetHeight(from, to, onDone)
    }

    /**
     * Options that showReasons offers on the content step; the tapped one is stored in
     * contentReason and reported as Content_Reason.
     */
    private val contentReasons = arrayListOf(
        RatingReason.CONTENT_NOTHING_IN_PARTICULAR,
        RatingReason.CONTENT_NOT_ENOUGH_FOOD,
        RatingReason.CONTENT_NOT_ENOUGH_VARIETY,
        RatingReason.CONTENT_NOT_FRESH,
        RatingReason.CONTENT_BAD_TASTE,
        RatingReason.CONTENT_EXPECTED_SOMETHING_ELSE,
        RatingReason.CONTENT_OTHER_REASON
    )

    /**
     * Options that showReasons offers on the service step; the tapped one is stored in
     * serviceReason and reported as Service_Reason.
     */
    internal val serviceReasons = arrayListOf(
        RatingReason.STOREEXPERIENCE_NOTHING_IN_PARTICULAR,
        RatingReason.STOREEXPERIENCE_UNTRAINED_STAFF,
        RatingReason.STOREEXPERIENCE_FELT_UNWELCOME,
        RatingReason.STOREEXPERIENCE_SWIPING_CONFUSION,
        RatingReason.STOREEXPERIENCE_LONG_WAIT,
        RatingReason.STOREEXPERIENCE_BAD_PACKING,
        RatingReason.STOREEXPERIENCE_OTHER_REASON
    )

    /**
     * Turned into toggle buttons once in the positive flow; the codes of the selected ones collect
     * in positiveFeedbackItems.
     */
    private val positiveReasons = arrayListOf(
        RatingReason.GOOD_RATING_REASON_GREAT_VALUE,
        RatingReason.GOOD_RATING_REASON_GREAT_AMOUNT,
        RatingReason.GOOD_RATING_REASON_DELICIOUS_FOOD,
        RatingReason.GOOD_RATING_REASON_FRIENDLY_STAFF,
        RatingReason.GOOD_RATING_REASON_GREAT_VARIETY,
        RatingReason.GOOD_RATING_REASON_QUICK_COLLECTION
    )

    /**
     * Extra space added to the measured height of the bag contents views when sizing the sheet for
     * that step.
     */
    private val spacingPx = 32.dpToPx()
    internal val binding: OrderRatingBottomSheetBinding
    /**
     * 1-based position in the flow. advanceFlow switches on step - 1, and each branch sets the
     * next value before doing its work. setStarRating reads the same value to decide which score a
     * tap changes.
     */
    private var step = 1
    internal val stars: ArrayList<ImageView>
    /**
     * Codes of the positive reasons currently toggled on, added on select and removed on deselect;
     * they are sent as Positive_Feedback only when the list is not empty.
     */
    private val positiveFeedbackItems: ArrayList<String> by lazy { arrayListOf() }

    private val sheetBehavior: BottomSheetBehavior<View>
    /**
     * Pixel heights shared by the sizing steps. Each step records the current root height as
     * startHeight, computes targetHeight in a one-shot layout listener and animates between the
     * two.
     */
    internal var startHeight = 0
    internal var targetHeight = 0

    /**
     * Last reason picked in each list; a new pick replaces the old one, and null means nothing was
     * picked.
     */
    private var contentReason: RatingReason? = null
    private var serviceReason: RatingReason? = null
    /** Posts a star tap's delayed steps; the next tap drops those still pending. */
    private val starHandler = Handler(Looper.getMainLooper())

    init {
        binding = OrderRatingBottomSheetBinding.inflate(layoutInflater)
        // Order matters: setStarRating lights index i for any score above i, so starOne has to
        // come first.
        stars = arrayListOf(
            binding.starOne,
            binding.starTwo,
            binding.starThree,
            binding.starFour,
            binding.starFive
        )

        setContentView(binding.root)
        window?.attributes?.windowAnimations = R.style.DialogAnimation

        // Closing in the negative flow reports an unfinished rating without sending anything; the
        // positive flow later rebinds this button to dismiss only.
        binding.ivClose.onClick {
            listener.onRatingFinished(false, false)
            dismiss()
        }

        // "positive" is always advancing
        binding.btnPositive.onClick {
            advanceFlow()
        }

        // Sends whatever scores are set so far as the final rating; unset content and service
        // scores are filled from the overall score.
        binding.btnNegative.onClick {
            sendRating(true)
            dismiss()
        }

        // binding.root only has a parent after setContentView, so this cast depends on that call
        // running first.
        val parentView = binding.root.parent as View
        sheetBehavior = BottomSheetBehavior.from(parentView)

        // Keeps the sheet expanded whenever its state changes
        val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) { /* unused */
            }
        }
        sheetBehavior.addBottomSheetCallback(behaviorCallback)

        Analytics.tracker.track(AnalyticsEvent.SCREEN_RATING_ELABORATED)
        // step starts at 1, so this first call runs the intro branch.
        advanceFlow()
    }

    /**
     * Each branch moves the flow one step and rebinds the controls that lead onward, so a button
     * or star tap calls back into this method. In the negative flow, step goes from 1 (intro) to 2
     * (stars bound), 3 (after a content tap), 5 (after the content reasons), 6 (after a service
     * tap), 8 (bag contents), then to the final send. The positive flow jumps from 1 to 7 and then
     * to 8.
     */
    internal fun advanceFlow() {
        when (step - 1) {
            // Intro
            0 -> {
                if (isPositiveFlow) {
                    // Step 7 makes the next advance take index 6, skipping all star and reason
                    // steps.
                    step = 7

                    startHeight = binding.root.height
                    hideStars()

                    val onScreenViews = listOf(
                        binding.scrollViewForList,
                        binding.btnPositive,
                        binding.bottomSpace,
                        binding.ivClose
                    )

                    (positiveReasons).forEach { reason ->
                        CategoryButton(context).apply {
                            setReason(reason)
                            binding.reasonContainer.addView(this)
                            setOnClickListener {
                                isSelected = !isSelected
                                if (isSelected) {
                                    positiveFeedbackItems.add(reason.code)
                                }
                                else {
                                    positiveFeedbackItems.remove(reason.code)
                                }
                            }
                        }
                    }

                    binding.title.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_title)
                    binding.bodyText.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_body_text)
                    binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)

                    // Rebinding replaces the handlers set in init, so closing here dismisses
                    // without calling the listener.
                    binding.btnPositive.onClick { advanceFlow() }
                    binding.ivClose.onClick { dismiss() }

                    val maxHeight = 540.dpToPx()

                    onScreenViews.show()

                    // The listener removes itself on its first call, so the height is measured and
                    // animated once, after the shown views are laid out. Example: startHeight 600
                    // px plus 700 px of views gives 1300 px, and any total under 540 dp is raised
                    // to 540 dp.
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                targetHeight = onScreenViews.totalHeight() + startHeight
                                if (targetHeight < maxHeight) targetHeight = maxHeight
                                animateSheetHeight(startHeight, targetHeight) { onScreenViews.fadeIn() }
                            }
                        })
                }
                else {
                    // Negative flow intro: the positive button advances to index 1, and the
                    // negative button sends at once.
                    step = 2

                    val introViews = listOf(binding.title, binding.bodyText, binding.btnPositive, binding.btnNegative)

                    binding.title.text = context.getString(R.string.order_rating_bottomsheet_title_intro)
                    binding.bodyText.text = context.getString(R.string.order_rating_bottomsheet_description_intro)

                    introViews.fadeIn()
                }
            }
            // Intro --> Content rating
            1 -> {
                step = 3

                // A tap here sets the content score, because step - 1 is now 2, and moves on to
                // the content feedback step after the star delay.
                binding.root.awaitLayout {
                    stars.forEach { star ->
                        star.onClick { onStarClicked(it) { advanceFlow() } }
                    }
                }
            }
            // Content rating --> Content feedback
            2 -> {
                step = 4
                // Sends the content score as a non-final rating; a service score still at 0 is
                // filled from the overall score first.
                sendRating(false)

                var reasonsShown = false
                binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)

                // Re-tapping on this step changes the content score again. reasonsShown stops the
                // list from being built twice: a later tap under 4 opens it only if it is not
                // shown yet. Example: a first score of 5 shows the submit button, and a re-tap of
                // 2 then opens the reasons.
                stars.forEach { star ->
                    star.onClick {
                        onStarClicked(it) {
                            if (!reasonsShown && orderRating.content.score < 4) {
                                reasonsShown = true
                                showReasons(contentReasons, "content")
                            }
                        }
                    }
                }
                // Scores 1 to 3 open the reason list, while 4 and 5 only bring up the next button.
                if (orderRating.content.score < 4) {
                    reasonsShown = true
                    showReasons(contentReasons, "content")
                }
                else {
                    showSubmitButton()
                }
            }
            // Content feedback --> Service rating
            3 -> {
                step = 5

                startHeight = binding.root.height

                val hiddenViews = listOf(
                    binding.contentTitle,
                    binding.scrollViewForList,
                    binding.btnPositive,
                    binding.divider,
                    binding.bottomSpace
                )

                // From here star taps set the service score, because step - 1 becomes 4, and
                // advance to the service feedback step.
                stars.forEach { star ->
                    star.onClick { onStarClicked(it) { advanceFlow() } }
                }

                // After the content views are hidden, the sheet shrinks to a fixed 190 dp whatever
                // the measured height.
                val maxHeight = 190.dpToPx()

                hiddenViews.hide()

                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            targetHeight = maxHeight
                            animateSheetHeight(startHeight, targetHeight) {}
                        }
                    })
            }
            // Service rating --> Service feedback
            4 -> {
                step = 6
                // Sends again with the service score; the content score set earlier is included.
                sendRating(false)

                var reasonsShown = false
                binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)
                stars.forEach { star ->
                    star.onClick {
                        onStarClicked(it) {
                            if (!reasonsShown && orderRating.service.score < 4) {
                                reasonsShown = true
                                showReasons(serviceReasons, "service")
                            }
                        }
                    }
                }
                if (orderRating.service.score < 4) {
                    reasonsShown = true
                    showReasons(serviceReasons, "service")
                }
                else {
                    showSubmitButton()
                }
            }
            // Service feedback --> Bag contents
            5 -> {
                // Both this step and the positive reasons step lead to the same bag contents step;
                // step 8 makes the next advance the final submit.
                step = 8
                showBagContentsStep()
            }
            // Positive feedback --> Bag contents
            6 -> {
                step = 8
                showBagContentsStep()
            }
            // Bag contents --> Submit
            7 -> {
                // The only advance that sends with isFinal true.
                sendRating(true)
                dismiss()
            }
        }
    }

    /**
     * Maps the tapped star to a score of 1 to 5; a view with any other id does nothing.
     */
    private fun onStarClicked(view: View, onDone: () -> Unit) {
        when (view.id) {
            R.id.starFive -> setStarRating(5, onDone)
            R.id.starFour -> setStarRating(4, onDone)
            R.id.starOne -> setStarRating(1, onDone)
            R.id.starThree -> setStarRating(3, onDone)
            R.id.starTwo -> setStarRating(2, onDone)
        }
    }

    private fun hideStars() {
        stars.forEach { it.visibility = View.GONE }
    }

    private fun sendRating(isFinal: Boolean) {
        // Scores still at 0 take the overall score, so an early send carries the overall value for
        // untouched parts. Example: overall 2, content tapped 4 and service untouched send 2, 4,
        // 2.
        if (orderRating.content.score == DEFAULT_VALUE) {
            orderRating.content.score = orderRating.overall.score
        }

        if (orderRating.service.score == DEFAULT_VALUE) {
            orderRating.service.score = orderRating.overall.score
        }

        // Runs in the caller's scope, so cancelling that scope drops a send in progress. Any
        // Throwable from the token wait, the calls or the main-thread block is passed to
        // showError.
        scope.launch {
            try {
                TokenManager.awaitValidToken()
                try {
                    // The shared client is created on first use if absent.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient(true, false)
                    }
                    val client = ApiClient.instance!!
                    client.api.rateOrder(order.orderId, orderRating)
                }
                catch (e: Exception) {
                    // Retry once after refreshing the session on 401
                    if (!e.isHttpErrorCode(401)) {
                        throw e
                    }
                    // A failed refresh rethrows the original 401. A failure in the retried call is
                    // not caught here and goes to the outer handler.
                    if (TokenManager.refreshToken()) {
                        if (ApiClient.instance == null) {
                            ApiClient.instance = ApiClient(true, false)
                        }
                        val client = ApiClient.instance!!
                        client.api.rateOrder(order.orderId, orderRating)
                    }
                    else {
                        throw e
                    }
                }

                // Listener, analytics and activity result run on the main thread, and only after
                // the call returned without throwing.
                withContext(Dispatchers.Main) {
                    // The positive flow reports whether the overall score is 5. The negative flow
                    // reports a finished rating and whether the content reason picked is
                    // CONTENT_NOT_FRESH.
                    if (isPositiveFlow) {
                        listener.onPositiveRatingSent(orderRating.overall.score == 5)
                    }
                    else {
                        listener.onRatingFinished(true, contentReason == RatingReason.CONTENT_NOT_FRESH)
                    }

                    // Only the final send is tracked, with the three scores and, when present, the
                    // reasons, positive feedback codes and source.
                    if (isFinal) {
                        val ratingProperties = buildMap<String, Any> {
                            put("Overall", orderRating.overall.score)
                            put("Content", orderRating.content.score)
                            put("Service", orderRating.service.score)

                            contentReason?.let { put("Content_Reason", it.code) }
                            serviceReason?.let { put("Service_Reason", it.code) }

                            if (positiveFeedbackItems.isNotNullOrEmpty()) {
                                put("Positive_Feedback", positiveFeedbackItems)
                            }

                            if (!source.isNullOrEmpty()) {
                                put("Source", source)
                            }
                        }

                        Analytics.tracker.trackWithProperties(AnalyticsEvent.CORE_PURCHASE_RATED, ratingProperties)
                    }

                    val orderId = order.orderId
                    // isNoIntentResult picks the result; otherwise the activity gets the order id
                    // and overall score as extras. Each successful send sets it again, so the last
                    // one wins.
                    if (isNoIntentResult) {
                        activity.setResult(130)
                    }
                    else {
                        val resultIntent = Intent()
                            .putExtra("orderId", orderId)
                            .putExtra("overallRating", orderRating.overall.score)

                        activity.setResult(128, resultIntent)
                    }
                }
            }
            catch (t: Throwable) {
                context.showError(t)
            }
        }
    }

    private fun setStarRating(score: Int, onDone: () -> Unit) {
        // Writes content on steps 3 and 4 and service on steps 5 and 6; on other steps a tap only
        // changes the stars.
        when (step - 1) {
            2, 3 -> orderRating.content.score = score
            4, 5 -> orderRating.service.score = score
        }

        // Each selected star lights 10 ms after the previous one, and the callback runs 200 ms
        // after the last one. For example, a score of 3 lights stars at 110, 120 and 130 ms, and
        // the callback runs at 330 ms. A score of 0 runs it at 300 ms. An earlier tap's lights and
        // callback still pending are dropped, so only the last tap shows and goes on.
        starHandler.removeCallbacksAndMessages(null)
        var delay = 100L
        val delayIncrement = 10L

        if (score > 0) {
            for (i in 0 until score) {
                delay += delayIncrement
                starHandler.postDelayed({ stars[i].setImageResource(R.drawable.star_selected) }, delay)
            }
        }

        // Stars from index score onward switch off at once, while lit ones turn on later, so
        // lowering a score shows right away. Example: a score of 2 turns stars three to five off
        // now.
        val count = stars.size
        for (i in score until count) {
            stars[i].setImageResource(R.drawable.star_deselected)
        }

        starHandler.postDelayed({ onDone() }, delay + 200)
    }

    /**
     * Hides the stars, reason list and negative button, and shows a free-text field for what was
     * in the bag.
     */
    private fun showBagContentsStep() {
        val hiddenViews = listOf(binding.divider, binding.contentTitle, binding.scrollViewForList, binding.btnNegative)

        val onScreenViews = listOf(binding.topSpace, binding.title, binding.bodyText, binding.bagContentsScope, binding.btnPositive, binding.bottomSpace)

        binding.title.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_title)
        binding.bodyText.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_subtitle)
        binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_submit)

        // Text is copied to bagContentsDescription only when not empty, so an empty field leaves
        // any earlier value. The advance then sends the final rating and dismisses.
        binding.btnPositive.onClick {
            if (binding.editBagContents.text.isNullOrEmpty().not()) {
                orderRating.bagContentsDescription = binding.editBagContents.text.toString()
            }

            advanceFlow()
        }

        startHeight = binding.root.height
        hideStars()

        hiddenViews.hide()
        onScreenViews.makeInvisible()

        // Example: visible views totalling 800 px give a target of 800 px plus 32 dp.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    targetHeight = onScreenViews.totalHeight() + spacingPx
                    animateSheetHeight(startHeight, targetHeight) { onScreenViews.fadeIn() }
                }
            })

        // Focuses the field and asks the input method service to show the keyboard for it.
        binding.editBagContents.requestFocus()
        val imm = ContextCompat.getSystemService(context, Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editBagContents, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * With cancel and outside touch turned off, this class dismisses the sheet only through the
     * close button, the negative button or the final submit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Rebuilds the reason list for one reason kind and grows the sheet to fit. A pick unchecks
     * every item, checks the tapped one, enables the next button and stores the reason by
     * reasonType. Any other reasonType stores nothing.
     */
    internal fun showReasons(reasons: ArrayList<RatingReason>, reasonType: String) {
        // Clears earlier items, so opening the list again does not duplicate them.
        binding.reasonContainer.removeAllViewsInLayout()

        startHeight = binding.root.height
        val onScreenViews = listOf(binding.contentTitle, binding.scrollViewForList, binding.btnPositive, binding.divider, binding.bottomSpace)

        val checkedReasons = ArrayList<ReasonItemView>()
        reasons.forEach {
            ReasonItemView(context).apply {
                setReason(it)
                binding.reasonContainer.addView(this)
                checkedReasons.add(this)
                this.onClick {
                    checkedReasons.forEach { checkedReason -> checkedReason.setChecked(false) }
                    this.setChecked(true)
                    binding.btnPositive.isEnabled = true

                    when (reasonType) {
                        "content" -> contentReason = getReason()
                        "service" -> serviceReason = getReason()
                    }
                }
            }
        }

        // Acts as a floor: any target under 680 dp is raised to it.
        val maxHeight = 680.dpToPx()

        // peekHeight is set to the height before growing.
        sheetBehavior.peekHeight = startHeight
        onScreenViews.makeInvisible()

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    targetHeight = onScreenViews.totalHeight() + startHeight
                    if (targetHeight < maxHeight) targetHeight = maxHeight
                    animateSheetHeight(startHeight, targetHeight) {
                        onScreenViews.show()

                        val wm = activity.windowManager

                        // Usable height: on Android R and above, the window bounds minus system
                        // bar insets; on older versions, the display height in pixels.
                        val screenHeight =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                val metrics: WindowMetrics = wm.currentWindowMetrics
                                val insets: Insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                                metrics.bounds.height() - insets.top - insets.bottom
                            }
                            else {
                                val dm = DisplayMetrics()
                                @Suppress("DEPRECATION")
                                wm.defaultDisplay.getMetrics(dm)
                                dm.heightPixels
                            }

                        // Shrink the list so the sheet fits on screen
                        if (screenHeight < targetHeight) {
                            // Example: a 2000 px target on an 1800 px screen with a 900 px reason
                            // list gives a 700 px scroll area, removing exactly the overflow.
                            val layoutParams = binding.scrollViewForList.layoutParams
                            layoutParams.height = binding.reasonContainer.height - (targetHeight - screenHeight)
                            binding.scrollViewForList.layoutParams = layoutParams
                        }
                    }
                }
            })
    }

    /**
     * Grows the sheet by the next button's height plus bottomSpace's height, then fades the button
     * in.
     */
    private fun showSubmitButton() {
        val onScreenViews = listOf(binding.btnPositive)
        startHeight = binding.root.height
        onScreenViews.makeInvisible()
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    targetHeight = startHeight +
                            onScreenViews.totalHeight() +
                            binding.bottomSpace.height
                    animateSheetHeight(startHeight, targetHeight) { onScreenViews.fadeIn() }
                }
            })
    }

    /**
     * Animates the root height from from to to over 400 ms, setting its layout height on each
     * frame. onDone runs from the listener's onEnd hook, and callers use it to show or fade in
     * views after resizing.
     */
    private fun animateSheetHeight(from: Int, to: Int, onDone: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { animation ->
                val layoutParams = binding.root.layoutParams
                layoutParams.height = animation.animatedValue as Int
                binding.root.layoutParams = layoutParams
            }
            val animatorListener = SimpleAnimatorListener()
            animatorListener.onEnd = { onDone() }
            addListener(animatorListener)
            duration = 400
            start()
        }
    }

}
