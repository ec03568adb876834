package com.tencent.shadow.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.shadow.f_2;

/**
 * Receives the five broadcasts ShadowManager sends and hands each to its nav method. Actions and
 * extras use the same keys as the sending code; a missing extra reads as empty.
 */
public class ShadowReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(f_2.a(-1840146328555L));
        filter.addAction(f_2.a(-1513728814059L));
        filter.addAction(f_2.a(-1234555939819L));
        filter.addAction(f_2.a(-2712024689643L));
        filter.addAction(f_2.a(-2304002796523L));
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(new ShadowReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new ShadowReceiver(), filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ShadowManager manager = ShadowManager.getInstance();
        if (f_2.a(-1840146328555L).equals(action)) {
            manager.navToHost(extra(intent, -2076369529835L), intent.getIntExtra(f_2.a(-2016239987691L), -1),
                    extra(intent, -2123614170091L), extra(intent, -2183743712235L), extra(intent, -2243873254379L));
        } else if (f_2.a(-1513728814059L).equals(action)) {
            manager.navToBundle(intent.getBundleExtra(f_2.a(-1689822473195L)));
        } else if (f_2.a(-1234555939819L).equals(action)) {
            manager.navToGame(extra(intent, -1410649598955L), extra(intent, -1457894239211L));
        } else if (f_2.a(-2712024689643L).equals(action)) {
            manager.navToPlugin(extra(intent, -2956837825515L), intent.getIntExtra(f_2.a(-2896708283371L), -1),
                    extra(intent, -3004082465771L), extra(intent, -3064212007915L), extra(intent, -3124341550059L));
        } else if (f_2.a(-2304002796523L).equals(action)) {
            manager.navToPlugin(extra(intent, -2488686390251L), extra(intent, -2535931030507L));
        }
    }

    private static String extra(Intent intent, long key) {
        String value = intent.getStringExtra(f_2.a(key));
        return value == null ? "" : value;
    }
}
