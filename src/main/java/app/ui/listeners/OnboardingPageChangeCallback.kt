/*
 * Updates onboarding controls each time the pager settles on a page, using the fragment's
 * backButtonHidden flag to remember whether page 0 was shown more recently than the back button's
 * animation.
 */
package app.ui.listeners

import androidx.viewpager2.widget.ViewPager2
import app.config.ExperimentConfig
import app.utils.setVisible

class OnboardingPageChangeCallback(val fragment: OnboardingFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                if (ExperimentConfig.instance.onboardingVariant() == "C") {
                    fragment.binding.ivBackArrow.setVisible(false)
                } else {
                    with(fragment) {
                        binding.ivBackArrow.setVisible(true)
                        animateView(binding.ivBackArrow)
                    }
                }
                // Page 0 hides the back button and sets the flag so the next arrival on page 1
                // animates it.
                fragment.binding.btnBack.setVisible(false)
                fragment.backButtonHidden = true
            }
            // Page 3 only swaps skip for got-it; the back arrow and back button keep whatever the
            // previous page set.
            3 -> {
                fragment.binding.btnSkip.setVisible(false)
                fragment.binding.btnGotIt.setVisible(true)
                fragment.animateView(fragment.binding.btnGotIt)
            }
            else -> {
                with(fragment) {
                    binding.ivBackArrow.setVisible(false)
                    binding.btnSkip.setVisible(true)
                    binding.btnBack.setVisible(true)
                    binding.btnGotIt.setVisible(false)

                    // The back button is animated only when first shown after page 0
                    if (position == 1 && backButtonHidden) {
                        // Going from page 0 to 1 animates and clears the flag, while going from 2
                        // to 1 does not, since the flag stays false until page 0 is selected
                        // again.
                        animateView(binding.btnBack)
                        backButtonHidden = false
                    }
                }
            }
        }
    }
}
