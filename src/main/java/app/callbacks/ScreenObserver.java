/*
 * Single Observer type shared by several screens: kind picks the branch in onChanged, and owner is
 * cast to that branch's screen. Branches react to a load result, an error state, a batch of map
 * items, recommendation preferences and a payment-method removal result. The map branch is the
 * largest. It converts items to cluster items, accumulates them across pages, asks for the next
 * page when a page is full, and moves the camera when no loaded item lies in view.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.item.response.Item;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import app.cluster.ItemClusterItem;
import app.content.ContentFragment;
import app.discover.DiscoverMapFragment;
import app.discover.ResetFiltersAction;
import app.discover.FetchLocationJob;
import app.error.ErrorState;
import app.launcher.Launcher;
import app.payment.detail.PaymentMethodItem;
import app.state.AppState;

import app.obnedor.dialogs.SnackbarBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenObserver implements Observer {
    public final int kind;
    public final Object owner;

    public ScreenObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) { case 0: {
            final ItemViewActivity activity = (ItemViewActivity) this.owner;
            final Boolean loaded = (Boolean) value;
            // A null value is ignored; true and false both leave the screen, and false first shows
            // an error toast.
            if (loaded != null) {
                if (!loaded) {
                    Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show();
                }
                if (!activity.isFinishing()) {
                    // A task-root activity has nothing beneath it in the back stack, so instead of
                    // finishing it opens the main activity.
                    if (activity.isTaskRoot()) {
                        Launcher.openMainActivity(activity);
                    } else {
                        activity.finish();
                    }
                }
            }
            break; } case 1: {
            final ContentFragment fragment = (ContentFragment) this.owner;
            final ErrorState error = (ErrorState) value;
            // Null errors are ignored; otherwise loading and content are hidden before the error
            // view shows the state.
            if (error != null) {
                fragment.hideLoading();
                fragment.hideContent();
                final View root = fragment.getView();
                ((GenericErrorView) (root != null ? root.findViewById(R.id.errorView) : null)).showError(error);
            }
            break; } case 2: {
            final DiscoverMapFragment fragment = (DiscoverMapFragment) this.owner;
            final ArrayList<Item> items = (ArrayList<Item>) value;
            // collectionSizeOrDefault uses the list size as the initial capacity, with 10 used for
            // iterables that are not collections.
            final ArrayList<ItemClusterItem> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Item item : items) {
                mapped.add(new ItemClusterItem(item));
            }
            // newItems is a read-only copy of the mapped page.
            final List newItems = CollectionsKt.toList(mapped);
            // With no location yet, the FetchLocationJob is started. Any Throwable from it is ignored
            // so the items are still processed.
            if (fragment.currentLocation == null && fragment.locationClient != null) {
                try {
                    BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchLocationJob(fragment, null));
                } catch (Throwable ignored) {}
            }
            // The empty branch runs only when no items were loaded earlier and this page is also
            // empty.
            if (fragment.clusterItems.isEmpty() && newItems.isEmpty()) {
                // Chooses NoResults when neither filters nor a search are active, and otherwise
                // NoFilteredResults with ResetFiltersAction attached.
                if (!AppState.filters.isFiltered() && !AppState.filters.isSearching()) {
                    fragment.showError(ErrorState.NoResults.INSTANCE);
                } else {
                    fragment.showError(new ErrorState.NoFilteredResults(ResetFiltersAction.INSTANCE));
                }
                fragment.getViewModel().loading.postValue(Boolean.FALSE);
                final HuaweiMap map = fragment.huaweiMap;
                if (map != null) {
                    // Each marker removal is tried separately, so a failure on one does not stop
                    // the rest; the marker map, the selection and the map are cleared afterwards.
                    for (Marker marker : fragment.markerDataSet.values()) {
                        try {
                            marker.remove();
                        } catch (Throwable ignored) {}
                    }
                    fragment.markerDataSet.clear();
                    fragment.selectedMarker = null;
                    map.clear();
                }
            } else {
                if (fragment.needsReset) {
                    fragment.resetMap();
                }
                // Only the first load adds this page to the cluster manager and clusters it; later
                // pages only join clusterItems and reach the view through updateItems.
                if (fragment.firstLoad) {
                    fragment.firstLoad = false;
                    fragment.mClusterManager.addItems(newItems);
                    fragment.mClusterManager.cluster();
                }
                // clusterItems accumulates every page, so updateItems receives all items loaded so
                // far; pages of 400 and 120 give 520.
                fragment.clusterItems.addAll(newItems);
                final ArrayList<Item> allItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fragment.clusterItems, 10));
                for (ItemClusterItem clusterItem : fragment.clusterItems) {
                    allItems.add(clusterItem.item);
                }
                final List itemList = CollectionsKt.toList(allItems);
                fragment.updateItems(new ArrayList<>(itemList));
                // A full page of 400 means more results may follow
                if (items.size() == 400) {
                    fragment.loadPage(++fragment.page);
                } else if (!fragment.clusterItems.isEmpty() && fragment.visibleBounds != null) {
                    // Once paging is done, checks whether any loaded item lies inside the visible
                    // bounds; if none does, the camera moves to lastPosition.
                    boolean anyVisible = false;
                    for (ItemClusterItem clusterItem : fragment.clusterItems) {
                        final LatLngBounds bounds = fragment.visibleBounds;
                        if (bounds.contains(clusterItem.getPosition())) {
                            anyVisible = true;
                        }
                    }
                    if (!anyVisible) {
                        final LatLng position = fragment.lastPosition;
                        if (position == null) {
                            return;
                        }
                        fragment.moveCamera(position);
                    }
                }
                // Loading ends only when the page was short; a full page leaves it on while the
                // next page is fetched.
                if (items.size() < 400) {
                    fragment.getViewModel().loading.postValue(Boolean.FALSE);
                }
            }
            break; } case 3: {
            final RecommendationActivity activity = (RecommendationActivity) this.owner;
            activity.applyPreferences((UserItemPreferences) value);
            break; } default: {
            // Any kind other than 0 to 3 lands here. The pair's first is the success flag and its
            // second is passed to adapter.remove as an int.
            final PaymentDetailActivity activity = (PaymentDetailActivity) this.owner;
            final kotlin.Pair<?, ?> result = (kotlin.Pair<?, ?>) value;
            // Unboxing throws NullPointerException if the first element is null.
            if ((Boolean) result.getFirst()) {
                final ItemAdapter<PaymentMethodItem> adapter = activity.paymentAdapter;
                if (adapter != null) {
                    adapter.remove(((Number) result.getSecond()).intValue());
                }
                // The adapter field is read again after the removal so the empty-state check uses
                // the current adapter.
                final ItemAdapter<PaymentMethodItem> updated = activity.paymentAdapter;
                // The empty state shows only when the adapter exists and holds no items after the
                // update.
                activity.showEmptyState(updated != null && updated.getAdapterItemCount() == 0);
                // A successful removal is confirmed with a snackbar hosted by this activity; a
                // failed one shows only an error toast.
                final SnackbarBuilder snackbar = new SnackbarBuilder(activity);
                snackbar.setMessage(R.string.payment_method_snack_card_removed);
                snackbar.host = activity;
                snackbar.show();
            } else {
                activity.showErrorToast(R.string.payment_methods_toast_unknown_error);
            }
            break; }
        }
    }


}
