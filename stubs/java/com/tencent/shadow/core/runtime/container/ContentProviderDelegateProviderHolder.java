// Stand-in for Tencent Shadow's ContentProviderDelegateProviderHolder: the one content provider
// delegate provider.
package com.tencent.shadow.core.runtime.container;

public class ContentProviderDelegateProviderHolder {
    private static ContentProviderDelegateProvider sProvider;

    public static synchronized void setContentProviderDelegateProvider(ContentProviderDelegateProvider provider) {
        sProvider = provider;
    }
}
