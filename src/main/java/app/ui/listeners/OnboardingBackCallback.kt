/*
 * Intercepts back presses on onboarding, enabled from construction: on a later page it calls
 * scrollBack on the pager, and on the first page it finishes the activity, except in variant C,
 * where the press is swallowed and nothing happens.
 */
package app.ui.listeners

import androidx.activity.OnBackPressedCallback
import app.config.ExperimentConfig
import app.utils.scrollBack

class OnboardingBackCallback(val fragment: OnboardingFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding.onboardingViewPager.currentItem == 0) {
            // Variant "C" keeps the user on the first page
            if (ExperimentConfig.instance.onboardingVariant() == "C") {
                return
            }
            fragment.requireActivity().finish()
        } else {
            fragment.binding.onboardingViewPager.scrollBack(false, 1)
        }
    }
}
