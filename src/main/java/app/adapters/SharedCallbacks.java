/*
 * Provides four field-less singletons that share one class implementing several callback
 * interfaces; which method runs depends only on the interface a caller uses, not on which instance
 * it holds. Errors are reported, JSON is read through wg.a.c, and failures go to l1_2.a.
 */
package app.adapters;

import android.util.JsonReader;

import bo.app.l1_2;

import com.app.tgtg.MainApplication;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.io.IOException;

import app.utils.ErrorUtils;

public final class SharedCallbacks
        implements fe.d_2, io.reactivex.functions.Consumer, com.google.android.material.tabs.c_2.b_2, wg.a.a_2 {
    public static final SharedCallbacks ERROR_CONSUMER;
    public static final SharedCallbacks FAILURE_HANDLER;
    public static final SharedCallbacks JSON_PARSER;
    public static final SharedCallbacks TAB_LISTENER;

    static {
        ERROR_CONSUMER = new SharedCallbacks();
        JSON_PARSER = new SharedCallbacks();
        FAILURE_HANDLER = new SharedCallbacks();
        TAB_LISTENER = new SharedCallbacks();
    }

    @Override
    public void accept(Object obj) {
        // Wraps the error in OnErrorNotImplementedException before reporting it; a non-Throwable
        // argument fails the cast.
        Throwable th = (Throwable) obj;
        int i = MainApplication.defaultValue;
        ErrorUtils.reportError(new OnErrorNotImplementedException(th));
    }

    @Override
    public Object b(JsonReader reader) throws IOException {
        // An IOException from the reader propagates to the caller.
        return wg.a.c(reader);
    }

    @Override
    public void onFailure(Exception exc) {
        l1_2.a(exc);
    }

}
