package ad.nativeview;

/**
 * 原生广告加载回调接口
 * 用于通知广告加载状态和结果
 */
public interface NativeAdLoadListener {
    /**
     * 广告加载成功回调
     * 在此方法中可以开始显示广告
     */
    void onNativeAdLoaded();
    
    /**
     * 广告加载失败回调
     * 
     * @param errorMsg 错误信息描述
     */
    void onNativeAdLoadFail(String errorMsg);
}
