/*
 * Callback object that implements several listener interfaces, each of which casts the stored
 * target to the type that callback needs. Kind picks the body only in accept and in b. In accept,
 * 0 updates the donation screen's margins and any other value handles an add-voucher result. In b,
 * 5 returns the target's i() and any other value runs a per-item loop. The callbacks a,
 * onCameraMove, onFailure and onSuccess ignore kind. An instance is therefore usable only for the
 * callbacks that match its target's type; any other callback throws ClassCastException at its
 * cast.
 */
package app.handlers;

import android.app.Activity;
import android.content.IntentSender;
import android.database.Cursor;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.main.fragments.browse.maputils.google.BrowseMapOverlayGoogle;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse;
import com.app.tgtg.model.remote.voucher.response.VoucherDetails;
import com.google.android.gms.common.api.ResolvableApiException;

import app.activity.BaseActivity;

import browse.BrowseMapFragment;

import kotlin.jvm.internal.Intrinsics;

import fc.i_2;

import fe.d_2;

import app.navigation.NavigationFragment;

import app.utils.ErrorUtils;
import utils.HttpErrorUtils;

import vouchers.VoucherDetailsNavigator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kc.m_2;

public final class ActionHandler implements io.reactivex.functions.Consumer, wf.c_2, vd.c_2.d_2, d_2, lc.a.a_2, m_2.b_2 {
    // Selects which callback body runs for this instance
    public final int kind;
    public final Object target;


    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a(Object object) {
        // The target must be a Map keyed by Long, because the long key is boxed to Long for both
        // get and put. Each cursor row adds one entry, built from columns 1 and 2, to the set
        // stored under its column 0 value.
        Map entriesById = (Map) this.target;
        Cursor cursor = (Cursor) object;

        while (true) {
            Boolean hasRow = cursor.moveToNext();
            if (hasRow == null || !((boolean) hasRow)) {
                break;
            }
            long key = cursor.getLong(0);
            Set result = (Set) entriesById.get(key);
            // A set is created only for the first row of each key, so two rows with key 7 both
            // land in the same set.
            if (result == null) {
                result = new HashSet();
                entriesById.put(key, result);
            }
            result.add(new m_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }

        // Always returns null; the result lives only in the map that was passed in.
        return null;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                DonationActivity donationActivity = (DonationActivity) target;
                BaseActivity.MarginOffset marginOffset = (BaseActivity.MarginOffset) object;
                Intrinsics.checkNotNullParameter(donationActivity, "this$0");
                LinearLayout backContainer = (LinearLayout) donationActivity.findViewById(R.id.ibBackContainer);
                Intrinsics.checkNotNullExpressionValue(backContainer, "ibBackContainer");
                // The back container and the title get the same deltaTop so they stay aligned. The
                // button gets deltaBottom instead.
                HttpErrorUtils.updateMargins(backContainer, 0, marginOffset.deltaTop, 0, 0, 13);

                TextView titleView = (TextView) donationActivity.findViewById(R.id.titleEnd);
                Intrinsics.checkNotNullExpressionValue(titleView, "titleEnd");
                HttpErrorUtils.updateMargins(titleView, 0, marginOffset.deltaTop, 0, 0, 13);

                Button positiveButton = (Button) donationActivity.findViewById(R.id.btnPositive);
                Intrinsics.checkNotNullExpressionValue(positiveButton, "btnPositive");
                ErrorUtils.applyBottomInset(positiveButton, marginOffset.deltaBottom);
                break;
            default:
                AddVoucherActivity addVoucherActivity = (AddVoucherActivity) target;
                AddVoucherResponse addVoucherResponse = (AddVoucherResponse) object;
                Intrinsics.checkNotNullParameter(addVoucherActivity, "this$0");
                // A null response, a null state, or any state not listed below returns without
                // showing anything.
                if (addVoucherResponse != null) {
                    if (addVoucherResponse.getState() != null) {
                        switch (addVoucherResponse.getState()) {
                            // Both states share one message.
                            case NO_ITEMS_LEFT_IN_CAMPAIGN:
                            case NO_SEATS_LEFT:
                                addVoucherActivity.showError(R.string.voucher_add_error_no_seats_voucher);
                                return;
                            case NOT_VALID:
                                addVoucherActivity.showError(R.string.voucher_add_error_invalid_voucher);
                                return;
                            case EXPIRED:
                                addVoucherActivity.showError(R.string.voucher_add_error_expired_voucher);
                                return;
                            case USER_NOT_ELIGIBLE:
                                addVoucherActivity.showError(R.string.voucher_add_error_user_not_eligible);
                                return;
                            case OK:
                                // An OK state without voucher details is reported as a busy-server
                                // error instead of opening anything.
                                if (addVoucherResponse.getVoucherDetails() != null) {
                                    // The keyboard is hidden before navigating, and the add screen
                                    // is finished after the details open, so it leaves the back
                                    // stack.
                                    ErrorUtils.hideKeyboard(addVoucherActivity);
                                    VoucherDetails voucherDetails = addVoucherResponse.getVoucherDetails();
                                    Intrinsics.checkNotNull(voucherDetails);
                                    VoucherDetailsNavigator.open(addVoucherActivity, voucherDetails, false, true);
                                    addVoucherActivity.finish();
                                    return;
                                } else {
                                    addVoucherActivity.showError(R.string.generic_error_servers_are_busy);
                                    return;
                                }
                            default:
                        }
                    }
                }
        }

    }

