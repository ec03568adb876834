/*
 * Keeps one process-wide registry that installs plugin APKs, loads them and routes events between
 * the host side and the plugin side. installPlugin records parsed APK info by key. launchPlugin
 * loads that plugin on a single background thread, then runs the plugin application's onCreate and
 * the caller's task on the main thread. Lifecycle, click, bundle and game events go to one
 * settable listener and then to a registered list, and some are also broadcast as Intents limited
 * to the app's own package. init must run first, because most methods read the context or
 * pluginLoader it sets.
 */
package com.tencent.shadow.wrapper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.shadow.core.common.InstalledApk;
import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.core.load_parameters.LoadParameters;
import com.tencent.shadow.core.loader.infos.PluginParts;
import com.tencent.shadow.core.loader.managers.PluginServiceManager;
import com.tencent.shadow.core.runtime.ShadowApplication;
import com.tencent.shadow.core.runtime.ShadowContext;
import com.tencent.shadow.core.runtime.container.ContentProviderDelegateProviderHolder;
import com.tencent.shadow.core.runtime.container.DelegateProviderHolder;
import com.tencent.shadow.core.runtime.container.PluginKeyGetter;
import com.tencent.shadow.HostPluginLoader;
import com.tencent.shadow.PluginApkParser;
import com.tencent.shadow.ShadowLoggerFactory;
import com.tencent.shadow.wrapper.click.InvokeListener;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ShadowManager {

    /**
     * Filled by addForbiddenActivity and returned by its getter; no method in this class reads it
     * otherwise.
     */
    public final List<String> forbiddenActivities = new ArrayList<>();
    public final List<String> addNewTaskActivities = new ArrayList<>();
    /**
     * Maps a host component to a plugin component. Both sides take their package from the stored
     * context, so addBindActivity needs init to have run first.
     */
    public final Map<ComponentName, ComponentName> bindActivities = new HashMap<>();

    public List<String> getForbiddenActivities() {
        return forbiddenActivities;
    }

    public Map<ComponentName, ComponentName> getBindActivities() {
        return bindActivities;
    }

    /**
     * The call is ignored when either name is null or empty. A second call with the same host name
     * replaces the earlier mapping, because HashMap.put overwrites. For example, with package p,
     * ("H", "P") stores ComponentName(p, "H") → ComponentName(p, "P").
     */
    public void addBindActivity(String hostActivityName, String pluginActivityName) {
        if (!TextUtils.isEmpty(hostActivityName) && !TextUtils.isEmpty(pluginActivityName)) {
            bindActivities.put(new ComponentName(context.getPackageName(), hostActivityName),
                    new ComponentName(context, pluginActivityName));
        }
    }

    /**
     * Unlike the listener add methods, this does no duplicate check, so adding the same name twice
     * stores it twice.
     */
    public void addForbiddenActivity(String forbiddenActivity) {
        if (!TextUtils.isEmpty(forbiddenActivity)) {
            forbiddenActivities.add(forbiddenActivity);
        }
    }

    public List<String> getAddNewTaskActivities() {
        return addNewTaskActivities;
    }

    /**
     * Null or empty names are skipped, and duplicates are kept, as in addForbiddenActivity.
     */
    public void addNewTaskActivity(String addNewTaskActivity) {
        if (!TextUtils.isEmpty(addNewTaskActivity)) {
            addNewTaskActivities.add(addNewTaskActivity);
        }
    }

    /**
     * These lists are notified in addition to the single listener slots below. The add methods
     * check contains first, so each listener, compared by equals, appears at most once per list.
     */
    public final List<IHostListener> hostListeners = new ArrayList<>();
    public final List<IStubListener> stubListeners = new ArrayList<>();
    public final List<IGameListener> gameListeners = new ArrayList<>();

    /**
     * Only stored and returned here. No dispatch method in this class consults it.
     */
    public boolean clickBlocked;

    public boolean isUseEncrypt() {
        return useEncrypt;
    }

    public void setUseEncrypt(boolean useEncrypt) {
        this.useEncrypt = useEncrypt;
    }

    /**
     * Only stored and returned here. No method in this class reads it to change behaviour.
     */
    public boolean useEncrypt;

    public boolean isClickBlocked() {
        return clickBlocked;
    }

    public void setClickBlocked(boolean clickBlocked) {
        this.clickBlocked = clickBlocked;
    }

    public void addHostListener(IHostListener listener) {
        // contains compares by equals and scans the list, so this is linear in the number of
        // registered listeners.
        if (!hostListeners.contains(listener)) {
            hostListeners.add(listener);
        }
    }

    public void addStubListener(IStubListener listener) {
        if (!stubListeners.contains(listener)) {
            stubListeners.add(listener);
        }
    }

    public void addGameListener(IGameListener listener) {
        if (!gameListeners.contains(listener)) {
            gameListeners.add(listener);
        }
    }

    /**
     * List.remove by equals. Removing a listener that was never added changes nothing.
     */
    public void removeHostListener(IHostListener listener) {
        hostListeners.remove(listener);
    }

    public void removeStubListener(IStubListener listener) {
        stubListeners.remove(listener);
    }

    public void removeGameListener(IGameListener listener) {
        gameListeners.remove(listener);
    }

    /**
     * Replaces whatever was in the single slot. If the same listener is also in hostListeners, it
     * receives every host event twice.
     */
    public void setHostListener(final IHostListener hostListener) {
        this.hostListener = hostListener;
    }

    public IStubListener getStubListener() {
        return stubListener;
    }

    public void setStubListener(final IStubListener stubListener) {
        this.stubListener = stubListener;
    }

    public IGameListener getGameListener() {
        return gameListener;
    }

    public void setGameListener(IGameListener gameListener) {
        this.gameListener = gameListener;
    }

    public IHostListener getHostListener() {
        return hostListener;
    }

    /**
     * Single-slot listeners. Every dispatch method below calls the slot first, when it is
     * non-null, and then each member of the matching list.
     */
    public IHostListener hostListener;
    public IStubListener stubListener;
    public IGameListener gameListener;

    /**
     * Installs the ShadowLoggerFactory as LoggerFactory's factory. Through getInstance this runs
     * once, when the holder class first initializes.
     */
    public ShadowManager() {
        LoggerFactory.setILoggerFactory(new ShadowLoggerFactory());
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder only on first access and only once, so all
     * callers of getInstance share one instance created lazily.
     */
    public static final class InstanceHolder {
        public static final ShadowManager instance = new ShadowManager();
    }

    public static ShadowManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set by init. The sendToPlugin overloads without a Context, addBindActivity,
     * getShadowApplication() and getHostIconResId all read it.
     */
    public Context context;
    public HostPluginLoader pluginLoader;
    /**
     * One worker thread: plugin loads queued by launchPlugin run one at a time, in submission
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final PluginApkParser apkParser = new PluginApkParser();
    /**
     * Keyed by the pluginKey given to installPlugin. launchPlugin and isPluginInstalled look up
     * the same map by pluginName, so callers must use the same string for both.
     */
    public final Map<String, InstalledApk> installedApks = new HashMap<>();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The loader is created only on the first call. Later calls replace the context but keep the
     * loader built from the first one. Both delegate-provider registrations are repeated on every
     * call, with the delegate provider stored under the loader's own key.
     */
    public void init(Context context) {
        this.context = context;
        if (pluginLoader == null) {
            pluginLoader = new HostPluginLoader(context);
            pluginLoader.onCreate();
        }

        DelegateProviderHolder.setDelegateProvider(pluginLoader.getDelegateProviderKey(),
                pluginLoader);
        ContentProviderDelegateProviderHolder.setContentProviderDelegateProvider(pluginLoader);
    }

    /**
     * One-shot callbacks keyed by concatenated strings. Both navToPlugin overloads remove the
     * entry before invoking it, so each registration fires at most once.
     */
    public final Map<String, InvokeListener> invokeListeners = new HashMap<>();

    /**
     * The first listener registered for a key wins: later ones for the same key are ignored until
     * the entry is consumed. A null listener is dropped, but a null key is accepted, since HashMap
     * allows it.
     */
    public void addInvokeListener(String key, InvokeListener listener) {
        if (listener != null && !invokeListeners.containsKey(key)) {
            invokeListeners.put(key, listener);
        }
    }

    public final Map<String, String> pendingIntentRefs = new HashMap<>();

    /**
     * The first name recorded for a uuid is kept, and later ones are ignored. Null uuid or name is
     * skipped.
     */
    public void addPendingIntentRef(String uuid, String name) {
        if (uuid != null && name != null && !pendingIntentRefs.containsKey(uuid)) {
            pendingIntentRefs.put(uuid, name);
        }
    }

    public Map<String, String> getPendingIntentRefs() {
        return pendingIntentRefs;
    }

    /**
     * Only parses and records the APK; nothing is loaded. A null parse result returns false and
     * leaves any earlier entry for the key in place. A successful parse replaces it.
     */
    public synchronized boolean installPlugin(
            Context context, String pluginKey, String path) {
        final InstalledApk installedApk = apkParser.parse(context, path);
        if (installedApk == null) {
            return false;
        }
        installedApks.put(pluginKey, installedApk);
        return true;
    }

    /**
     * Returns the application of a plugin that is already loaded, or null while it is not. Throws
     * if init has not set pluginLoader.
     */
    public synchronized ShadowContext getShadowContext(String pluginName) {
        PluginParts parts = pluginLoader.getPluginParts(pluginName);
        return parts != null ? parts.getApplication() : null;
    }

    /**
     * 获取当前插件的ShadowApplication。
     */
    public ShadowApplication getShadowApplication() {
        // The key comes from the stored context through PluginKeyGetter, so this resolves the
        // plugin that owns that context.
        String key = PluginKeyGetter.getPluginKey(context);
        PluginParts parts = pluginLoader.getPluginParts(key);
        return parts == null ? null : parts.getApplication();
    }

    public ShadowApplication getShadowApplication(String pluginName) {
        PluginParts parts = pluginLoader.getPluginParts(pluginName);
        return parts == null ? null : parts.getApplication();
    }

    public synchronized void launchPlugin(String pluginName, Runnable task) {
        launchPlugin(pluginName, null, task);
    }

    /**
     * If the plugin was never installed, this returns without running task. If it is already
     * loaded, task runs right away on the calling thread, inside this lock. Otherwise a load
     * request is built and queued, and task runs later on the main thread.
     */
    public synchronized void launchPlugin(String pluginName, String[] names, Runnable task) {
        InstalledApk apk = installedApks.get(pluginName);
        if (apk == null) {
            return;
        }

        PluginParts parts = pluginLoader.getPluginParts(pluginName);
        if (parts != null) {
            task.run();
        } else {
            String[] arrays;
            // Caller names are copied and one fixed entry is appended. For example, names of
            // length 2 give arrays of length 3, with the names at 0 and 1 and the fixed entry at
            // 2. With no names, a fixed list of 13 entries is used instead.
            if (names != null) {
                arrays = new String[names.length + 1];
                System.arraycopy(names, 0, arrays, 0, names.length);
                arrays[names.length] = StringDecoder.decode(-83504704491L);
            } else {
                arrays = new String[]{
                        StringDecoder.decode(-177993985003L),
                        StringDecoder.decode(-272483265515L),
                        StringDecoder.decode(-345497709547L),
                        StringDecoder.decode(-388447382507L),
                        StringDecoder.decode(-444281957355L),
                        StringDecoder.decode(-551656139755L),
                        StringDecoder.decode(-603195747307L),
                        StringDecoder.decode(-654735354859L),
                        StringDecoder.decode(-706274962411L),
                        StringDecoder.decode(-805059210219L),
                        StringDecoder.decode(-890958556139L),
                        StringDecoder.decode(-1024102542315L),
                        StringDecoder.decode(-1174426397675L)
                };
            }
            // The array becomes the fourth LoadParameters argument, and this plugin's name is the
            // second.
            LoadParameters parameters = new LoadParameters(null,
                    pluginName, null, arrays);
            // The parameters travel as raw bytes. They are written into a Parcel and flattened by
            // marshall, and only then is the Parcel recycled, so it is not touched after being
            // returned to the pool.
            Parcel parcel = Parcel.obtain();
            parameters.writeToParcel(parcel, 0);

            // Copies the three paths from the installed record and adds the marshalled parameters.
            // The record kept in installedApks is left unchanged.
            final InstalledApk apkToLoad = new InstalledApk(apk.apkFilePath, apk.oDexPath, apk.libraryPath,
                    parcel.marshall());
            parcel.recycle();

            // Only enqueues the load. The lock is released when this method returns, while the
            // load itself runs later on the executor thread.
            executor.submit(() -> loadPluginAndCreate(apkToLoad, pluginName, task));
        }
    }

    /**
     * Runs on the executor thread. Because that thread is shared, a load that waits for the full
     * timeout also delays every load queued behind it.
     */
    private void loadPluginAndCreate(InstalledApk apk,
                                     String pluginName, Runnable task) {
        try {
            // Waits at most 10 seconds for the load. On any failure, including the timeout,
            // neither the plugin's onCreate nor the task runs, as for a plugin never installed.
            pluginLoader.loadPlugin(apk).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            return;
        }
        // The application's onCreate and the task are moved to the main thread rather than run on
        // the loader thread.
        mainHandler.post(() -> runAfterApplicationCreate(pluginName, task));
    }

    /**
     * onCreate runs before the task, so the task sees a created plugin application.
     */
    private void runAfterApplicationCreate(String pluginName, Runnable runnable) {
        pluginLoader.callApplicationOnCreate(pluginName);
        runnable.run();
    }

    /**
     * Installed only means parsed and recorded by installPlugin. It says nothing about whether the
     * plugin is loaded, which isPluginLaunched reports.
     */
    public synchronized boolean isPluginInstalled(String pluginName) {
        InstalledApk apk = installedApks.get(pluginName);
        return apk != null;
    }

    /**
     * True once the loader has parts for the name, that is, after a load finished. This can be
     * before the main-thread onCreate post has run.
     */
    public synchronized boolean isPluginLaunched(String pluginName) {
        PluginParts parts = pluginLoader.getPluginParts(pluginName);
        return parts != null;
    }

    /**
     * Returns null before init, so every service method below does nothing in that case.
     */
    public final PluginServiceManager getPluginServiceManager() {
        if (pluginLoader != null) {
            return pluginLoader.getPluginServiceManager();
        }
        return null;
    }

    /**
     * 代理startService
     */
    public void startService(Intent intent) {
        // Every Throwable from the service manager is swallowed, so a failed start is silent.
        // startServiceNoCatach is the variant that lets it propagate.
        try {
            if (getPluginServiceManager() != null) {
                getPluginServiceManager().startPluginService(intent);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 代理stopService
     */
    public void stopService(Intent intent) {
        // Same pattern as startService: any Throwable is swallowed.
        try {
            if (getPluginServiceManager() != null) {
                getPluginServiceManager().stopPluginService(intent);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 代理bindService
     */
    public void bindService(Intent intent, ServiceConnection conn, int flags) {
        // Failures, including any thrown while binding, are swallowed. Use bindServiceNoCatach to
        // see them.
        try {
            if (getPluginServiceManager() != null) {
                getPluginServiceManager().bindPluginService(intent, conn, flags);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Same routing as startService, but exceptions reach the caller. getPluginServiceManager is
     * called twice, and both calls go through pluginLoader.
     */
    public void startServiceNoCatach(Intent intent) {
        if (getPluginServiceManager() != null) {
            getPluginServiceManager().startPluginService(intent);
        }
    }

    public void stopServiceNoCatach(Intent intent) {
        if (getPluginServiceManager() != null) {
            getPluginServiceManager().stopPluginService(intent);
        }
    }

    public void bindServiceNoCatach(Intent intent, ServiceConnection conn, int flags) {
        if (getPluginServiceManager() != null) {
            getPluginServiceManager().bindPluginService(intent, conn, flags);
        }
    }

    /**
     * Any Throwable is swallowed, as in the other catching variants.
     */
    public void unbindService(ServiceConnection conn) {
        try {
            if (getPluginServiceManager() != null) {
                getPluginServiceManager().unbindPluginService(conn);
            }
        } catch (Throwable throwable) {
        }
    }

    public void unbindServiceNoCatach(ServiceConnection conn) {
        if (getPluginServiceManager() != null) {
            getPluginServiceManager().unbindPluginService(conn);
        }
    }

    /**
     * Uses the context stored by init. If it is null, the Intent is built but never sent.
     */
    public void sendToPlugin(String pluginKey, String action) {
        sendToPlugin(context, pluginKey, action);
    }

    /**
     * Returns early on a null context or null action. An empty action passes this check but gets
     * no extra. For example, action "" still broadcasts, carrying only the key if that is
     * non-empty.
     */
    public void sendToHost(Context context, String key, String action) {
        if (context == null || action == null) {
            return;
        }

        Intent intent = new Intent(StringDecoder.decode(-1234555939819L));
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(StringDecoder.decode(-1410649598955L), key);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra(StringDecoder.decode(-1457894239211L), action);
        }
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * The lookup key is key and action concatenated. For example, "k" and "a" give "ka", and a
     * null key becomes the text "null". The entry is removed before invoking, so a second call
     * with the same pair does nothing.
     */
    public void navToPlugin(String key, String action) {
        final String k = key + action;
        if (!invokeListeners.containsKey(k)) {
            return;
        }
        final InvokeListener listener = invokeListeners.remove(k);
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * Unlike the two-string sendToHost, a null action does not stop it: the Intent is still built
     * and sent when the context is non-null, just without the action extra.
     */
    public void sendToPlugin(Context context, String key, String action) {
        Intent intent = new Intent(StringDecoder.decode(-2304002796523L));
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(StringDecoder.decode(-2488686390251L), key);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra(StringDecoder.decode(-2535931030507L), action);
        }
        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Delegates with sub set to null, so fragment and click events get a null sub.
     */
    public void navToHost(final String key, final int event, final String clazz,
                          final String res) {
        navToHost(key, event, clazz, null, res);
    }

    /**
     * Event codes: 0–5 are activity create, start, resume, pause, stop and destroy, 6–13 are
     * fragment callbacks, and 14 is a view click. Any other value notifies no one. Activity events
     * drop sub and res, fragment events drop res, and only 14 passes res. Nothing is broadcast;
     * only local host listeners are called.
     */
    public void navToHost(final String key, final int event, final String clazz,
                          final String sub, final String res) {
        switch (event) {
            case 0: {
                if (hostListener != null) {
                    hostListener.onActivityCreate(key, clazz);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onActivityCreate(key, clazz);
                }

                break;
            }

            case 1: {
                if (hostListener != null) {
                    hostListener.onActivityStart(key, clazz);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onActivityStart(key, clazz);
                }

                break;
            }

            case 2: {
                if (hostListener != null) {
                    hostListener.onActivityResume(key, clazz);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onActivityResume(key, clazz);
                }

                break;
            }

            case 3: {
                if (hostListener != null) {
                    hostListener.onActivityPause(key, clazz);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onActivityPause(key, clazz);
                }

                break;
            }

            case 4: {
                if (hostListener != null) {
                    hostListener.onActivityStop(key, clazz);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onActivityStop(key, clazz);
                }

                break;
            }

            case 5: {
                if (hostListener != null) {
                    hostListener.onActivityDestroy(key, clazz);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onActivityDestroy(key, clazz);
                }

                break;
            }

            case 6: {
                if (hostListener != null) {
                    hostListener.onFragmentCreate(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentCreate(key, clazz, sub);
                }

                break;
            }

            case 7: {
                if (hostListener != null) {
                    hostListener.onFragmentViewCreated(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentViewCreated(key, clazz, sub);
                }

                break;
            }

            case 8: {
                if (hostListener != null) {
                    hostListener.onFragmentStart(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentStart(key, clazz, sub);
                }

                break;
            }

            case 9: {
                if (hostListener != null) {
                    hostListener.onFragmentResume(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentResume(key, clazz, sub);
                }

                break;
            }

            case 10: {
                if (hostListener != null) {
                    hostListener.onFragmentPause(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentPause(key, clazz, sub);
                }

                break;
            }

            case 11: {
                if (hostListener != null) {
                    hostListener.onFragmentStop(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentStop(key, clazz, sub);
                }

                break;
            }

            case 12: {
                if (hostListener != null) {
                    hostListener.onFragmentDestroyView(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentDestroyView(key, clazz, sub);
                }

                break;
            }

            case 13: {
                if (hostListener != null) {
                    hostListener.onFragmentDestroy(key, clazz, sub);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onFragmentDestroy(key, clazz, sub);
                }

                break;
            }

            case 14: {
                if (hostListener != null) {
                    hostListener.onViewClick(key, clazz, sub, res);
                }

                for (IHostListener listener : hostListeners) {
                    listener.onViewClick(key, clazz, sub, res);
                }

                break;
            }

        }
    }

    public void navToPlugin(String key, int event, String clazz, String sub, String res) {
        // only view clicks are delivered to plugins
        if (event != 14) {
            return;
        }

        // Concatenation turns nulls into the text "null". For example, key "k", event 14, clazz
        // "C", sub null and res "r" give "k14Cnullr". Registrations must build the key the same
        // way to match.
        final String k = key + event + clazz + sub + res;
        if (!invokeListeners.containsKey(k)) {
            return;
        }

        // Removed before invoking, so the callback fires once, even if it throws.
        final InvokeListener listener = invokeListeners.remove(k);
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * Delegates with sub set to null. Because the prefix check needs a non-empty sub, events sent
     * through here are never filtered out.
     */
    public void sendToHost(final Context context, final String key, final int event,
                           final String clazz, final String res) {
        sendToHost(context, key, event, clazz, null, res);
    }

    /**
     * Uses the same event codes as navToHost, but notifies stub listeners and then broadcasts.
     * Listener dispatch happens even when context is null, in which case only the broadcast is
     * skipped.
     */
    public void sendToHost(Context context, String key, int event,
                           String clazz, String sub, String res) {
        // When sub starts with this fixed prefix, the event is dropped completely: no listener is
        // called and nothing is broadcast.
        if (!TextUtils.isEmpty(sub) && sub.startsWith(StringDecoder.decode(-1719887244267L))) {
            return;
        }

        switch (event) {
            case 0: {
                if (stubListener != null) {
                    stubListener.onActivityCreate(key, clazz);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onActivityCreate(key, clazz);
                }

                break;
            }

            case 1: {
                if (stubListener != null) {
                    stubListener.onActivityStart(key, clazz);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onActivityStart(key, clazz);
                }

                break;
            }

            case 2: {
                if (stubListener != null) {
                    stubListener.onActivityResume(key, clazz);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onActivityResume(key, clazz);
                }

                break;
            }

            case 3: {
                if (stubListener != null) {
                    stubListener.onActivityPause(key, clazz);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onActivityPause(key, clazz);
                }

                break;
            }

            case 4: {
                if (stubListener != null) {
                    stubListener.onActivityStop(key, clazz);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onActivityStop(key, clazz);
                }

                break;
            }

            case 5: {
                if (stubListener != null) {
                    stubListener.onActivityDestroy(key, clazz);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onActivityDestroy(key, clazz);
                }

                break;
            }

            case 6: {
                if (stubListener != null) {
                    stubListener.onFragmentCreate(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentCreate(key, clazz, sub);
                }

                break;
            }

            case 7: {
                if (stubListener != null) {
                    stubListener.onFragmentViewCreated(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentViewCreated(key, clazz, sub);
                }

                break;
            }

            case 8: {
                if (stubListener != null) {
                    stubListener.onFragmentStart(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentStart(key, clazz, sub);
                }

                break;
            }

            case 9: {
                if (stubListener != null) {
                    stubListener.onFragmentResume(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentResume(key, clazz, sub);
                }

                break;
            }

            case 10: {
                if (stubListener != null) {
                    stubListener.onFragmentPause(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentPause(key, clazz, sub);
                }

                break;
            }

            case 11: {
                if (stubListener != null) {
                    stubListener.onFragmentStop(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentStop(key, clazz, sub);
                }

                break;
            }

            case 12: {
                if (stubListener != null) {
                    stubListener.onFragmentDestroyView(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentDestroyView(key, clazz, sub);
                }

                break;
            }

            case 13: {
                if (stubListener != null) {
                    stubListener.onFragmentDestroy(key, clazz, sub);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onFragmentDestroy(key, clazz, sub);
                }

                break;
            }

            case 14: {
                if (stubListener != null) {
                    stubListener.onViewClick(key, clazz, sub, res);
                }

                for (IStubListener listener : stubListeners) {
                    listener.onViewClick(key, clazz, sub, res);
                }

                break;
            }
        }

        // Built after the switch, so it is sent for every event value, including codes outside
        // 0–14 that notified no listener. The event extra is always present. Null or empty strings
        // are left out, so receivers must handle absent extras.
        Intent intent = new Intent(StringDecoder.decode(-1840146328555L));
        intent.putExtra(StringDecoder.decode(-2016239987691L), event);
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(StringDecoder.decode(-2076369529835L), key);
        }
        if (!TextUtils.isEmpty(clazz)) {
            intent.putExtra(StringDecoder.decode(-2123614170091L), clazz);
        }
        if (!TextUtils.isEmpty(sub)) {
            intent.putExtra(StringDecoder.decode(-2183743712235L), sub);
        }
        if (!TextUtils.isEmpty(res)) {
            intent.putExtra(StringDecoder.decode(-2243873254379L), res);
        }

        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    public void sendToPlugin(final Context context, final String key, int event,
                             String clazz, final String res) {
        sendToPlugin(context, key, event, clazz, null, res);
    }

    /**
     * No local listeners are called here; the event only leaves as a broadcast. The prefix check
     * comes before the event check, so a filtered sub drops even a click.
     */
    public void sendToPlugin(Context context, String key, int event,
                             String clazz, String sub, String res) {
        if (!TextUtils.isEmpty(sub) && sub.startsWith(StringDecoder.decode(-2591765605355L))) {
            return;
        }

        // Only view clicks, code 14, are forwarded to the plugin side, matching what navToPlugin
        // accepts.
        if (event != 14) {
            return;
        }

        // Every extra except the event code is added only when non-empty, as in the host-bound
        // broadcast.
        Intent intent = new Intent(StringDecoder.decode(-2712024689643L));
        intent.putExtra(StringDecoder.decode(-2896708283371L), event);
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(StringDecoder.decode(-2956837825515L), key);
        }
        if (!TextUtils.isEmpty(clazz)) {
            intent.putExtra(StringDecoder.decode(-3004082465771L), clazz);
        }
        if (!TextUtils.isEmpty(sub)) {
            intent.putExtra(StringDecoder.decode(-3064212007915L), sub);
        }
        if (!TextUtils.isEmpty(res)) {
            intent.putExtra(StringDecoder.decode(-3124341550059L), res);
        }

        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Uses the context stored by init. A null context means nothing is sent.
     */
    public void sendToPlugin(String key, int event, String clazz, String res) {
        sendToPlugin(context, key, event, clazz, res);
    }

    public void sendToPlugin(String key, int event, String clazz, String sub, String res) {
        sendToPlugin(context, key, event, clazz, sub, res);
    }

    /**
     * A null bundle is ignored. Only host-side listeners are notified, and nothing is broadcast.
     */
    public void navToBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (hostListener != null) {
            hostListener.onBundle(bundle);
        }

        for (IHostListener listener : hostListeners) {
            listener.onBundle(bundle);
        }
    }

    /**
     * A null json is ignored, but a null key is passed through to the game listeners as is.
     */
    public void navToGame(String key, String json) {
        if (json == null) {
            return;
        }

        if (gameListener != null) {
            gameListener.onGameReceive(key, json);
        }

        for (IGameListener listener : gameListeners) {
            listener.onGameReceive(key, json);
        }
    }

    /**
     * Unlike the event-based sendToHost, a null context returns before any stub listener is
     * notified. When both arguments are present, the listeners run first and then the bundle is
     * broadcast as a single extra.
     */
    public void sendToHost(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            return;
        }

        if (stubListener != null) {
            stubListener.onBundle(bundle);
        }

        for (IStubListener listener : stubListeners) {
            listener.onBundle(bundle);
        }

        Intent intent = new Intent(StringDecoder.decode(-1513728814059L));
        intent.putExtra(StringDecoder.decode(-1689822473195L), bundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Converts the plugin intent through the loader's component manager before starting it. Any
     * failure, including a null pluginLoader before init, is swallowed, so the activity just does
     * not start.
     */
    public void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(pluginLoader.getMComponentManager().convertPluginActivityIntent(intent));
        } catch (Throwable throwable) {
        }
    }

    /**
     * Returns 0 without a context. getIdentifier also returns 0 when no matching resource exists,
     * so callers should read 0 as no icon either way.
     */
    public int getHostIconResId() {
        if (context == null) {
            return 0;
        }

        return context.getResources().getIdentifier(StringDecoder.decode(-1900325867L),
                StringDecoder.decode(-53439933419L), context.getPackageName());
    }

    /**
     * The main process is the one whose name equals the package name. If the name lookup finds no
     * match, the fallback string from getCurrentProcessName is compared instead.
     */
    public final boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        return processName.equals(context.getPackageName());
    }

    /**
     * Looks up this process by pid among the running app processes reported by ActivityManager,
     * stopping at the first match.
     */
    public final String getCurrentProcessName(Context context) {
        String currentProcessName = null;
        int currentProcessPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(-3184471092203L));
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = list.iterator();

        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = iterator.next();
            if (appProcessInfo.pid == currentProcessPid) {
                currentProcessName = appProcessInfo.processName;
                break;
            }
        }

        // When no entry matches the current pid, a fixed fallback string is returned instead of
        // null, so callers can call equals on the result.
        return currentProcessName == null ? StringDecoder.decode(-3223125797867L) : currentProcessName;
    }
}
