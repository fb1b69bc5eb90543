/*
 * Two-object Runnable with three routes. Case 0 hands a list to a library helper, and case 1
 * starts a scale animation on the purchase-success top image. Any other value removes a bucket
 * from the discover list. Target and argument are cast only in run(), so their types must match
 * the code given to the constructor.
 */
package app.adapters;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cache.DiscoverCache;
import app.discover.BucketItemView;
import app.discover.BucketView;
import app.discover.DiscoverAdapter;

import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class ViewAnimationRunnable implements Runnable {

    public final int type;

    public final Object target;

    public final Object argument;

    public ViewAnimationRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                bo.app.e_2.a((bo.app.e_2) this.target, (List) this.argument);
                return;
            case 1:
                PurchaseSuccessActivity this$02 = (PurchaseSuccessActivity) this.target;
                ScaleAnimation backToTopAnimation = (ScaleAnimation) this.argument;
                // static read kept for class initialization
                int purchaseInit = PurchaseSuccessActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(backToTopAnimation, "$backToTopAnimation");
                ((ImageView) this$02.findViewById(R.id.tophalfImage)).startAnimation(backToTopAnimation);
                return;
            default:
                DiscoverAdapter this$03 = (DiscoverAdapter) this.target;
                BucketView bucketView = (BucketView) this.argument;
                // requireNonNull throws NullPointerException on a null adapter before any list
                // work.
                Objects.requireNonNull(this$03);
                int indexOfBucket = this$03.indexOfBucket(((BucketItemView) bucketView).getBucket());
                // A bucket that is not found (-1) leaves both the list and the cache time
                // untouched.
                if (indexOfBucket != -1) {
                    this$03.items.remove(indexOfBucket);
                    this$03.notifyItemRemoved(indexOfBucket);
                    DiscoverCache.Companion companion = DiscoverCache.Companion;
                    Objects.requireNonNull(DiscoverCache.INSTANCE);
                    // Resetting lastFetchTime to 0 happens only after an actual removal. Unlike
                    // the bucket-list removal, no callback is fired.
                    DiscoverCache.lastFetchTime = 0L;
                }
                return;
        }
    }
}
