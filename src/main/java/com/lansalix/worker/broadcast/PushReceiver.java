/*
 * Receives broadcasts from the JPush library and logs the action with every intent extra before
 * branching on the action. Registration, custom message, notification arrival, rich-push callback
 * and connection change are only logged. An opened notification is parsed for its JSON extra and,
 * when its type field is 1, opens the project job detail screen for the id it carries.
 * describeBundle builds the log text and runs for every action, ahead of the branch.
 */
package com.lansalix.worker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lansalix.worker.activity.WProjectJobDetailActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    /**
     * 拼接所有的 intent extra 数据
     */
    private static String describeBundle(Bundle bundle) {
        // Each key becomes one line that starts with a newline. The value is read with the getter
        // that fits its known type: int for the notification id, boolean for the connection flag,
        // JSON for the extra payload, and string for every other key.
        StringBuilder sb = new StringBuilder();

        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped, so no text is added for that key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.e("PushReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // Each JSON field gets its own line under the outer key. For example,
                    // {"a":"1","b":"2"} adds two lines ending in [a - 1] and [b - 2]. optString
                    // gives the value as text whatever its JSON type.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A payload that fails to parse adds no lines of its own, but lines already
                    // added for earlier keys stay in the result.
                    Log.e("PushReceiver", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("PushReceiver", "[PushReceiver] onReceive - " + intent.getAction() + ", extras: " + describeBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.e("PushReceiver", "[PushReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e("PushReceiver", "[PushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e("PushReceiver", "[PushReceiver] 接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.e("PushReceiver", "[PushReceiver] 接收到推送下来的通知的ID: " + notificationId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e("PushReceiver", "[PushReceiver] 用户点击打开了通知");
            // Both values default to 0, so a payload whose type cannot be read never matches type
            // 1 and opens nothing.
            int type = 0;
            long projectJobId = 0;
            JSONObject json = null;

            Log.e("receiver", "====receiver====:" + bundle.toString());
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

            try {
                json = new JSONObject(extra);
                // Both fields are read as strings and parsed, e.g.
                // {"type":"1","projectJobId":"42"} gives type 1 and id 42. A missing field, or one
                // that is no number, throws after json is set, so the other field keeps its default.
                type = Integer.parseInt(json.getString("type"));
                projectJobId = Long.parseLong(json.getString("projectJobId"));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
            Log.e("receiver_a ", "====receiver_a ====:" + extra);

            // json is non-null whenever the extra parses as an object, even if reading a field
            // failed afterwards, so the type check below is what decides whether the screen opens.
            if (json != null) {
                if (type == 1) {
                    Intent mIntent = new Intent(context, WProjectJobDetailActivity.class);
                    mIntent.putExtra("id", projectJobId);
                    // NEW_TASK is needed because a receiver's context is not an activity.
                    // CLEAR_TOP removes any activities above an existing detail screen in its
                    // task.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mIntent);

                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.e("PushReceiver", "[PushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The flag is read from the intent itself, and false is used when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.e("PushReceiver", "[PushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.e("PushReceiver", "[PushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
