// Stand-in for the game's native library "game" under Robolectric: registering this shadow makes
// Robolectric instrument GameActivity, so its native init(Object) does nothing, while its Java code
// runs as written. It extends Robolectric's activity shadow, as a shadow of an activity must.
package stubs.game;

import com.tencent.shadow.plugin.GameActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(GameActivity.class)
public class ShadowGameActivity extends ShadowActivity {
}
