/*
 * Requests runtime permissions through AndPermission: one general form takes both callbacks, and
 * the other places a phone call once permission is granted.
 */
package com.galrito.booking.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class RequestPermission {

    /**
     * Asks for the permission, then runs granted or denied.
     */
    public static void requestPermission(Activity activity, Action<List<String>> granted, Action<List<String>> denied, String permission) {
        AndPermission.with(activity).runtime().permission(permission).onGranted(granted).onDenied(denied).start();
    }

    /**
     * Asks for the call permission, then dials the number.
     */
    public static void PermissionCallPhone(final Context context, final String phone, String permission) {
        // Only a grant is handled; if the user refuses, nothing happens and no call is made.
        AndPermission.with(context).runtime().permission(permission).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // ACTION_CALL dials at once instead of opening the dialer, which is why permission
                // is asked for first. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).start();
    }
}
