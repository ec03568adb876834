package ad.nativeview;

/**
 * NativeAdRenderer calls onNativeAdClosed from both the close view click and the SDK close event.
 */
public interface NativeAdShowListener {
    /**
     * 广告渲染成功
     */
    void onRenderSuccess();

    /**
     * 广告点击回调
     */
    void onNativeAdClicked();

    /**
     * 广告关闭回调
     */
    void onNativeAdClosed();

    /**
     * 广告渲染失败回调
     * @param errorMsg 失败原因
     */
    void onRenderFail(String errorMsg);

    /**
     * 广告显示回调
     */
    void onNativeAdShow();
}
