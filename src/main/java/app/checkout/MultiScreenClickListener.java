/*
 * Routes clicks from several unrelated screens through one listener type: an integer kind chooses
 * the action and a single target object supplies the state it acts on. The actions include
 * checkout and navigation back steps, map recentring, dismissal of the tracking-consent dialog,
 * display of a consent category, a share-dialog retry and the dispatch of in-app message button
 * clicks.
 */
package app.checkout;

import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentDescription;
import com.app.tgtg.activities.webview.WebViewActivity;
import com.braze.models.inappmessage.IInAppMessageImmersive;
import com.braze.models.inappmessage.MessageButton;
import com.braze.support.BrazeLogger;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import alert.AlertDialogFragment;
import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.privacy.consent.TrackingConsentDescriptions;
import consent.TrackingConsentDialogFragment;
import app.obnedor.dialogs.InstagramShareDialog;
import kotlin.collections.CollectionsKt;
import maps.MapFragment;
import app.navigation.NavigationFragment;

/**
 * One listener shared by many screens. kindOfListener picks the case and fixes the type target
 * must have, so a mismatched pair throws ClassCastException on click.
 */
public final class MultiScreenClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 pick a fixed case; any other value falls through to the in-app message button
     * case.
     */
    public final int kindOfListener;

    public final Object target;

    public MultiScreenClickListener(Object target, int kindOfListener) {
        this.kindOfListener = kindOfListener;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kindOfListener) {
            case 0:
                EmbeddedCheckoutFragment checkout = (EmbeddedCheckoutFragment) this.target;
                checkout.selectStep(1);
                return;
            case 1:
                AlertDialogFragment alertDialog = (AlertDialogFragment) this.target;
                // Closes by passing a back press to the activity held by the dialog, not by
                // dismissing the dialog.
                alertDialog.activity.onBackPressed();
                return;
            case 2:
                NavigationFragment navigationFragment = (NavigationFragment) this.target;
                navigationFragment.goBack();
                return;
            case 3:
                MapFragment mapFragment = (MapFragment) this.target;
                LatLng latLng = mapFragment.location;
                // Nothing moves without a stored location; when bounds exist as well, the bounds
                // win and the location itself is not used.
                if (latLng != null) {
                    LatLngBounds bounds = mapFragment.bounds;
                    if (bounds != null) {
                        vd.c_2 googleMap = mapFragment.map;
                        // The bounds move is skipped while the map field is not set.
                        if (googleMap != null) {
                            googleMap.c(vd.b_2.a(bounds, 0));
                        }
                    } else {
                        // Without bounds, moveToLocation receives a fresh LatLng copied from the
                        // stored coordinates.
                        mapFragment.moveToLocation(new LatLng(latLng.latitude, latLng.longitude));
                    }
                }
                return;
            case 4:
                PrivacyActionActivity actionActivity = (PrivacyActionActivity) this.target;
                actionActivity.onBackPressed();
                return;
            case 5:
                TrackingConsentDialogFragment consentDialog = (TrackingConsentDialogFragment) this.target;

                // Dismissing counts as opting out: the view model is marked opted out and
                // dismissed, flagged as changed and cleared of pending state before the commit
                // check.
                consentDialog.getViewModel().setOptedIn(false);
                consentDialog.getViewModel().setDismissed(true);
                consentDialog.getViewModel().markChanged();
                consentDialog.getViewModel().clearPending();

                // The commit runs only if something is still pending after clearPending.
                if (consentDialog.getViewModel().isPending()) {
                    consentDialog.getViewModel().commit();
                }

                consentDialog.updateView();
                // The analytics event records the dismissal under the opt-in action.
                Analytics.INSTANCE.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed");

                // The dismiss callback runs before the dialog itself is dismissed.
                consentDialog.onDismiss.invoke();
                consentDialog.dismiss();
                return;
            case 6:
                TrackingConsentActivity trackingConsentActivity = (TrackingConsentActivity) this.target;

                // Builds the technically necessary category with its header, detail text and two
                // description entries, and asks the activity to show it.
                trackingConsentActivity.showCategory(new TrackingConsentCategory("BASIC_DATA_COLLECTION", R.string.privacy_tracking_consent_technically_necessary_header, R.string.privacy_tracking_consent_technically_necessary_detail_description, CollectionsKt.listOf(new TrackingConsentDescription[] { TrackingConsentDescriptions.createTechnicallyNecessaryDescription1(), TrackingConsentDescriptions.createTechnicallyNecessaryDescription2() })));
                return;
            case 7:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                webViewActivity.onBackPressed();
                return;
            case 8:
                InstagramShareDialog shareDialog = (InstagramShareDialog) this.target;
                // The dialog is dismissed before the retry runs, so the retry starts with the
                // dialog already gone.
                shareDialog.dismiss();
                shareDialog.onRetry.run();
                return;
            default:
                d8.b_2 buttonListener = (d8.b_2) this.target;
                IInAppMessageImmersive immersiveMessage = (IInAppMessageImmersive) buttonListener.b_4;

                // A message with no buttons is only logged, and no click is forwarded.
                if (immersiveMessage.getMessageButtons().isEmpty()) {
                    BrazeLogger.d(d8.b_2.o, "Cannot create button click listener since this in-app message does not have message buttons.");
                    return;
                }
                int index = 0;
                // The clicked view is matched by id against the views in buttonListener.k. The
                // first match's position selects the message button at the same index, so both
                // lists must share their order. Without a match, no callback runs.
                while (index < buttonListener.k.size()) {
                    if (view.getId() == buttonListener.k.get(index).getId()) {
                        MessageButton messageButton = immersiveMessage.getMessageButtons().get(index);
                        buttonListener.c_4.onButtonClicked(buttonListener.g, messageButton, immersiveMessage);
                        return;
                    } else {
                        index++;
                    }
                }
        }
    }
}
