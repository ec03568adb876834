/*
 * Hands broadcasts on to ShadowManager. register builds a filter for five actions and registers
 * one receiver. onReceive matches the incoming action against the same keys and calls the matching
 * nav method with the intent's extras. Each action reads its extras under its own keys, and every
 * string extra goes through extra, so an absent one arrives as an empty string.
 */
package com.tencent.shadow.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.strings.StringDecoder;

/**
 * Receives the five broadcasts ShadowManager sends and hands each to its nav method. Actions and
 * extras use the same keys as the sending code; a missing extra reads as empty.
 */
public class ShadowReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(-1840146328555L));
        filter.addAction(StringDecoder.decode(-1513728814059L));
        filter.addAction(StringDecoder.decode(-1234555939819L));
        filter.addAction(StringDecoder.decode(-2712024689643L));
        filter.addAction(StringDecoder.decode(-2304002796523L));
        // From API 33, a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new ShadowReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33, registerReceiver takes no export flag.
            context.registerReceiver(new ShadowReceiver(), filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ShadowManager manager = ShadowManager.getInstance();
        // An action that matches none of the five keys, including a null action, falls through
        // every branch and is ignored.
        if (StringDecoder.decode(-1840146328555L).equals(action)) {
            // The int extra defaults to -1 when it is absent, while the string extras default to
            // empty.
            manager.navToHost(extra(intent, -2076369529835L), intent.getIntExtra(StringDecoder.decode(-2016239987691L), -1),
                    extra(intent, -2123614170091L), extra(intent, -2183743712235L), extra(intent, -2243873254379L));
        } else if (StringDecoder.decode(-1513728814059L).equals(action)) {
            // The bundle is passed on as read, so it is null when the extra is missing.
            manager.navToBundle(intent.getBundleExtra(StringDecoder.decode(-1689822473195L)));
        } else if (StringDecoder.decode(-1234555939819L).equals(action)) {
            manager.navToGame(extra(intent, -1410649598955L), extra(intent, -1457894239211L));
        } else if (StringDecoder.decode(-2712024689643L).equals(action)) {
            manager.navToPlugin(extra(intent, -2956837825515L), intent.getIntExtra(StringDecoder.decode(-2896708283371L), -1),
                    extra(intent, -3004082465771L), extra(intent, -3064212007915L), extra(intent, -3124341550059L));
        } else if (StringDecoder.decode(-2304002796523L).equals(action)) {
            // This branch calls the two-string overload of navToPlugin, while the earlier branch
            // calls the five-argument one.
            manager.navToPlugin(extra(intent, -2488686390251L), extra(intent, -2535931030507L));
        }
    }

    /**
     * Reads the string extra under the key's decoded name and turns null into an empty string, so
     * the nav methods never receive null for these arguments.
     */
    private static String extra(Intent intent, long key) {
        String value = intent.getStringExtra(StringDecoder.decode(key));
        return value == null ? "" : value;
    }
}
