// Stand-in for Tencent Shadow's DelegateProvider: the loader that container components ask for
// plug-in components. Nothing is asked of it here.
package com.tencent.shadow.core.runtime.container;

public interface DelegateProvider {
}