    @Override
    public final Object b() {
        switch (kind) {
            case 5:
                kc.c_2 metricsStore = (kc.c_2) this.target;

                // Returns the target's i() result unchanged.
                return metricsStore.i();
            default:
                jc.m_2 workInitializer = (jc.m_2) this.target;
                // Calls c.b with each item from b.E() and the value 1, then returns null once the
                // iterator runs out; an empty collection does nothing.
                Iterator items = workInitializer.b.E().iterator();
                while (true) {
                    Boolean hasNext = items.hasNext();
                    if (hasNext == null || !((boolean) hasNext)) {
                        return null;
                    }
                    i_2 transportContext = (i_2) items.next();
                    workInitializer.c.b(transportContext, 1);
                }
        }
    }

    @Override
    public final void onCameraMove() {
        BrowseMapFragment browseMapFragment = (BrowseMapFragment) this.target;
        Intrinsics.checkNotNullParameter(browseMapFragment, "this$0");
        vd.c_2 googleMap = browseMapFragment.googleMap;
        // googleMap must already be set when the camera moves, or checkNotNull throws.
        Intrinsics.checkNotNull(googleMap);
        browseMapFragment.cameraZoom = googleMap.e().b;
        // The zoom is stored on every move, but the overlay is refreshed only when one exists.
        BrowseMapOverlayGoogle mapOverlay = browseMapFragment.mapOverlay;
        if (mapOverlay != null) {
            mapOverlay.refresh();
        }

    }

    @Override
    public final void onFailure(Exception exception) {
        Activity activity = (Activity) this.target;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Only ResolvableApiException failures get a response; every other exception is dropped.
        if ((exception instanceof ResolvableApiException)) {
            // If the intent cannot be sent, the SendIntentException is caught and nothing more
            // happens.
            try {
                ((ResolvableApiException) exception).a(activity, 222);
            } catch (IntentSender.SendIntentException ignored) {
            }

        }

    }

    @Override
    public final void onSuccess(Object object) {
        NavigationFragment navigationFragment = (NavigationFragment) this.target;
        mf.a updateInfo = (mf.a) object;
        Intrinsics.checkNotNullParameter(navigationFragment, "this$0");
        // onUpdateDownloaded runs only when l() returns 11; any other value leaves the fragment
        // untouched.
        if (updateInfo.l() == 11) {
            navigationFragment.onUpdateDownloaded();
        }

    }
}
