/*
 * Dispatches one Consumer implementation over many screens. The kind chosen at construction
 * selects which branch of accept runs, and owner is cast to the screen type that branch expects.
 * Only some branches use the value passed to accept (a MapQuery, a Boolean or an Item); the others
 * ignore it. A mismatched owner and kind fails with ClassCastException when accept runs.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.trivia.TriviaActivity;
import com.app.tgtg.customview.LocationpickerOverlayGoogle;
import com.app.tgtg.customview.LocationpickerOverlayHuawei;
import com.app.tgtg.model.remote.item.response.Item;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;

import app.obnedor.dialogs.ConfirmPopupBuilder;

import app.mapquery.MapQuery;

import app.discover.DiscoverListFragment;
import app.hiddenstores.UnhideStoreAction;
import app.maps.MapScreen;
import app.permission.PermissionPrompt;
import app.util.AnimationListenerAdapter;
import app.util.ViewUtils;

public final class ScreenConsumer implements Consumer {
    /**
     * Selects the branch: 0 to 9 are screen actions, and any other value, negative ones included,
     * runs owner as a Function0.
     */
    public final int kind;
    public final Object owner;
    public ScreenConsumer(Object owner, int kind) { this.kind = kind; this.owner = owner; }

    @Override
    public final void accept(Object value) {switch (this.kind) { case 0: {
        final ItemViewActivity activity = (ItemViewActivity) this.owner;
        // Slides the trivia view down by one and a half times its height, so a 200 px tall view
        // drops 300 px; fillAfter keeps it at the end position.
        final float distance = (float) (activity.binding.triviaView.getHeight() * 1.5);
        final TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, distance);
        animation.setDuration(1000L);
        final TriviaAnimationEndCallback onEnd = new TriviaAnimationEndCallback(activity);
        animation.setAnimationListener(new AnimationListenerAdapter(null, onEnd, null, 5));
        animation.setFillAfter(true);
        activity.binding.triviaView.startAnimation(animation);
        break; } case 1: {
        final MapScreen screen = (MapScreen) this.owner;
        // The new query is applied before the refresh, so the refresh sees the updated map setup.
        screen.mapView.setupMap((MapQuery) value);
        screen.mapView.refresh();
        break; } case 2: {
        final DiscoverListFragment fragment = (DiscoverListFragment) this.owner;
        final View root = fragment.getView();
        // getView returns null before the view is created or after it is destroyed, so each lookup
        // is null-checked.
        final RecyclerView itemList = (RecyclerView) (root == null ? null : root.findViewById(R.id.itemList));
        if (itemList != null) {
            itemList.setVisibility(View.GONE);
        }
        final View currentRoot = fragment.getView();
        final RecyclerView currentList = (RecyclerView) (currentRoot != null ? currentRoot.findViewById(R.id.itemList) : null);
        if (currentList != null) {
            currentList.setAlpha(1.0F);
        }
        // Clears the animating flag and posts to mapVisible so observers switch to the map;
        // postValue may be called from any thread.
        fragment.isAnimating = false;
        fragment.getSharedViewModel().mapVisible.postValue(Boolean.TRUE);
        break; } case 3: {
        final OrderActivity activity = (OrderActivity) this.owner;
        final BottomSheetBehavior<View> behavior = activity.bottomsheetBehavior;
        // Uses the sheet's current peek height and 92 dp converted to pixels as the map padding
        // arguments.
        activity.updateMapPadding(behavior.getPeekHeight(), ViewUtils.dpToPx(92));
        break; } case 4: {
        PermissionPrompt.onResult((PermissionPrompt) this.owner, (Boolean) value);
        break; } case 5: {
        final HiddenStoresActivity activity = (HiddenStoresActivity) this.owner;
        final Item item = (Item) value;
        // Asks for confirmation before unhiding; UnhideStoreAction, built with the activity and
        // the item, is attached as the positive action.
        final ConfirmPopupBuilder popup = new ConfirmPopupBuilder(activity);
        popup.setMessage(R.string.hidden_stores_remove_popup);
        popup.setPositiveText(R.string.hidden_stores_remove_popup_yes);
        popup.setPositiveBackground(R.drawable.button_primary_warning_bg_states);
        popup.setPositiveAction(new UnhideStoreAction(activity, item));
        popup.setNegativeText(R.string.hidden_stores_remove_popup_no);
        popup.show();
        break; } case 6: {
        final TriviaActivity activity = (TriviaActivity) this.owner;
        ((TextView) activity.findViewById(R.id.answerBtn)).setVisibility(View.INVISIBLE);
        break; } case 7: {
        final View view = (View) this.owner;
        view.setBackgroundResource(R.drawable.ic_heart_white_active);
        break; } case 8: {
        final LocationpickerOverlayGoogle overlay = (LocationpickerOverlayGoogle) this.owner;
        overlay.distanceOffset = 0.0F;
        overlay.settled = true;
        break; } case 9: {
        final LocationpickerOverlayHuawei overlay = (LocationpickerOverlayHuawei) this.owner;
        overlay.setChangingDistance(false);
        // Every kind from 10 upward runs owner as a Function0 action.
        break; } default: {
        // Throws ClassCastException if owner is not a Function0; the result of invoke is
        // discarded.
        final Function0<?> action = (Function0<?>) this.owner;
        action.invoke();
        break; }
    }}
}
