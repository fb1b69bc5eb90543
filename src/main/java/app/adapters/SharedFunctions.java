/*
 * Supplies shared singleton callbacks that each implement several interfaces; kind is set per
 * instance, but only a reads it, while d, e, b and onFailure behave the same for every instance. a
 * either validates an email and returns a string resource id, or turns a throwable into a
 * SynchronizationException. d reports an app's target SDK, e ignores its input and yields
 * j_2.e(null), b reads JSON via wg.a.a, and onFailure passes the exception to l1_2.b.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import bo.app.l1_2;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import fe.j_2;

import app.utils.ErrorUtils;

public final class SharedFunctions implements fe.d_2, s.a, kc.m_2.b_2, vh.f_2.a, wg.a.a_2, fe.f_2 {
    public final int kind;

    public SharedFunctions(int i) {
        this.kind = i;
    }

    public static final SharedFunctions FAILURE_MAPPER;
    public static final SharedFunctions EMAIL_VALIDATOR;
    public static final SharedFunctions TARGET_SDK_PROVIDER;
    public static final SharedFunctions CONFIG_FETCHER;
    public static final SharedFunctions JSON_RESULT_READER;

    static {
        FAILURE_MAPPER = new SharedFunctions(0);
        EMAIL_VALIDATOR = new SharedFunctions(2);
        TARGET_SDK_PROVIDER = new SharedFunctions(4);
        CONFIG_FETCHER = new SharedFunctions(5);
        JSON_RESULT_READER = new SharedFunctions(6);
    }

    @Override
    public Object a(Object obj) {
        switch (this.kind) {
            // Kind 2 returns the error message resource when ErrorUtils.isInvalidEmail flags the
            // text, or -1 when the email passes.
            case 2:
                String str = (String) obj;
                int i = PrivacyActionActivity.$r8$clinit;
                if (ErrorUtils.isInvalidEmail(str)) {
                    return Integer.valueOf(R.string.privacy_request_data_error_enter_valid_email);
                }
                return -1;
            // Every other kind, including 0, 5 and 6 here, treats the input as the cause of a
            // database open timeout and throws instead of returning.
            default:
                Throwable th = (Throwable) obj;
                cc.b_2 encoding = kc.m_2.e;
                throw new SynchronizationException("Timed out while trying to open db.", th);
        }
    }

    @Override
    public final String d(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // With no ApplicationInfo the result is an empty string rather than null; otherwise, for
        // example, target SDK 33 becomes "33".
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public fe.g_2 e(Object obj) {
        com.google.firebase.remoteconfig.internal.a.a_2 fetchResponse =
                (com.google.firebase.remoteconfig.internal.a.a_2) obj;
        return j_2.e(null);
    }


    @Override
    public Object b(JsonReader reader) {
        return wg.a.a(reader);
    }

    @Override
    public void onFailure(Exception e) {
        l1_2.b(e);
    }
}
