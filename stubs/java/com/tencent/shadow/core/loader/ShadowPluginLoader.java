// Stand-in for Tencent Shadow's ShadowPluginLoader: loads a plug-in and keeps its parts by part
// key. The part key comes from the LoadParameters marshalled into the InstalledApk; the plug-in's
// classes (its generated PluginManifest and the Application it names) come from the host's own
// class path.
package com.tencent.shadow.core.loader;

import android.content.Context;
import android.os.Parcel;

import com.tencent.shadow.core.common.InstalledApk;
import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.core.load_parameters.LoadParameters;
import com.tencent.shadow.core.loader.infos.PluginParts;
import com.tencent.shadow.core.loader.managers.ComponentManager;
import com.tencent.shadow.core.loader.managers.PluginServiceManager;
import com.tencent.shadow.core.runtime.PluginManifest;
import com.tencent.shadow.core.runtime.ShadowApplication;
import com.tencent.shadow.core.runtime.container.ContentProviderDelegateProvider;
import com.tencent.shadow.core.runtime.container.DelegateProvider;
import com.tencent.shadow.core.runtime.container.PluginKeyGetter;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public abstract class ShadowPluginLoader implements DelegateProvider, ContentProviderDelegateProvider {
    private static final String MANIFEST_CLASS = "com.tencent.shadow.core.manifest_parser.PluginManifest";

    protected final Context mHostContext;
    private final Map<String, PluginParts> mPluginParts = new ConcurrentHashMap<>();
    private PluginServiceManager mPluginServiceManager;

    public ShadowPluginLoader(Context hostContext) {
        mHostContext = hostContext;
    }

    public void onCreate() {
        mPluginServiceManager = new PluginServiceManager(mHostContext);
    }

    public abstract String getDelegateProviderKey();

    public abstract ComponentManager getMComponentManager();

    public PluginServiceManager getPluginServiceManager() {
        return mPluginServiceManager;
    }

    public PluginParts getPluginParts(String partKey) {
        return partKey == null ? null : mPluginParts.get(partKey);
    }

    /** Loads on the calling thread; the future is done when this returns, failed if loading failed. */
    public Future<?> loadPlugin(InstalledApk installedApk) {
        CompletableFuture<Void> result = new CompletableFuture<>();
        try {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(installedApk.parcelExtras, 0, installedApk.parcelExtras.length);
            parcel.setDataPosition(0);
            LoadParameters parameters = new LoadParameters(parcel);
            parcel.recycle();

            ClassLoader classLoader = mHostContext.getClassLoader();
            PluginManifest manifest = (PluginManifest) classLoader.loadClass(MANIFEST_CLASS)
                    .getDeclaredConstructor().newInstance();
            ShadowApplication application = (ShadowApplication) classLoader
                    .loadClass(manifest.getApplicationClassName()).getDeclaredConstructor().newInstance();
            application.attachPlugin(mHostContext, parameters.partKey);
            mPluginParts.put(parameters.partKey, new PluginParts(application));
            PluginKeyGetter.setLoadedKey(parameters.partKey);
            LoggerFactory.getLogger(ShadowPluginLoader.class).info("loaded " + parameters.partKey
                    + " from " + installedApk.apkFilePath);
            result.complete(null);
        } catch (Exception | LinkageError e) {
            LoggerFactory.getLogger(ShadowPluginLoader.class).error("load failed: " + installedApk.apkFilePath, e);
            result.completeExceptionally(e);
        }
        return result;
    }

    /** Runs the loaded plug-in Application's onCreate; a plug-in that is not loaded is skipped. */
    public void callApplicationOnCreate(String partKey) {
        PluginParts parts = getPluginParts(partKey);
        if (parts != null) {
            parts.getApplication().onCreate();
        }
    }
}
