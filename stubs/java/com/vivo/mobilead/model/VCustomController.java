// Stand-in for the vivo ad SDK: the app's answers on which device data the SDK may use.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseLocation();

    VLocation getLocation();

    boolean isCanUsePhoneState();

    String getImei();

    boolean isCanUseAndroidId();

    boolean isCanUseMac();

    boolean isCanUseImsi();

    boolean isCanUseWriteExternal();

    boolean isCanUseApplist();

    boolean isCanPersonalRecommend();

    boolean isCanUseIp();
}
