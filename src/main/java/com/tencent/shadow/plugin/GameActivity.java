/*
 * Runs the Unity player activity inside the plugin, hands itself to native code on creation, and
 * reports each lifecycle step to the host as a plain string. Game code calls the invoke overloads
 * to send a button name, with an optional index, to the host. Names starting with "click" also
 * record an ad type and register a callback that appends "-true" to it when the host triggers that
 * key. The ad-type field is shared by that callback and the get, set and clear methods.
 */
package com.tencent.shadow.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.tencent.shadow.wrapper.ShadowManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;

public class GameActivity extends UnityPlayerActivity {
    private String mAdType;

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        init(this);
        // This depends on the application's onCreate having already stored the singleton that
        // getInstance returns.
        ShadowMiniApplication.getInstance().sendToHost("activity-on-create");
    }

    public native void init(Object object);

    @Override
    protected void onStart() {
        super.onStart();
        ShadowMiniApplication.getInstance().sendToHost("activity-on-start");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShadowMiniApplication.getInstance().sendToHost("activity-on-resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShadowMiniApplication.getInstance().sendToHost("activity-on-pause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ShadowMiniApplication.getInstance().sendToHost("activity-on-stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShadowMiniApplication.getInstance().sendToHost("activity-on-destroy");
    }

    public void invoke(String buttonName) {
        invoke(buttonName, -1);
    }

    /**
     * An index of -1 means none. For example, invoke("clickAd", 3) sends "clickAd3", while
     * invoke("clickAd") sends "clickAd".
     */
    public void invoke(String buttonName, int index) {
        if (index != -1) {
            invoke(buttonName, String.valueOf(index));
        } else {
            invoke(buttonName, "");
        }
    }

    public void invoke(String buttonName, String index) {
        if (TextUtils.isEmpty(buttonName)) {
            return;
        }
        // The callback key is the plugin key followed by the event string, for example plugin key
        // K with "clickAd3" gives "KclickAd3". The lambda appends "-true" to whatever mAdType
        // holds when it fires. If a later click has already replaced the value, the suffix goes on
        // the newer one.
        if (buttonName.startsWith("click")) {
            mAdType = buttonName + index;
            ShadowManager.getInstance().addInvokeListener(ShadowMiniApplication.getPluginKey() + buttonName + index, () -> {
                mAdType = mAdType + "-true";
            });
        }
        // Every non-empty name is sent, whether or not it starts with "click".
        ShadowMiniApplication.getInstance().sendToHost(buttonName + index);
    }

    public String getAdType() {
        return mAdType;
    }

    public void setAdType(String adType) {
        this.mAdType = adType;
    }

    public void clearAdType() {
        mAdType = null;
    }

    public String getString(String fileName) {
        return getAssetString(fileName);
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. The bytes are decoded
     * with the platform default charset. Returns null if opening or reading throws IOException.
     */
    private String getAssetString(String assetsFile) {
        try {
            InputStream open = getAssets().open(assetsFile);
            int size = open.available();
            byte[] buffer = new byte[size];
            open.read(buffer);
            open.close();
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
