/*
 * Abstract click listener that reports each click to the host as event 14 and runs the subclass's
 * onOriginClick. While the host reports clicks as blocked, it registers an InvokeListener that
 * will later run onOriginClick, sends the event and returns without handling the click. Otherwise
 * it sends the event and handles the click immediately. If the view, its context or the
 * application singleton is null, the host is skipped and the click is handled directly.
 */
package com.tencent.shadow.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.tencent.shadow.wrapper.ShadowHost;
import com.tencent.shadow.wrapper.ShadowManager;
import com.tencent.shadow.wrapper.click.InvokeListener;

public abstract class ShadowOnClickListener implements View.OnClickListener {
    /**
     * -1 means no index. Another value is appended as "-N", so for example "pkg:id/btn" with index
     * 4 becomes "pkg:id/btn-4".
     */
    private int index = -1;

    public ShadowOnClickListener() {
    }

    public ShadowOnClickListener(int variousIndex) {
        index = variousIndex;
    }

    @Override
    public void onClick(View view) {
        if (ShadowHost.isClickBlocked()) {
            blockToHost(view);
        } else {
            navToHost(view);
        }
    }

    private void navToHost(View view) {
        if (view == null) {
            onOriginClick(view);
            return;
        }
        Context context = view.getContext();
        if (context != null) {
            ShadowMiniApplication shadowMiniApplication = ShadowMiniApplication.getInstance();
            if (shadowMiniApplication != null) {
                String hostClassName = context.getClass().getCanonicalName();
                String pluginClassName = getClassName();
                String viewIdResourceName = getResourceName(view);
                if (index != -1) {
                    viewIdResourceName += "-" + index;
                }
                shadowMiniApplication.sendToHost(context, ShadowMiniApplication.getPluginKey(),
                        14, hostClassName, pluginClassName, viewIdResourceName);
            }

        }
        onOriginClick(view);
    }

    private void blockToHost(final View view) {
        if (view == null) {
            onOriginClick(view);
            return;
        }
        Context context = view.getContext();
        if (context != null) {
            ShadowMiniApplication shadowMiniApplication = ShadowMiniApplication.getInstance();
            if (shadowMiniApplication != null) {
                String hostClassName = context.getClass().getCanonicalName();
                String pluginClassName = getClassName();
                String viewIdResourceName = getResourceName(view);
                if (index != -1) {
                    viewIdResourceName += "-" + index;
                }
                // The key is plugin key + "14" + host class + plugin class + view name with no
                // separators. The captured view is passed to onOriginClick when the host triggers
                // the key.
                ShadowManager.getInstance().addInvokeListener(ShadowMiniApplication.getPluginKey() + "14" + hostClassName + pluginClassName + viewIdResourceName, new InvokeListener() {
                    @Override
                    public void invoke() {
                        onOriginClick(view);
                    }
                });
                shadowMiniApplication.sendToHost(context, ShadowMiniApplication.getPluginKey(),
                        14, hostClassName, pluginClassName, viewIdResourceName);
                // Without this return the click would also run immediately, undoing the deferral.
                return;
            }
        }
        onOriginClick(view);
    }

    private String getResourceName(View view) {
        String resourceName = null;
        // Ids 0 and -1 (View.NO_ID) fall back to the view's class name, as does a missing resource
        // whose lookup throws NotFoundException.
        if (view.getId() != 0 && view.getId() != -1) {
            try {
                resourceName = view.getContext().getResources().getResourceName(view.getId());
            } catch (Resources.NotFoundException e) {
            }
        } else {
            resourceName = view.getClass().getCanonicalName();
        }
        // The canonical name is null for anonymous or local classes, so null can still be
        // returned.
        if (TextUtils.isEmpty(resourceName)) {
            resourceName = view.getClass().getCanonicalName();
        }
        return resourceName;
    }

    /**
     * Anonymous subclasses have a null canonical name, so the binary name such as "Outer$1" is
     * used instead.
     */
    private String getClassName() {
        String name = getClass().getCanonicalName();
        if (name == null) {
            name = getClass().getName();
        }
        if (name == null) {
            Class superClass = getClass().getSuperclass();
            if (superClass != null) {
                name = superClass.getCanonicalName();
            }
            if (name == null) {
                name = superClass.getName();
            }
        }
        return name;
    }

    public abstract void onOriginClick(View view);
}
