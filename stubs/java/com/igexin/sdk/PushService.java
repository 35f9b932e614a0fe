// Stand-in for Getui's push service base (Getui push SDK not served); the app subclasses it for the manifest.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
