/*
 * Handles clicks for onboarding, checkout, item, recommendation, profile, care and in-app message
 * views through one listener whose type code picks the branch and fixes the class that target is
 * cast to. Most branches call straight into the target: ending onboarding by experiment variant,
 * raising checkout quantity up to a maximum, sharing an item link through a chooser, opening the
 * recommendation flow for a result, going back, or handing an item to a consumer. In-app message
 * clicks are forwarded unless an immersive message has buttons of its own. Types outside 0 to 8
 * go, with the view, to InAppMessageModalView.d.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.wecare.WeCareActivity
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.ui.inappmessage.views.InAppMessageModalView
import app.activity.BaseActivity
import app.analytics.AnalyticsEvent
import app.config.ExperimentConfig
import app.discover.RecommendationCardView
import app.items.ItemClickHandler
import app.profile.edit.EditDataView
import com.app.tgtg.activities.recommendation.RecommendationSelectorCollectionTimeView
import app.utils.ensureCapacity
import dagger.hilt.android.internal.managers.FragmentComponentManager

class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as OnboardingFragment
                val experimentVariant = ExperimentConfig.instance.onboardingVariant()

                // Variant B opens sign-up options with a right-to-left slide, C ends onboarding
                // through the view model, and any other variant does neither; in every case the
                // activity is then finished.
                when (experimentVariant) {
                    "B" -> {
                        fragment.requireActivity().startActivity(
                            Intent(
                                fragment.requireActivity(),
                                SignUpOptionsActivity::class.java
                            )
                        )

                        fragment.requireActivity().overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }

                    "C" -> {
                        fragment.viewModel().finishOnboarding()
                    }
                }

                fragment.requireActivity()
                    .finish()
            }

            1 -> {
                val fragment = target as EmbeddedCheckoutFragment

                // At the maximum the increment is refused and the max-per-customer message is
                // shown with that number; with a maximum of 3, quantity 3 shows the message and
                // quantity 2 becomes 3. This is an equality check, so the increment runs whenever
                // the two values differ.
                if (fragment.currentQuantity() == fragment.viewModel().maxQuantity()) {
                    (fragment.view?.findViewById<View>(R.id.tvMaxQuantity) as TextView).text =
                        String.format(
                            fragment.resources.getString(R.string.checkout_view_max_amount_per_costumer),
                            fragment.viewModel().maxQuantity()
                        )

                    (fragment.view?.findViewById<View>(R.id.tvMaxQuantity) as TextView).visibility =
                        View.VISIBLE

                } else {
                    fragment.updateQuantity(fragment.currentQuantity() + 1)
                }
            }

            2 -> {
                val activity = target as ItemViewActivity
                // Nothing is tracked or shared while the item is null.
                activity.viewModel().item.value?.let { item ->

                    activity.viewModel().tracker.track(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)

                    ensureCapacity(48)
                    ensureCapacity(10)

                    val txt = "https://share.app.example/item/${item.information.itemId}/"
                    val intent = Intent(Intent.ACTION_SEND)

                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, txt)

                    // The shared text is a link holding the item's id, and the chooser is given an
                    // empty title.
                    activity.startActivity(Intent.createChooser(intent, ""))
                }
            }

            3 -> {
                val activity = target as RecommendationActivity
                // The clicked view itself must be a RecommendationSelectorCollectionTimeView, or
                // the cast throws.
                activity.onCollectionTimeSelected(view as RecommendationSelectorCollectionTimeView)
            }

            4 -> {
                val cardView = target as RecommendationCardView
                // The card's context may be a wrapped one, so findActivity resolves the hosting
                // activity, which must be a BaseActivity. Request code 656 identifies this launch
                // when the result returns to that activity, and IS_FROM_DISCOVER marks where the
                // flow started.
                val activity = (FragmentComponentManager.findActivity(cardView.context) as BaseActivity)
                val intent = Intent(activity, RecommendationActivity::class.java)

                intent.putExtra("IS_FROM_DISCOVER", true)

                activity.startActivityForResult(intent, 656)

                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            5 -> {
                // The edit view's context must itself be an Activity for the back press.
                val editView = target as EditDataView
                (editView.context as Activity).onBackPressed()
            }

            6 -> {
                val handler = target as ItemClickHandler
                // Hands the handler's item to its consumer.
                handler.consumer.accept(handler.item)

            }

            7 -> {
                val activity = target as WeCareActivity
                activity.onBackPressed()
            }

            8 -> {
                val wrapper = target as d8.b_2
                val inAppMessage = wrapper.b_4

                // Immersive messages with buttons handle clicks on the buttons instead
                if (inAppMessage is IInAppMessageImmersive) {
                    // An immersive message with buttons does nothing here; one without buttons, or
                    // any non-immersive message, calls onClicked with the message.
                    if (inAppMessage.messageButtons.isEmpty()) {
                        wrapper.c_4.onClicked(wrapper.g, wrapper.a_4, wrapper.b_4)
                    }
                } else {
                    wrapper.c_4.onClicked(wrapper.g, wrapper.a_4, inAppMessage)
                }

            }
            else -> InAppMessageModalView.d(target as InAppMessageModalView, view)
        }
    }
}
