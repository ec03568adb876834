/*
 * Tests ShadowManager's plug-in handling: installing an apk file under a key, launching it by
 * creating the plug-in application before running a task, starting plug-in activities and services
 * through the host, and fanning host, game and stub messages out to a single listener set on
 * ShadowHost plus any listeners added to the manager. Each test gets a fresh manager with a
 * recording stub listener from PluginTestBase. Recorders write each call as text into calls, and
 * the assertions compare that list in order.
 */
package com.tencent.shadow.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.Context;

import com.tencent.shadow.HostPluginLoader;
import com.tencent.shadow.core.common.InstalledApk;
import com.tencent.shadow.plugin.GameActivity;
import com.tencent.shadow.plugin.GameApp;
import com.tencent.shadow.plugin.ShadowMiniApplication;

import app.strings.StringDecoder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ShadowManagerTest extends PluginTestBase {

    @Test
    public void installFailsForMissingFileAndKeepsEarlierEntry() throws Exception {
        File file = File.createTempFile("plugin", ".apk");
        file.deleteOnExit();
        assertTrue(manager.installPlugin(app, "game", file.getPath()));
        // A failed install under a key that already exists returns false and keeps the earlier
        // entry, whose path is stored in absolute form.
        assertFalse(manager.installPlugin(app, "game", file.getPath() + ".missing"));
        assertEquals(file.getAbsolutePath(), manager.installedApks.get("game").apkFilePath);
        assertFalse(manager.installPlugin(app, "other", file.getPath() + ".missing"));
        // A failed install under a new key adds no entry.
        assertFalse(manager.isPluginInstalled("other"));
    }

    @Test
    public void launchCreatesApplicationWithPartKeyThenRunsTask() throws Exception {
        List<Object> seenByTask = new ArrayList<>();
        File file = File.createTempFile("plugin", ".apk");
        file.deleteOnExit();
        manager.installPlugin(app, "game", file.getPath());
        assertTrue(manager.isPluginInstalled("game"));
        // Installing alone does not launch; launched becomes true only after launchPlugin has
        // finished loading.
        assertFalse(manager.isPluginLaunched("game"));

        // The task reads the plug-in application when it runs, which shows that the application
        // exists before the task is called.
        launchGame(() -> seenByTask.add(ShadowMiniApplication.getInstance()));

        assertTrue(manager.isPluginLaunched("game"));
        assertTrue(manager.getShadowApplication("game") instanceof GameApp);
        // The no-argument getter returns the launched application, and the plug-in's context is
        // that same application object.
        assertSame(manager.getShadowApplication("game"), manager.getShadowApplication());
        assertSame(manager.getShadowApplication("game"), manager.getShadowContext("game"));
        assertEquals("game", ShadowMiniApplication.getPluginKey());
        assertEquals(1, seenByTask.size());
        assertSame(manager.getShadowApplication("game"), seenByTask.get(0));
    }

    @Test
    public void launchedPluginRunsTaskAtOnceAndUninstalledOneNever() throws Exception {
        launchGame(() -> { });
        List<String> runs = new ArrayList<>();
        manager.launchPlugin("game", () -> runs.add("again"));
        // A second launch of a plug-in that is already launched runs its task without loading
        // again, while a launch under a key that was never installed never runs its task.
        manager.launchPlugin("missing", () -> runs.add("missing"));
        manager.executor.submit(() -> { }).get();
        // The same two waits as in launchGame: first drain the manager's executor, then run what
        // it posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("again"), runs);
        assertNull(manager.getShadowApplication("missing"));
    }

    @Test
    public void failedLoadRunsNeitherApplicationNorTask() throws Exception {
        manager.pluginLoader = new HostPluginLoader(app) {
            @Override
            public Future<?> loadPlugin(InstalledApk installedApk) {
                // The load future fails at once, which stands for a broken apk.
                return CompletableFuture.failedFuture(new IllegalStateException("broken apk"));
            }
        };
        List<String> runs = new ArrayList<>();
        launchGame(() -> runs.add("task"));
        // A failed load stops both steps: the task never runs and the plug-in is not marked
        // launched.
        assertEquals(List.of(), runs);
        assertFalse(manager.isPluginLaunched("game"));
    }

    @Test
    public void startActivityStartsPluginActivityInHost() throws Exception {
        launchGame(() -> { });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        manager.startActivity(host, new Intent().setComponent(new ComponentName(host, GameActivity.class.getName())));
        Intent started = shadowOf(host).getNextStartedActivity();
        // The component is rewritten to the host's package with the plug-in activity's class name,
        // so the host can resolve it.
        assertEquals(new ComponentName(app.getPackageName(), GameActivity.class.getName()), started.getComponent());
        // The started intent can build the plug-in activity, which then has its player set up.
        assertTrue(Robolectric.buildActivity(GameActivity.class, started).setup().get().getUnityPlayer() != null);
    }

    @Test
    public void serviceCallsGoThroughPluginServiceManager() {
        Intent intent = new Intent().setComponent(new ComponentName(app, "com.example.PluginService"));
        ServiceConnection conn = new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, android.os.IBinder service) { }
            @Override public void onServiceDisconnected(ComponentName name) { }
        };
        manager.startService(intent);
        manager.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        manager.unbindService(conn);
        manager.stopService(intent);
        // Each service call reaches the host application, whose Robolectric shadow recorded the
        // start, the stop and the unbound connection.
        assertEquals(intent, shadowOf(app).getNextStartedService());
        assertEquals(intent, shadowOf(app).getNextStoppedService());
        assertEquals(List.of(conn), shadowOf(app).getUnboundServiceConnections());
    }

    @Test
    public void hostListenersRegisterOnceAndSingleListenerComesFirst() {
        IHostListener listed = recorder(IHostListener.class, "listed ");
        ShadowHost.setHostListener(recorder(IHostListener.class, "single "));
        manager.addHostListener(listed);
        // Adding the same listener twice registers it once, so only one "listed" entry follows.
        manager.addHostListener(listed);
        // The test shows code 2 reported as onActivityResume. The single listener set on
        // ShadowHost is called before the listed ones.
        manager.navToHost("game", 2, "A", null);
        manager.removeHostListener(listed);
        // After removal only the single listener hears code 14, reported as onViewClick.
        manager.navToHost("game", 14, "A", "S", "R");
        assertEquals(List.of("single onActivityResume[game, A]", "listed onActivityResume[game, A]",
                "single onViewClick[game, A, S, R]"), calls);
    }

    @Test
    public void gameListenersGetMessagesButNotNullOnes() {
        ShadowHost.setGameListener(recorder(IGameListener.class, "single "));
        manager.addGameListener(recorder(IGameListener.class, "listed "));
        // A null message is dropped before it reaches any listener; only the second message
        // appears, first for the single listener and then for the listed one.
        manager.navToGame("game", null);
        manager.navToGame("game", "ui-main-show");
        assertEquals(List.of("single onGameReceive[game, ui-main-show]", "listed onGameReceive[game, ui-main-show]"), calls);
    }

    @Test
    public void stubListenersSkipReportsWithTheHiddenPrefix() {
        manager.addStubListener(recorder(IStubListener.class, "listed "));
        // A fragment name starting with the decoded prefix reaches neither the base stub listener
        // nor the added one; the same name without the prefix reaches both.
        manager.sendToHost(app, "game", 6, "A", StringDecoder.decode(-1719887244267L) + "Frag", null);
        manager.sendToHost(app, "game", 6, "A", "Frag", null);
        assertEquals(List.of("onFragmentCreate[game, A, Frag]", "listed onFragmentCreate[game, A, Frag]"), calls);
    }

    @Test
    public void routingListsIgnoreEmptyNames() {
        ShadowHost.addBindActivity("app.screen.LauncherActivity", GameActivity.class.getName());
        // An empty source name is ignored, and the null and empty names below are left out of the
        // forbidden and new-task lists.
        ShadowHost.addBindActivity("", GameActivity.class.getName());
        ShadowHost.addForbiddenActivity(null);
        ShadowHost.addForbiddenActivity("a.Forbidden");
        ShadowHost.addNewTaskActivity("");
        ShadowHost.addNewTaskActivity("a.NewTask");
        // Each bind entry maps a ComponentName in the app's package to the plug-in activity's
        // ComponentName, also in the app's package.
        assertEquals(Map.of(new ComponentName(app.getPackageName(), "app.screen.LauncherActivity"),
                new ComponentName(app, GameActivity.class.getName())), manager.getBindActivities());
        assertEquals(List.of("a.Forbidden"), manager.getForbiddenActivities());
        assertEquals(List.of("a.NewTask"), manager.getAddNewTaskActivities());
    }
}
