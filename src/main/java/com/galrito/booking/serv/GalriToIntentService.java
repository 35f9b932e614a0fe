/*
 * Receives push SDK callbacks and turns transmitted messages into either a system notification or
 * an EventBus event. onReceiveMessageData first acknowledges the message with a feedback call,
 * then passes the decoded payload text to setNotification. That method picks a branch by searching
 * the raw text. A payload containing both "title" and "content" is parsed as JSON and shown as a
 * notification that opens MessageActivity. A payload containing "type" is posted as a MessageEvent
 * with 2 as its first argument, optionally after a delay read from shared preferences. The other
 * callbacks only write to the log, and command results are dispatched by action code to small
 * logging helpers.
 */
package com.galrito.booking.serv;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.galrito.booking.R;
import com.galrito.booking.application.App;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.ui.message.MessageActivity;
import com.galrito.booking.utils.AppUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GalriToIntentService extends GTIntentService{

    private static final String TAG = "GetuiSdkDemo";
    private static int cnt;

    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 发送上行消息结果反馈
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The acknowledgement above uses the fixed value 90001 and is sent before the payload is
        // checked, so a message is acknowledged even when its payload is null and nothing else is
        // done with it.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset; the resulting text is both
            // the search target and the JSON source in setNotification.
            final String data = new String(payload);
            Log.d(TAG, "receiver payload = " + data);
            setNotification(context,data);
        }

        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        // Only these four action codes are handled, each cast to the message subclass its helper
        // expects; any other action is only logged by the line above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid +
                "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());

    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid +
                "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Logs the sn and code of a set-tag result; bindAliasResult and unbindAliasResult below do the
     * same for their commands.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "settag result sn = " + sn + ", code = " + code + ", text = ";
        Log.d(TAG, text);
    }

    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        String text = "bindAlias result sn = " + sn + ", code = " + code + ", text = ";
        Log.d(TAG, text);
    }

    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        String text = "unbindAlias result sn = " + sn + ", code = " + code + ", text = ";
        Log.d(TAG, text);
    }

    /**
     * Logs every field of a feedback receipt, including its timestamp, under the
     * onReceiveCommandResult prefix.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * 接收推送消息后，发送通知到通知栏，或通过 EventBus 转发消息
     * @param context
     * @param appname
     */
    private void setNotification(Context context,String appname){
        // The version name becomes the notification channel's user-visible name on API 26 and
        // above.
        String localVersionName = AppUtils.getVersionName(App.getContext());

        // Branching uses a plain substring search on the raw text, not the parsed keys. For
        // example, {"type":1,"memo":"title and content"} contains both words, so it enters this
        // branch. It then parses but lacks a title key, so it is dropped and never reaches the
        // "type" branch.
        if(appname.indexOf("title") !=-1 && appname.indexOf("content") != -1) {
            JSONObject jsonObject;
            try {
                // Malformed JSON makes fastjson throw a runtime exception, which is logged, and
                // the push is then dropped without a notification.
                jsonObject = JSONObject.parseObject(appname);
            } catch (RuntimeException e) {
                Log.e(TAG, "payload is not a JSON object", e);
                return;
            }
            // Precondition: the payload must be a JSON object holding both keys. If it is not,
            // or a key is missing, the push is dropped.
            if (jsonObject == null || jsonObject.get("title") == null || jsonObject.get("content") == null) {
                Log.e(TAG, "payload lacks title or content");
                return;
            }
            // Values are converted with toString, so a number or nested object is shown as its
            // JSON text.
            String title = jsonObject.get("title").toString();
            String content = jsonObject.get("content").toString();

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent resultIntent = new Intent(context, MessageActivity.class);
            // REORDER_TO_FRONT brings an existing MessageActivity to the front instead of stacking
            // another instance on the task.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
            Notification notifica = null;
            // Channels are required from API 26, so this branch creates one with id "GPush" before
            // building, and creating it again on later pushes does not add a second channel. Apart
            // from the channel id, both branches build the same notification, with auto-cancel so
            // that a tap dismisses it.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel("GPush", localVersionName, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                        .setChannelId("GPush")
                        .setContentTitle(title)
                        .setContentText(content)
                        .setShowWhen(true)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(R.drawable.icon_logo);
                notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notifica = notification.build();
            }else {
                NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setShowWhen(true)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(R.drawable.icon_logo);
                notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notifica = notification.build();
            }
            // The notification id comes from the current time cast to int, so pushes arriving at
            // different moments get different ids and stack instead of replacing each other.
            manager.notify((int) TimeUtils.getCurrentTimeInLong(), notifica);
        }else if(appname.indexOf("type") !=-1){
            //加载系统设置休眠时间
            String timeSleep = SharedPreferencesHelper.getInstance().getStringSharedData("pushSleepTime");
            // pushSleepTime must hold a whole number of milliseconds, since it goes to
            // Thread.sleep, and a non-numeric value makes parseLong throw here before any event is
            // posted. For example, "3000" delays the event by three seconds.
            if (!TextUtils.isEmpty(timeSleep)){
                final long time = Long.parseLong(timeSleep);
                // The delay runs on a new thread so the push callback returns at once; the event
                // is still posted if the sleep is interrupted.
                new Thread(){
                    public void run() {
                        try {
                            Thread.sleep(time);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //发送更新UI
                        EventBus.getDefault().post(new MessageEvent(2,appname));
                    }
                }.start();
            }else {
                // With no stored delay, the event is posted straight away on the calling thread,
                // carrying the whole raw payload.
                EventBus.getDefault().post(new MessageEvent(2,appname));
            }

        }
    }


}
