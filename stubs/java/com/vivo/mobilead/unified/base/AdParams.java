// Stand-in for the vivo ad SDK: the request parameters of one ad unit (position id).
package com.vivo.mobilead.unified.base;

/**
 * In this stub only the position id and ad count can be read back. The other settings are stored
 * but nothing reads them, whereas the SDK applies them to its ad requests.
 */
public class AdParams {
    private final String positionId;
    private String wxAppid;
    private int refreshIntervalSeconds;
    private boolean videoPlayMute;
    private int fetchTimeout;
    private int splashOrientation;
    private int adCount = 1;
    private int videoPolicy;
    private int nativeExpressWidth;
    private int nativeExpressHeight;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String positionId) {
            params = new AdParams(positionId);
        }

        public Builder setWxAppid(String wxAppid) {
            params.wxAppid = wxAppid;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPlayMute(boolean mute) {
            params.videoPlayMute = mute;
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            params.fetchTimeout = millis;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.splashOrientation = orientation;
            return this;
        }

        public Builder setAdCount(int count) {
            params.adCount = count;
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            params.videoPolicy = policy;
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            params.nativeExpressWidth = width;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            params.nativeExpressHeight = height;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
