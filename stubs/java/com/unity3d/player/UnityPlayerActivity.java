// Stand-in for Unity's UnityPlayerActivity, as a plug-in activity (ShadowActivity): creates the
// player view and shows it as the content.
package com.unity3d.player;

import android.os.Bundle;

import com.tencent.shadow.core.runtime.ShadowActivity;

public class UnityPlayerActivity extends ShadowActivity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
