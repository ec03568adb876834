// Stand-in for Tencent Shadow's ContentProviderDelegateProvider: the loader that the container
// content provider asks for plug-in providers. Nothing is asked of it here.
package com.tencent.shadow.core.runtime.container;

public interface ContentProviderDelegateProvider {
}
