/*
 * Receives JPush broadcasts and branches on the intent action: registration, custom messages,
 * received and opened notifications, rich-push callbacks and connection changes are each logged.
 * Only a received notification triggers further work. onReceive first logs every extra through
 * extrasToString and then dispatches. On a notification it calls playNotificationSound, which
 * plays a bundled sound on a background thread for at most five seconds. Exceptions thrown while
 * handling are caught and printed instead of escaping the receiver.
 */
package com.lanlevio.wanqi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanlevio.wanqi.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义极光推送消息接收器
 */

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            // extrasToString runs before the action check, so a null extras bundle throws here and
            // goes straight to the catch block without any branch being logged.
            Log.i("JPush", "[MyReceiver-WanQi] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.i("JPush", "[MyReceiver-WanQi] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.i("JPush", "[MyReceiver-WanQi] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.i("JPush", "[MyReceiver-WanQi] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the id extra is absent, so a missing id is logged
                // as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.i("JPush", "[MyReceiver-WanQi] 接收到推送下来的通知的ID: " + notifactionId);
                // Only this branch plays a sound; custom messages and opened notifications stay
                // silent.
                playNotificationSound(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.i("JPush", "[MyReceiver-WanQi] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.i("JPush", "[MyReceiver-WanQi] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent with a false default, so a missing flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.i("JPush", "[MyReceiver-WanQi]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.i("JPush", "[MyReceiver-WanQi] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Keys are typed by name. The notification id is read as an int and the connection flag as
        // a boolean, because getString would give null for them. Every other key is read as a
        // string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // Empty or absent extra JSON skips this key entirely, so it adds no line to the
                // output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON field gets its own line; for example {"a":1} appends
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]". A parse failure only logs and
                    // drops this key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.i("JPush", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 收到通知,播放提示音
    private void playNotificationSound(final Context context, Bundle bundle) {

        // Runs on a new thread because the five-second sleep below would otherwise block
        // onReceive, which runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //音频流媒体"音效池"
                SoundPool pool = new SoundPool(10, AudioManager.STREAM_ALARM, 5);
                //load方法加载音频文件,返回int : id
                final int load = pool.load(context, R.raw.sound, 1);
                //设置音频加载监听事件
                pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // Playback waits for the load-complete callback because load returns
                        // before the sample is ready. The arguments give volume 0.6 on both
                        // channels, priority 1, loop 0 (play once) and normal rate 1.
                        soundPool.play(load, 0.6f, 0.6f, 1, 0, 1);
                    }
                });
                try {
                    // The sleep bounds the sound's lifetime: after five seconds it is stopped and
                    // the pool released, so any longer sound is cut off.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pool.stop(load);
                pool.release();
            }
        }).start();
    }
}
