package app.screen;

import com.tencent.shadow.wrapper.lifecycle.AdShowListener;

/**
 * AdShowListener with empty callbacks, so a caller overrides only the ones it needs.
 */
public class AdShowListenerAdapter implements AdShowListener {
    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdShowFail(String message) {
    }

    @Override
    public void onRewarded() {
    }
}
