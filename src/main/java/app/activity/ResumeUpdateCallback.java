package app.activity;

import app.core.UpdateInfo;
import app.core.UpdateInfoCallback;

/**
 * The update-info listener that each resumed screen adds. An immediate update that was already
 * started and is still running is resumed, for request 1268.
 */
public final class ResumeUpdateCallback implements UpdateInfoCallback {
    private final Object target;
    private final int kind;

    public ResumeUpdateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onUpdateInfo(UpdateInfo info) {
        BaseActivity activity = (BaseActivity) target;
        if (info.getAvailability() == UpdateInfo.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            activity.updateManager.startUpdateFlowForResult(info, 1, activity, 1268);
        }
    }
}
