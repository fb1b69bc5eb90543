/*
 * Lets deferred work be posted as a Runnable, with mode choosing both the call and the types that
 * target and argument are cast to. Mode 0 passes a bitmap drawable to the static c of the Adyen
 * logo task. Mode 1 removes a bucket from the discover list and resets the discover cache's fetch
 * time. Any other mode calls Appboy.L with the instance and a context.
 */
package app.tasks;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.adyen.checkout.components.api.LogoConnectionTask;
import com.appboy.Appboy;

import java.util.Objects;

import cache.DiscoverCache;
import app.discover.BucketItem;
import app.discover.DiscoverAdapter;
import app.discover.DiscoverItem;

/**
 * Runs one of several deferred actions on {@code target}, selected by {@code mode}.
 */
public final class TaskRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int mode){
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run(){
        switch (mode){
            default:
                Appboy.L((Appboy) target, (Context) argument);
                break;
            case 0:
                LogoConnectionTask.c((LogoConnectionTask) target, (BitmapDrawable) argument);
                break;
            case 1:
                DiscoverAdapter adapter = (DiscoverAdapter) target;
                DiscoverItem item = (DiscoverItem) argument;
                Objects.requireNonNull(adapter);
                // The item is read as a bucket item and found by its bucket; -1 means that bucket
                // is no longer listed, and then neither the list nor the cache changes.
                final int indexToRemove = adapter.indexOfBucket(((BucketItem) item).getBucket());
                if (indexToRemove != -1) {
                    // The backing list must already lack the item when notifyItemRemoved reports
                    // its position, so the removal comes first.
                    adapter.items.remove(indexToRemove);
                    adapter.notifyItemRemoved(indexToRemove);

                    // Reset the cache timestamp after a bucket was removed
                    Objects.requireNonNull(DiscoverCache.INSTANCE);
                    DiscoverCache.lastFetchTime = 0l;
                }
                break;
        }
    }
}
