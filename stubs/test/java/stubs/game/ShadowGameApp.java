// Stand-in for the game's native library "game" under Robolectric: registering this shadow makes
// Robolectric instrument GameApp, so its System.loadLibrary("game") call and its native init()
// do nothing, while its Java code runs as written.
package stubs.game;

import com.tencent.shadow.plugin.GameApp;

import org.robolectric.annotation.Implements;

@Implements(GameApp.class)
public class ShadowGameApp {
}
