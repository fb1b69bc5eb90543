/*
 * Uses the same target, argument and type dispatch as the sibling runnables, here grouping an
 * error-feedback handler with library callbacks. Case 1 turns a failure into user feedback. With
 * no network it shows the connection message, and an HTTP 401 goes to the unauthorized handler
 * with no toast or log. Any other error shows the servers-busy toast and is logged.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.utils.ErrorUtils;

import bo.app.r1_2;
import bo.app.u1_2;

import com.app.tgtg.R;
import com.appboy.Appboy;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class ErrorToastRunnable implements Runnable {

    public final int type;

    public final Object target;

    public final Object argument;

    public ErrorToastRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                bo.app.e_2.b((bo.app.e_2) this.target, (r1_2) this.argument);
                return;
            case 1:
                Context $context = (Context) this.target;
                Throwable $throwable = (Throwable) this.argument;
                Intrinsics.checkNotNullParameter($context, "$context");
                Intrinsics.checkNotNullParameter($throwable, "$throwable");
                // Network availability is checked first, so an HttpException raised while offline
                // only shows the connection message and is never logged.
                if (ErrorUtils.isNetworkAvailable($context)) {
                    if ($throwable instanceof HttpException) {
                        // Example: code 401 calls handleUnauthorized, while code 500 or a non-HTTP
                        // throwable such as an IOException takes the busy-servers toast and is
                        // logged.
                        if (((HttpException) $throwable).code() == 401) {
                            ErrorUtils.handleUnauthorized($context);
                        } else {
                            Toast.makeText($context, R.string.generic_error_servers_are_busy, Toast.LENGTH_SHORT).show();
                            ErrorUtils.logError($throwable);
                        }
                    } else {
                        Toast.makeText($context, R.string.generic_error_servers_are_busy, Toast.LENGTH_SHORT).show();
                        ErrorUtils.logError($throwable);
                    }
                } else {
                    Toast.makeText($context, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                Appboy.z((Appboy) this.target, (u1_2) this.argument);
                return;
            default:
                Appboy.t((Appboy) this.target, (Intent) this.argument);
                return;
        }
    }
}
