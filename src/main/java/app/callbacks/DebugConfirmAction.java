package app.callbacks;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.app.tgtg.model.remote.Server;

import java.util.List;

import app.network.ApiClient;
import app.obnedor.dialogs.DebugMenuTrigger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action picked by kind; kind 8 is the debug menu's confirm button: the checked radio
 * button (its id is the server's index) becomes the selected server, and the menu closes.
 */
public final class DebugConfirmAction implements Function0<Unit> {
    private final Object target;
    private final int kind;

    public DebugConfirmAction(Object target, int kind) { this.target = target; this.kind = kind; }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 8:
                DebugMenuTrigger trigger = (DebugMenuTrigger) target;
                List<Server> servers = trigger.getServers();
                RadioGroup selector = trigger.getServerSelector();
                int index = selector == null ? -1 : selector.getCheckedRadioButtonId();
                if (servers != null && index >= 0 && index < servers.size()) {
                    ApiClient.Companion.setSelectedServer(servers.get(index));
                }
                PopupWindow popup = trigger.getPopupWindow();
                if (popup != null) popup.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
