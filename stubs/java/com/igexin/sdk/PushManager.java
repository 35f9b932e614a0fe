// Stand-in for Getui's PushManager (Getui push SDK not served).
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/** Registers the app's services, keeps the bound alias, reports alias binding and feedback to the intent service; deliver(...) plays Getui's server sending a payload (to this device, or to an alias). */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private Context appContext;
    private Class<? extends PushService> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;
    private String alias;
    private int sn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<? extends PushService> serviceClass) {
        appContext = context.getApplicationContext();
        pushServiceClass = serviceClass;
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        appContext = context.getApplicationContext();
        intentServiceClass = serviceClass;
        intentService = null;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        report(new BindAliasCmdMessage(String.valueOf(++sn), "0"));
        return true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        report(new FeedbackCmdMessage("", taskId, String.valueOf(actionId), "0", System.currentTimeMillis(), clientId));
        return true;
    }

    /** Delivers a payload to the registered intent service as a pass-through message, as Getui's server would. */
    public void deliver(Context context, byte[] payload) {
        GTIntentService service = service();
        if (service == null) return;
        String id = UUID.randomUUID().toString().replace("-", "");
        service.onReceiveMessageData(service, new GTTransmitMessage("", id, id, context.getPackageName(), clientId, payload));
    }

    /** Delivers a payload pushed to an alias: it reaches this device only when the app bound that alias. */
    public void deliver(Context context, String alias, byte[] payload) {
        synchronized (this) {
            if (alias == null || !alias.equals(this.alias)) return;
        }
        deliver(context, payload);
    }

    private void report(final GTCmdMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = service();
                if (service != null) service.onReceiveCommandResult(service, message);
            }
        });
    }

    private synchronized GTIntentService service() {
        if (intentService == null && intentServiceClass != null) {
            try {
                intentService = intentServiceClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            intentService.attach(appContext);
        }
        return intentService;
    }
}
