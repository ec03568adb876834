/*
 * Tests the shared helpers under Robolectric: the logging wrappers, the task pool, the main-thread
 * handler, network and process queries, random ranges and the long-key lookup tables. Most tests
 * call a helper and then read its effect back through a Robolectric shadow, such as ShadowLog, the
 * paused main looper or the shadow ConnectivityManager and NetworkCapabilities. Tests that hand
 * work to background pools wait on a CountDownLatch with a five-second cap, so a hung pool fails
 * the test instead of stalling the run.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Log;

import app.logging.TaggedLog;
import app.strings.LongKeyLookupFive;
import app.strings.LongKeyLookupFour;
import app.strings.LongKeyLookupOne;
import app.strings.LongKeyLookupThree;
import app.strings.LongKeyLookupTwo;
import app.task.pool.Task;
import app.task.pool.TaskExecutor;
import app.task.pool.TaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void appLogWritesAtItsLevelUnderClassTag() {
        // Clearing first means the size check below counts only the two entries written by this
        // test.
        ShadowLog.clear();
        AppLog.logErrorWithMessage(UtilitiesTest.class, "broken");
        AppLog.logInfo(UtilitiesTest.class);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // One entry per call, in call order: the error entry comes first, then the info entry.
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals(Log.INFO, logs.get(1).type);
        // Only the suffix is checked, so a tag that adds a prefix or package to the class name
        // still passes.
        assertTrue(logs.get(0).tag.endsWith("UtilitiesTest"));
    }

    @Test
    public void taggedLogPrefixesTags() {
        ShadowLog.clear();
        TaggedLog.warn("Net", "slow");
        // The tag the caller passed comes back with "_V_" in front of it, while the level stays at
        // warn.
        assertEquals("_V_Net", ShadowLog.getLogs().get(0).tag);
        assertEquals(Log.WARN, ShadowLog.getLogs().get(0).type);
    }

    @Test
    public void taskExecutorRunsTaskBetweenListenerCalls() throws Exception {
        // A copy-on-write list because the start, work and end callbacks append from a pool thread
        // while the test thread reads the list afterwards.
        List<String> order = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        Task task = new Task() {
            @Override
            public void doWork() {
                order.add("work");
            }
        };
        task.setListener(new TaskListener() {
            @Override public void onTaskStart(Task t) { order.add("start"); }
            // Counting down in onTaskEnd releases the await below only after the last callback has
            // appended, so the order list is complete when it is compared.
            @Override public void onTaskEnd(Task t) { order.add("end"); done.countDown(); }
        });
        TaskExecutor.getInstance().executeOn(task, TaskExecutor.POOL_SERIAL);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("start", "work", "end"), order);
    }

    @Test
    public void taskExecutorShutdownStopsEveryPool() {
        // A new executor rather than getInstance, so shutting it down leaves the shared instance
        // usable by the other tests.
        TaskExecutor executor = new TaskExecutor();
        Task task = new Task() {
            @Override
            public void doWork() {
            }
        };
        executor.executeOn(task, TaskExecutor.POOL_IO);
        executor.shutdown();
        // After shutdown, both the background-post path and the pool path refuse new work with
        // RejectedExecutionException.
        assertThrows(RejectedExecutionException.class, () -> executor.postBackground(() -> { }));
        assertThrows(RejectedExecutionException.class, () -> executor.executeOn(task, TaskExecutor.POOL_IO));
    }

    @Test
    public void taskExecutorPostDelayedRunsAfterDelay() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        long start = System.currentTimeMillis();
        TaskExecutor.getInstance().postDelayed(done::countDown, 200);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Only the lower bound is checked: at least the 200 ms delay has passed. The upper bound
        // is just the five-second latch timeout.
        assertTrue(System.currentTimeMillis() - start >= 200);
    }

    @Test
    public void mainHandlerRunsWorkFromOtherThreadsOnMainThread() throws Exception {
        // A one-element array lets the lambda store the thread, because locals captured by a
        // lambda must be effectively final.
        Thread[] ranOn = new Thread[1];
        Thread poster = new Thread(() -> MainHandler.mainHandler.post(() -> ranOn[0] = Thread.currentThread()));
        poster.start();
        // Joining makes sure the runnable is already queued on the main looper before the idle
        // below runs it.
        poster.join();
        // The Robolectric main looper is paused, so the posted runnable runs only here, on the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void networkUtilsClassifyValidatedWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attaches Wi-Fi transport with the INTERNET and VALIDATED capabilities to the active
        // network, which the queries below read.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The network type is reported as the transport constant itself.
        assertEquals(NetworkCapabilities.TRANSPORT_WIFI, NetworkUtils.getActiveNetworkType(context));
        assertTrue(NetworkUtils.isWifiConnected(context));
        assertTrue(NetworkUtils.isNetworkConnected(context));
        // Mobile is false because only the Wi-Fi transport was added.
        assertFalse(NetworkUtils.isMobileConnected(context));
    }

    @Test
    public void networkUtilsWithoutValidationReportNoNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Cellular with INTERNET but without VALIDATED, to show that validation is required.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // -1 means no type: an unvalidated network is not classified, and no internet is reported
        // for it either.
        assertEquals(-1, NetworkUtils.getActiveNetworkType(context));
        assertFalse(NetworkUtils.isInternetAvailable(context));
    }

    @Test
    public void processUtilsFindsTheMainProcess() {
        Context context = RuntimeEnvironment.getApplication();
        // Under Robolectric the app runs in one process named after its package, so it counts as
        // the main process.
        assertEquals(context.getPackageName(), ProcessUtils.getProcessNameFromManager(context));
        assertTrue(ProcessUtils.isMainProcess(context));
    }

    @Test
    public void randomIntStaysInHalfOpenRangeAndEmptyRangeGivesZero() {
        // Fifty draws only sample the range; they do not prove every result falls inside it.
        for (int i = 0; i < 50; i++) {
            int value = RandomUtils.randomInt(5, 8);
            // The lower bound is inclusive and the upper bound exclusive, so randomInt(5, 8) may
            // give 5, 6 or 7.
            assertTrue(value >= 5 && value < 8);
        }
        // A range whose minimum is above its maximum gives 0 instead of throwing.
        assertEquals(0, RandomUtils.randomInt(8, 5));
    }

    @Test
    public void longKeyLookupTablesGiveOneTokenPerKey() {
        // The same key gives the same token on each call, and tables One and Five agree for key
        // 42. Tables Two and Three differ for neighbouring keys, and negative keys are accepted.
        assertEquals(LongKeyLookupOne.lookup(42L), LongKeyLookupOne.lookup(42L));
        assertEquals(LongKeyLookupOne.lookup(42L), LongKeyLookupFive.lookup(42L));
        assertNotEquals(LongKeyLookupTwo.lookup(42L), LongKeyLookupThree.lookup(43L));
        assertNotEquals(LongKeyLookupFour.lookup(-1L), LongKeyLookupFour.lookup(1L));
    }
}
