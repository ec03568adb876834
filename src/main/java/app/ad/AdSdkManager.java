/*
 * Singleton that starts the ad SDK once and reports the result. init stores the builder and calls
 * initSdk. initSdk builds the SDK config from the builder's media id and debug flag, together with
 * a fixed privacy controller, then starts the SDK. The SDK callback records initSuccess and
 * notifies two listeners: the builder's, then the one given to setInitListener. Because
 * initialized is set as soon as the SDK call returns, only the first init reaches the SDK.
 */
package app.ad;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

public class AdSdkManager {
    /**
     * True once the SDK init call has been made, whether or not it succeeded; from then on every
     * initSdk returns at once.
     */
    private boolean initialized;
    /**
     * Holds the last callback result; false until a callback arrives.
     */
    private boolean initSuccess;
    private InitConfigBuilder initConfig;
    /**
     * A second listener, set apart from the builder's; both hear each result.
     */
    private InitListener initListener;

    /**
     * Lazy holder: the instance is created the first time getInstance touches this class, and JVM
     * class initialization makes that happen once.
     */
    public static final class SingletonHolder {
        public static final AdSdkManager instance = new AdSdkManager();

        private SingletonHolder() {
        }
    }

    public static AdSdkManager getInstance() {

        return AdSdkManager.SingletonHolder.instance;
    }

    private AdSdkManager() {
        super();
    }

    public void attachContext(Context application) {

    }

    /**
     * Requires a non-null initConfig, because its fields are read with no check; the null checks
     * in the callback do not cover this line.
     */
    private void initSdk(Application application) {
        if (initialized) return;
        VAdConfig adConfig = new VAdConfig.Builder().setMediaId(initConfig.mediaId).setDebug(initConfig.debug).setCustomController(new VCustomController() {
                    /**
                     * 允许应用在已获得用户授权的情况下使用 GPS 定位功能
                     */
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    /**
                     * 不提供地理位置信息
                     */
                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    /**
                     * 允许 SDK 主动使用手机硬件参数
                     */
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    /**
                     * 不提供 imei 信息
                     */
                    @Override
                    public String getImei() {
                        return null;
                    }

                    /**
                     * 用于已获得授权的情况下允许SDK使用 AndroidID
                     */
                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    /**
                     * 不允许SDK使用 mac 地址信息
                     */
                    @Override
                    public boolean isCanUseMac() {
                        return false;
                    }

                    /**
                     * 不允许SDK使用 IMSI 信息
                     */
                    @Override
                    public boolean isCanUseImsi() {
                        return false;
                    }

                    /**
                     * 用于已获得授权的情况下允许SDK获取上层 SD 卡的存储权限
                     */
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    /**
                     * 允许 SDK 主动使用 Applist 信息
                     */
                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    /**
                     * 允许个性化推荐
                     */
                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    /**
                     * 允许 SDK 使用 ip 信息
                     */
                    @Override
                    public boolean isCanUseIp() {
                        return true;
                    }
                })
                .build();

        // The result arrives only through this callback, not as a return value.
        VivoAdManager.getInstance().init(application, adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                initSuccess = true;
                if (initConfig != null && initConfig.initListener != null) {
                    initConfig.initListener.onInitResult(true);
                }
                if (initListener != null) {
                    initListener.onInitResult(true);
                }
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                initSuccess = false;
                if (initConfig != null && initConfig.initListener != null) {
                    initConfig.initListener.onInitResult(false);
                }
                if (initListener != null) {
                    initListener.onInitResult(false);
                }

            }
        });
        // Set after the call returns and regardless of the outcome, so calling init again does not
        // retry a failed start.
        initialized = true;
    }

    /**
     * A later call still replaces initConfig, so any callback that arrives afterwards goes to the
     * new builder's listener, but the SDK is not started again.
     */
    public void init(Application application, InitConfigBuilder initConfig) {
        this.initConfig = initConfig;
        initSdk(application);
    }

    /**
     * 返回初始化回调的结果
     */
    public boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Register before init if the result must not be missed; a listener set after the callback
     * gets no replay and must read isInitSuccess.
     */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * AdSdkManager reads these fields directly; each setter returns this for chaining.
     */
    public static class InitConfigBuilder {
        private boolean debug;
        private String mediaId;
        private InitListener initListener;


        public InitConfigBuilder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public InitConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
        public InitConfigBuilder setInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }
    }
}
