/*
 * Static entry points for host code. Each method forwards its arguments unchanged to the
 * same-named method on ShadowManager.getInstance() and returns that call's result. The class
 * itself holds no state.
 */
package com.tencent.shadow.wrapper;

import android.content.Context;

public class ShadowHost {
    /**
     * Pairs an activity name with a bind activity name; the pairing is recorded only in the
     * manager.
     */
    public static void addBindActivity(String activityName, String bindActivityName) {
        ShadowManager.getInstance().addBindActivity(activityName, bindActivityName);
    }

    public static void addForbiddenActivity(String activityName) {
        ShadowManager.getInstance().addForbiddenActivity(activityName);
    }

    public static void addNewTaskActivity(String activityName) {
        ShadowManager.getInstance().addNewTaskActivity(activityName);
    }

    /**
     * The uuid and name pair is handed over as given.
     */
    public static void addPendingIntentRef(String uuid, String name) {
        ShadowManager.getInstance().addPendingIntentRef(uuid, name);
    }

    /**
     * Reports the flag last set through setClickBlocked, as the manager keeps it.
     */
    public static boolean isClickBlocked() {
        return ShadowManager.getInstance().isClickBlocked();
    }

    /**
     * The overloads differ in two ways: whether a Context is supplied, and whether the payload is
     * a code/clazz/res triple, a triple with an extra sub string, or a plain message.
     */
    public static void sendToPlugin(Context context, String pluginKey, int code, String clazz, String res) {
        ShadowManager.getInstance().sendToPlugin(context, pluginKey, code, clazz, res);
    }

    public static void sendToPlugin(Context context, String pluginKey, int code, String clazz, String sub, String res) {
        ShadowManager.getInstance().sendToPlugin(context, pluginKey, code, clazz, sub, res);
    }

    public static void sendToPlugin(Context context, String pluginKey, String message) {
        ShadowManager.getInstance().sendToPlugin(context, pluginKey, message);
    }

    /**
     * Same as the Context variant but without a Context, so any Context the manager needs must
     * come from elsewhere.
     */
    public static void sendToPlugin(String pluginKey, int code, String clazz, String res) {
        ShadowManager.getInstance().sendToPlugin(pluginKey, code, clazz, res);
    }

    public static void sendToPlugin(String pluginKey, int code, String clazz, String sub, String res) {
        ShadowManager.getInstance().sendToPlugin(pluginKey, code, clazz, sub, res);
    }

    public static void sendToPlugin(String pluginKey, String message) {
        ShadowManager.getInstance().sendToPlugin(pluginKey, message);
    }

    public static void setClickBlocked(boolean blocked) {
        ShadowManager.getInstance().setClickBlocked(blocked);
    }

    /**
     * Registers the receiver for game messages; the manager decides whether a later call replaces
     * it.
     */
    public static void setGameListener(IGameListener listener) {
        ShadowManager.getInstance().setGameListener(listener);
    }

    public static void setHostListener(IHostListener listener) {
        ShadowManager.getInstance().setHostListener(listener);
    }

    public static void setStubListener(IStubListener listener) {
        ShadowManager.getInstance().setStubListener(listener);
    }
}
