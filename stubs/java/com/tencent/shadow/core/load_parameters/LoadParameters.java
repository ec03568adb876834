// Stand-in for Tencent Shadow's LoadParameters: what to load (the part key), written to and read
// back from a Parcel.
package com.tencent.shadow.core.load_parameters;

import android.os.Parcel;

public class LoadParameters {
    public final String businessName;
    public final String partKey;
    public final String[] dependsOn;
    public final String[] hostWhiteList;

    public LoadParameters(String businessName, String partKey, String[] dependsOn, String[] hostWhiteList) {
        this.businessName = businessName;
        this.partKey = partKey;
        this.dependsOn = dependsOn;
        this.hostWhiteList = hostWhiteList;
    }

    public LoadParameters(Parcel in) {
        this(in.readString(), in.readString(), in.createStringArray(), in.createStringArray());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeString(partKey);
        dest.writeStringArray(dependsOn);
        dest.writeStringArray(hostWhiteList);
    }
}
