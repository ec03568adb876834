// Stand-in for Tencent Shadow's DelegateProviderHolder: the delegate providers by key.
package com.tencent.shadow.core.runtime.container;

import java.util.HashMap;
import java.util.Map;

public class DelegateProviderHolder {
    private static final Map<String, DelegateProvider> sProviders = new HashMap<>();

    public static synchronized void setDelegateProvider(String key, DelegateProvider provider) {
        sProviders.put(key, provider);
    }
}
