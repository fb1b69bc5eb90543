/*
 * Packs a target, an argument and an integer selector into one Runnable, so several unrelated
 * deferred actions share one class. run() casts the two fields to the types the chosen case
 * expects and calls into them. Case 1 builds a captcha intent from a link and a cookie, swaps in a
 * fresh local broadcast receiver for the result and starts the activity. Case 2 drops a bucket
 * card from a list adapter, case 3 forwards edited text to a listener, and case 0 and the default
 * hand off to library helpers. A target, argument and type that do not match fail with a
 * ClassCastException only when run() executes.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.Editable;
import android.util.Log;

import app.bucketlist.BucketListAdapter;
import app.discover.BucketCardView;
import app.discover.BucketView;
import app.input.TextChangeWatcher;

import bo.app.b1;

import co.datadome.sdk.DataDomeEvent;
import co.datadome.sdk.internal.CaptchaActivity;

import com.appboy.Appboy;
import com.appboy.events.IEventSubscriber;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Consumer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value other than 0 to 3 falls to the default branch.
     */
    public final int type;

    public final Object target;

    public final Object argument;

    public DispatchRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                b1.a((IEventSubscriber) this.target, this.argument);
                return;
            case 1:
                s2.e_2 this$0 = (s2.e_2) this.target;
                String link = (String) this.argument;
                // When the reference yields null, f receives error code 504 if it is set, and
                // otherwise the case returns silently without starting anything.
                Context context = this$0.b_4.get();
                if (context == null) {
                    if (this$0.f != null) {
                        this$0.logEvent(new DataDomeEvent(0, "empty applicationRef", "sdk"));
                        this$0.f.onError(504, "Empty application context.");
                        Log.e("DataDome", "Unexpected null context passed to the SDK");
                        return;
                    }
                    return;
                }
                String cookie = this$0.a();
                // The cookie is URI-encoded before it is appended as cid with '&', so the link
                // must already contain a query string, e.g. a link ending in ?x=1 becomes
                // ?x=1&cid=<encoded cookie>.
                String captchaUrl = link + "&cid=" + Uri.encode(cookie);
                Intent intent = new Intent();
                intent.setClass(context, CaptchaActivity.class);
                // NEW_TASK lets startActivity work when the context is not an Activity, and
                // EXCLUDE_FROM_RECENTS keeps the captcha screen out of the recent-apps list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("cookie", cookie);
                intent.putExtra("captcha_url", captchaUrl);
                intent.putExtra("backBehaviour", this$0.a_4);
                IntentFilter intentFilter = new IntentFilter("co.datadome.sdk.CAPTCHA_RESULT");
                // replace any previously registered captcha result receiver
                if (this$0.h != null) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this$0.h);
                }
                // The new receiver wraps f and is registered before startActivity, so it is
                // already listening when the captcha screen opens.
                this$0.h = this$0.new b_2(this$0.f);
                LocalBroadcastManager.getInstance(context).registerReceiver(this$0.h, intentFilter);
                context.startActivity(intent);
                return;
            case 2:
                BucketView view = (BucketView) this.target;
                BucketListAdapter this$02 = (BucketListAdapter) this.argument;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // indexOfBucket gives -1 when the card's bucket is not in items; removal and
                // notification are then skipped, but onItemRemoved still receives TRUE.
                int indexOfBucket = this$02.indexOfBucket(((BucketCardView) view).getBucket());
                if (indexOfBucket != -1) {
                    // Removing from items before notifyItemRemoved keeps the adapter's count
                    // consistent with the notification it sends.
                    this$02.items.remove(indexOfBucket);
                    this$02.notifyItemRemoved(indexOfBucket);
                }
                Consumer<Boolean> consumer = this$02.onItemRemoved;
                if (consumer != null) {
                    consumer.accept(Boolean.TRUE);
                    return;
                }
                return;
            case 3:
                TextChangeWatcher this$03 = (TextChangeWatcher) this.target;
                Editable editable = (Editable) this.argument;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(editable, "$s");
                // With no onTextChanged listener set, the edit is dropped.
                Consumer<Editable> consumer2 = this$03.onTextChanged;
                if (consumer2 != null) {
                    consumer2.accept(editable);
                    return;
                }
                return;
            default:
                Appboy.q((Appboy) this.target, (String) this.argument);
                return;
        }
    }
}
