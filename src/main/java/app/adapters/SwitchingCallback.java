/*
 * Bundles many unrelated callbacks behind one class: kind, fixed with target at construction,
 * picks the branch inside onCameraMove, accept and a, and each branch casts target and the
 * argument to its own types. c, onFailure and onPageFinished ignore kind and cast target to a
 * fixed type. Branches cover a location settings prompt, Huawei map camera moves, opening an
 * in-app message view, search error logging, inset margins for store and item list screens, hidden
 * store unlock results, a gzip JSON POST over HttpURLConnection, and running a SQL statement
 * followed by pruning of events. A wrong kind and target pairing fails with ClassCastException.
 */
package app.adapters;

import android.app.Activity;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import bo.app.f1_2;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.browse.maputils.huawei.BrowseMapOverlayHuawei;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.braze.support.BrazeLogger;
import com.google.firebase.encoders.EncodingException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.maps.HuaweiMap;

import alerts.AlertDialogFragment;
import browsemap.HuaweiMapFragment;
import cache.DiscoverCache;
import app.activity.BaseActivity.MarginOffset;
import itemlist.ItemListFragment;
import search.SearchPresenter;
import services.LocationPrompt;
import settings.SettingsStore;
import app.utils.ErrorUtils;
import utils.HttpErrorUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchingCallback
        implements fe.c_2, io.reactivex.functions.Consumer, HuaweiMap.OnCameraMoveListener, jj.c_2, g8.g_2, kc.m_2.b_2 {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    /**
     * Object each branch acts on; its runtime type must match what the invoked method and kind
     * expect, since each branch casts it directly.
     */
    public final Object target;

    public SwitchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void c(fe.g_2 task) {
        // Ignores kind: target must be an f1_2, which receives the completed task.
        f1_2.a((f1_2) this.target, task);
    }

    /**
     * Only a ResolvableApiException leads anywhere: its resolution screen is launched with request
     * code 222, so the result returns to the activity under that code. Other exceptions, and a
     * failure to send the intent, are dropped silently.
     */
    @Override
    public final void onFailure(Exception exc) {
        Activity activity = (Activity) this.target;
        LocationPrompt.Companion companion = LocationPrompt.Companion;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (exc instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exc).startResolutionForResult(activity, 222);
            } catch (IntentSender.SendIntentException unused) {
                // eat exception...
            }
        }
    }

    @Override
    public final void onCameraMove() {
        switch (this.kind) {
            case 3:
                // Kind 3 hands the move to AlertDialogFragment; every other kind treats target as
                // HuaweiMapFragment.
                AlertDialogFragment.handleCameraMove((AlertDialogFragment) this.target);
                return;
            default:
                HuaweiMapFragment mapFragment = (HuaweiMapFragment) this.target;
                int i = HuaweiMapFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                HuaweiMap huaweiMap = mapFragment.huaweiMap;
                // checkNotNull throws if the camera moves before huaweiMap is assigned; the zoom
                // is saved first, then the overlay, if present, is refreshed.
                Intrinsics.checkNotNull(huaweiMap);
                mapFragment.zoom = huaweiMap.getCameraPosition().zoom;
                BrowseMapOverlayHuawei browseMapOverlayHuawei = mapFragment.mapOverlay;
                if (browseMapOverlayHuawei != null) {
                    browseMapOverlayHuawei.refresh();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPageFinished() {
        d8.a manager = (d8.a) this.target;
        String tag = d8.a.x;
        Objects.requireNonNull(manager);
        // Opens the wrapper only when both u and a_4 are set; any exception from open is logged
        // rather than thrown, so it does not escape the page listener.
        try {
            if (manager.u != null && manager.a_4 != null) {
                BrazeLogger.d(d8.a.x, "Page has finished loading. Opening in-app message view wrapper.");
                manager.u.open(manager.a_4);
            }
        } catch (Exception e) {
            BrazeLogger.e(d8.a.x, "Failed to open view wrapper in page finished listener", e);
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 2:
                SearchPresenter presenter = (SearchPresenter) this.target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(th, "throwable");
                // The error is logged only with debug settings enabled, together with the stored
                // latitude and longitude; otherwise it is discarded.
                if (SettingsStore.instance.getDebugSettings().enabled) {
                    pg.f_2 logger = pg.f_2.a();
                    StringBuilder message = new StringBuilder("LoadSearchResult, LatLng -> ");
                    message.append(new LatLngInfo(SettingsStore.getLatitude(), SettingsStore.getLongitude()));
                    message.append(" Throwable -> ");
                    message.append(th);
                    logger.b(message.toString());
                    return;
                }
                return;
            case 5:
                StoreViewActivity storeViewActivity = (StoreViewActivity) this.target;
                MarginOffset marginOffset = (MarginOffset) obj;
                int i = StoreViewActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(storeViewActivity, "this$0");
                LinearLayout linearLayout =
                        (LinearLayout) storeViewActivity.findViewById(R.id.ibBackContainer);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "ibBackContainer");
                // The back container and toolbar move by the top inset (deltaTop). The item
                // list further down takes the bottom inset (deltaBottom) instead.
                HttpErrorUtils.updateMargins(linearLayout, 0, marginOffset.deltaTop, 0, 0, 13);
                ConstraintLayout constraintLayout =
                        (ConstraintLayout) storeViewActivity.findViewById(R.id.storeViewToolbar);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "storeViewToolbar");
                HttpErrorUtils.updateMargins(constraintLayout, 0, marginOffset.deltaTop, 0, 0, 13);
                RecyclerView recyclerView =
                        (RecyclerView) storeViewActivity.findViewById(R.id.rvItemList);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "rvItemList");
                HttpErrorUtils.updateMargins(recyclerView, 0, 0, 0, marginOffset.deltaBottom, 7);
                return;
            case 6:
                Consumer consumer = (Consumer) this.target;
                String status = ((UnlockHiddenStoreResponse) obj).component1();
                DiscoverCache.Companion companion = DiscoverCache.Companion;
                // requireNonNull fails fast if the cache singleton is missing; the last fetch time
                // is then reset to 0 before the result is reported.
                Objects.requireNonNull(DiscoverCache.INSTANCE);
                DiscoverCache.lastFetchTime = 0L;
                Intrinsics.checkNotNull(consumer);
                // Reports true when the status matches OK or ALREADY_UNLOCKED ignoring case, so
                // "ok" gives true, while "FAILED" or a null status gives false.
                consumer.accept(
                        kotlin.text.StringsKt.equals(status, "OK", true) ||
                        kotlin.text.StringsKt.equals(status, "ALREADY_UNLOCKED", true));
                return;
            default:
                ItemListFragment fragment = (ItemListFragment) this.target;
                MarginOffset marginOffset2 = (MarginOffset) obj;
                ItemListFragment instance = ItemListFragment.INSTANCE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no recyclerView yet, the inset is ignored.
                RecyclerView recyclerView2 = fragment.recyclerView;
                if (recyclerView2 != null) {
                    // The bottom margin is the inset plus 8dp. For example, bottom = 48px at density 2
                    // gives 48 + 16 = 64px.
                    HttpErrorUtils.updateMargins(recyclerView2, 0, 0, 0, marginOffset2.bottom + ErrorUtils.dpToPx(8), 7);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object a(Object obj) {
        // Checked exceptions raised by either branch leave through rethrow unchanged, since a
        // declares none.
        try {
            switch (this.kind) {
                // Kind 10 POSTs the gzip-compressed JSON body to request.a and wraps the outcome
                // in a dc.c_2.b_2 of status code, redirect URL and a long taken from the response.
                case 10:
                    dc.c_2 backend = (dc.c_2) this.target;
                    dc.c_2.a request = (dc.c_2.a) obj;
                    Objects.requireNonNull(backend);
                    i.a.c("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection =
                            (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is fixed at 30 seconds, read timeout comes from backend.g,
                    // and redirects are not followed so they can be returned to the caller.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the connection output stream closes.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        gh.a encoder = backend.a_4;
                        ec.o_2 body = request.b;
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipStream));
                        ((ih.d_2) encoder).a(body, bufferedWriter);
                    } catch (ConnectException | UnknownHostException e2) {
                        // ConnectException and UnknownHostException are IOExceptions, so their
                        // clause must come first for them to map to 500 instead of 400. These
                        // catches cover only writing the body; errors from getResponseCode onward
                        // go to the outer catch.
                        i.a.f("CctTransportBackend", "Couldn't open connection, returning with 500", e2);
                        return new dc.c_2.b_2(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        i.a.f("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new dc.c_2.b_2(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    i.a.j("CctTransportBackend", "Status Code: " + responseCode);
                    i.a.j("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    i.a.j("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Redirect statuses 301, 302 and 307 return the Location header as a URL; for
                    // example, a 302 yields code 302 with that URL and 0.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new dc.c_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    } else if (responseCode != 200) {
                        // Any other non-200 code returns with no URL and 0, without reading the
                        // body.
                        return new dc.c_2.b_2(responseCode, null, 0L);
                    } else {
                        // For 200, the body is gunzipped only if the response's Content-Encoding
                        // is exactly gzip, then parsed by ec.s_2.a, whose field a becomes the
                        // result's long.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream =
                                     "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                             ? new GZIPInputStream(inputStream)
                                             : inputStream) {
                            return new dc.c_2.b_2(responseCode, null,
                                    ((ec.m_2) ec.s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a);
                        }
                    }
                // Default kind: target holds a SQL statement that runs first on the given
                // database, then events with 16 or more attempts are deleted, so 16 is removed and
                // 15 kept; returns null.
                default:
                    String sql = (String) this.target;
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    cc.b_2 encoding = kc.m_2.e;
                    database.compileStatement(sql).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged and unchecked;
        // the RuntimeException return type only lets callers write throw rethrow(th), as the
        // method never returns.
        throw (T) thrown;
    }
}
