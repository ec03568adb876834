/*
 * Supplies the plugin's manifest data to the runtime as fixed values: one activity entry, no
 * services or receivers, one content provider, and the application class, package name, component
 * factory and theme. Each getter returns the same static array or constant every time. A caller
 * that writes into a returned array therefore changes what every later caller sees.
 */
package com.tencent.shadow.core.manifest_parser;

import com.unity3d.player.R;

/**
 * Holds the data declared in the plugin's AndroidManifest.xml.
 */
public class PluginManifest implements com.tencent.shadow.core.runtime.PluginManifest {
	/**
	 * The single activity entry names GameActivity. Its numeric arguments are handed to the
	 * runtime's ActivityInfo constructor exactly as written.
	 */
	private static final com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo[] S_ACTIVITIES={ new com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo("com.tencent.shadow.plugin.GameActivity", 0, 1073758207, 0, 2) };
	private static final com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo[] S_SERVICES={  };
	private static final com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo[] S_RECEIVERS={  };
	/**
	 * The provider authority begins with the application package name below. The boolean is passed
	 * to ProviderInfo unchanged.
	 */
	private static final com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo[] S_PROVIDERS={ new com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo("com.yasirkula.unity.UnitySSContentProvider", "com.oxjh.xtdfzz.vivo_AIM_SUV_AUTHORITY", true) };
	private static final String S_APP_COMPONENT_FACTORY="androidx.core.app.CoreComponentFactory";
	private static final String S_APPLICATION_CLASS_NAME="com.tencent.shadow.plugin.GameApp";
	private static final String S_APPLICATION_PACKAGE_NAME="com.oxjh.xtdfzz.vivo";
	/**
	 * The theme is a resource id from the Unity player's R class, not a literal number, so it
	 * follows that class's generated resources.
	 */
	private static final int S_APPLICATION_THEME=R.style.UnityThemeSelector;

	@Override public final com.tencent.shadow.core.runtime.PluginManifest.ActivityInfo[] getActivities() {return S_ACTIVITIES;}
	@Override public final com.tencent.shadow.core.runtime.PluginManifest.ServiceInfo[] getServices() {return S_SERVICES;}
	@Override public final com.tencent.shadow.core.runtime.PluginManifest.ReceiverInfo[] getReceivers() {return S_RECEIVERS;}
	@Override public final com.tencent.shadow.core.runtime.PluginManifest.ProviderInfo[] getProviders() {return S_PROVIDERS;}
	@Override public final String getAppComponentFactory() {return S_APP_COMPONENT_FACTORY;}
	@Override public final String getApplicationClassName() {return S_APPLICATION_CLASS_NAME;}
	@Override public final String getApplicationPackageName() {return S_APPLICATION_PACKAGE_NAME;}
	@Override public final int getApplicationTheme() {return S_APPLICATION_THEME;}

}
