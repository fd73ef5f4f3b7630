// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): registers nothing outside the app; keeps the context, and deliverClientId/deliverMessage hand a client id or message to the app's GTIntentService subclass declared in the manifest.
package com.igexin.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.provider.Settings;

import com.igexin.sdk.message.GTTransmitMessage;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private boolean scenePush = true;
    private IUserLoggerInterface logger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        log("initialize " + this.context.getPackageName());
    }

    public void setScenePush(Context context, boolean enabled) {
        scenePush = enabled;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public boolean areNotificationsEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled();
    }

    /** Opens the system notification settings of this app. */
    public void openNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** There is no push server to report to; true once initialized. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        log("feedback " + taskId + "/" + messageId + " " + actionId);
        return this.context != null;
    }

    /** Hands clientId to the app's push service, as the push server would after registering. */
    public boolean deliverClientId(String clientId) {
        GTIntentService service = appService();
        if (service == null) return false;
        service.onReceiveClientId(context, clientId);
        return true;
    }

    /** Hands a pass-through message to the app's push service. */
    public boolean deliverMessage(byte[] payload, String taskId, String messageId) {
        GTIntentService service = appService();
        if (service == null) return false;
        service.onReceiveMessageData(context, new GTTransmitMessage(payload, taskId, messageId));
        return true;
    }

    /** The manifest's GTIntentService subclass, or null before initialize or when none is declared. */
    private GTIntentService appService() {
        if (context == null) return null;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return null;
            for (ServiceInfo s : info.services) {
                Class<?> c = Class.forName(s.name);
                if (GTIntentService.class.isAssignableFrom(c)) {
                    return (GTIntentService) c.getDeclaredConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            log("no push service: " + e);
        }
        return null;
    }

    private void log(String message) {
        if (logger != null) logger.log(message);
    }
}
