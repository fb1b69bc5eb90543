/*
 * Runs the onboarding pager. onViewCreated binds the layout's views and fills the ViewPager2 with
 * one text page per entry of PAGES. It also wires the page-change callback, the skip, got-it and
 * back buttons and the activity's back dispatcher to numbered helper objects that get this
 * fragment. The back button and the back arrow both call the activity's onBackPressed, the same
 * entry the system back key uses. OnboardingViewModel records completion in the shared settings
 * under its FINISHED key.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import settings.SettingsStore

/**
 * The onboarding pager of OnboardingActivity: tapping a page goes on, skip and got-it end the
 * onboarding, and back steps a page back or leaves.
 */
class OnboardingFragment : Fragment(R.layout.onboarding_fragment) {
    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: Binding
    /** Whether the back button is hidden, as on the first page. */
    var backButtonHidden = true
    /**
     * Created on first use and scoped to this fragment, so it lives as long as the fragment does.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(OnboardingViewModel::class.java) }

    fun viewModel() = viewModel

    /**
     * Looks up each view of the layout once, so the rest of the fragment reads them as fields.
     */
    class Binding(root: View) {
        val onboardingViewPager: ViewPager2 = root.findViewById(R.id.onboardingViewPager)
        val ivBackArrow: View = root.findViewById(R.id.ivBackArrow)
        val btnBack: View = root.findViewById(R.id.btnBack)
        val btnSkip: View = root.findViewById(R.id.btnSkip)
        val btnGotIt: View = root.findViewById(R.id.btnGotIt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view)
        binding.onboardingViewPager.adapter = Pages(this)
        binding.onboardingViewPager.registerOnPageChangeCallback(OnboardingPageChangeCallback(this))
        // Skip and got-it get the same dispatcher class and kind 0, so a tap on either is handled
        // the same way.
        binding.btnSkip.setOnClickListener(ClickDispatcher(this, 0))
        binding.btnGotIt.setOnClickListener(ClickDispatcher(this, 0))
        // One listener serves both the back button and the back arrow.
        val back = View.OnClickListener { requireActivity().onBackPressed() }
        binding.btnBack.setOnClickListener(back)
        binding.ivBackArrow.setOnClickListener(back)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and a
        // recreated view does not leave a second one behind.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnboardingBackCallback(this))
    }

    /** Fades the view in. */
    fun animateView(view: View) {
        // Starts fully transparent, then animates alpha to 1 over 300 ms; the animator starts on
        // its own without a start call.
        view.alpha = 0f
        view.animate().alpha(1f).duration = 300
    }

    /**
     * Each page is a full-size centered TextView showing one string of PAGES, and a tap anywhere
     * on it goes to a ButtonClickDispatcher of kind 0.
     */
    private class Pages(val fragment: OnboardingFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = PAGES.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                setOnClickListener(ButtonClickDispatcher(fragment, 0))
            }) {}

        /**
         * Positions run from 0 to PAGES.size - 1, e.g. position 2 shows onboarding_page_3.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder.itemView as TextView).setText(PAGES[position])
    }

    companion object {
        /**
         * The page count and order come from this array; adding an entry adds a page.
         */
        val PAGES = intArrayOf(R.string.onboarding_page_1, R.string.onboarding_page_2, R.string.onboarding_page_3, R.string.onboarding_page_4)
    }
}

/**
 * Obtained through the fragment's ViewModelProvider; its only job is writing the finished flag,
 * which apply saves asynchronously.
 */
class OnboardingViewModel : ViewModel() {
    /** Notes that this install has been through the onboarding. */
    fun finishOnboarding() = SettingsStore.sharedPreferences.edit().putBoolean(FINISHED, true).apply()

    companion object {
        // Key of the boolean in SettingsStore.sharedPreferences.
        const val FINISHED = "onboardingFinished"
    }
}
