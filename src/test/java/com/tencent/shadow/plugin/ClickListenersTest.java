/*
 * Tests the plug-in's wrapped listeners for clicks, checked changes and item clicks. Each event is
 * first reported to the host's stub listener, and the test-supplied original handler then runs at
 * once, or, while ShadowHost blocks clicks, is held until manager.navToPlugin sends a reply whose
 * last part matches the report. Every test launches the "game" plug-in through PluginTestBase
 * first, so each report carries that key and the class name of the activity that owns the view.
 */
package com.tencent.shadow.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.tencent.shadow.wrapper.PluginTestBase;
import com.tencent.shadow.wrapper.ShadowHost;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ClickListenersTest extends PluginTestBase {
    /**
     * Records which original handlers actually ran, while the inherited calls list records what
     * was reported to the host.
     */
    private final List<String> handled = new ArrayList<>();

    /**
     * The plug-in must be installed and launched before any view exists; a plain Activity then
     * serves both as the view context and as the activity named in reports.
     */
    private Activity launchAndOpenActivity() throws Exception {
        launchGame(() -> { });
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clickIsReportedWithCode14AndHandledAtOnce() throws Exception {
        View view = new View(launchAndOpenActivity());
        // With an id set, the last field of the report is the resource name "android:id/button1".
        view.setId(android.R.id.button1);
        ShadowOnClickListener listener = new ShadowOnClickListener() {
            @Override
            public void onOriginClick(View v) {
                handled.add("click");
            }
        };
        // Clicks are not blocked here, so the report and the original handler both happen inside
        // this one call.
        listener.onClick(view);
        assertEquals(List.of("onViewClick[game, android.app.Activity, " + listener.getClass().getName()
                + ", android:id/button1]"), calls);
        assertEquals(List.of("click"), handled);
    }

    @Test
    public void blockedClickWaitsForNavToPluginWithSameParts() throws Exception {
        View view = new View(launchAndOpenActivity());
        // Built with 3; the view has no id, so the report describes it as its class name followed
        // by "-3", as res shows.
        ShadowOnClickListener listener = new ShadowOnClickListener(3) {
            @Override
            public void onOriginClick(View v) {
                handled.add("click");
            }
        };
        ShadowHost.setClickBlocked(true);
        listener.onClick(view);
        String res = "android.view.View-3";
        assertEquals(List.of("onViewClick[game, android.app.Activity, " + listener.getClass().getName()
                + ", " + res + "]"), calls);
        // A reply whose last part lacks the "-3" does not match the held click, so nothing runs.
        manager.navToPlugin("game", 14, "android.app.Activity", listener.getClass().getName(), "android.view.View");
        assertEquals(List.of(), handled);
        manager.navToPlugin("game", 14, "android.app.Activity", listener.getClass().getName(), res);
        // A second matching reply adds nothing: handled ends with a single "click", so a held
        // click is released only once.
        manager.navToPlugin("game", 14, "android.app.Activity", listener.getClass().getName(), res);
        assertEquals(List.of("click"), handled);
    }

    @Test
    public void blockedCheckedChangeRunsWhenHostAnswers() throws Exception {
        CheckBox box = new CheckBox(launchAndOpenActivity());
        ShadowOnCheckedChangeListener listener = new ShadowOnCheckedChangeListener() {
            @Override
            public void onOriginCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handled.add("checked " + isChecked);
            }
        };
        ShadowHost.setClickBlocked(true);
        box.setOnCheckedChangeListener(listener);
        // The framework calls the listener from setChecked, but because clicks are blocked the
        // original handler waits.
        box.setChecked(true);
        assertEquals(List.of(), handled);
        // The reply names the CheckBox class, and the held call runs with the isChecked value it
        // was given, true.
        manager.navToPlugin("game", 14, "android.app.Activity", listener.getClass().getName(), "android.widget.CheckBox");
        assertEquals(List.of("checked true"), handled);
    }

    @Test
    public void blockedItemClickReplaysPositionWhenHostAnswers() throws Exception {
        Activity activity = launchAndOpenActivity();
        View item = new View(activity);
        ShadowOnItemClickListener listener = new ShadowOnItemClickListener() {
            @Override
            public void onOriginItemClick(AdapterView<?> parent, View view, int position, long id) {
                handled.add("item " + position);
            }
        };
        ShadowHost.setClickBlocked(true);
        // Position 4 is held, and one report is sent to the host. The reply naming the item's View
        // class replays the original handler with that same position.
        listener.onItemClick(new ListView(activity), item, 4, 4L);
        assertEquals(1, calls.size());
        manager.navToPlugin("game", 14, "android.app.Activity", listener.getClass().getName(), "android.view.View");
        assertEquals(List.of("item 4"), handled);
    }
}
