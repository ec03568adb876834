/*
 * Abstract checked-change listener that reports each toggle to the host as event 14 and runs the
 * subclass's real handler, onOriginCheckedChanged. When the host reports clicks as blocked, it
 * registers an InvokeListener under a key, sends the event and returns, so the real handler runs
 * only if the host later triggers that key. Otherwise it sends the event and runs the handler at
 * once. If the view, its context or the application singleton is missing, it skips the host and
 * runs the handler directly.
 */
package com.tencent.shadow.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.shadow.wrapper.ShadowHost;
import com.tencent.shadow.wrapper.ShadowManager;
import com.tencent.shadow.wrapper.click.InvokeListener;

public abstract class ShadowOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * -1 means no index. Any other value is appended as "-N" to the view name, so views sharing
     * one id can still give distinct keys.
     */
    private int index = -1;

    public ShadowOnCheckedChangeListener() {
    }

    public ShadowOnCheckedChangeListener(int variousIndex) {
        index = variousIndex;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ShadowHost.isClickBlocked()) {
            blockToHost(buttonView, isChecked);
        } else {
            navToHost(buttonView, isChecked);
        }
    }

    private void navToHost(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null) {
            onOriginCheckedChanged(buttonView, isChecked);
            return;
        }
        Context context = buttonView.getContext();
        if (context != null) {
            ShadowMiniApplication shadowMiniApplication = ShadowMiniApplication.getInstance();
            if (shadowMiniApplication != null) {
                String hostClassName = context.getClass().getCanonicalName();
                String pluginClassName = getClassName();
                String viewIdResourceName = getResourceName(buttonView);
                // For example, the resource name "pkg:id/toggle" with index 2 becomes
                // "pkg:id/toggle-2". A null name becomes "null-2" through string concatenation.
                if (index != -1) {
                    viewIdResourceName += "-" + index;
                }
                shadowMiniApplication.sendToHost(context, ShadowMiniApplication.getPluginKey(),
                        14, hostClassName, pluginClassName, viewIdResourceName);
            }

        }
        onOriginCheckedChanged(buttonView, isChecked);
    }

    private void blockToHost(final CompoundButton view, final boolean isChecked) {
        if (view == null) {
            onOriginCheckedChanged(view, isChecked);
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
                // The key joins plugin key, "14", host class, plugin class and view name with no
                // separators, for example "P14" + "a.Main" + "b.Sw$1" + "pkg:id/toggle". The view
                // and checked state are captured so the deferred handler sees the values from the
                // original event.
                ShadowManager.getInstance().addInvokeListener(ShadowMiniApplication.getPluginKey() + "14" + hostClassName + pluginClassName + viewIdResourceName, new InvokeListener() {
                    @Override
                    public void invoke() {
                        onOriginCheckedChanged(view, isChecked);
                    }
                });

                shadowMiniApplication.sendToHost(context, ShadowMiniApplication.getPluginKey(),
                        14, hostClassName, pluginClassName, viewIdResourceName);
                // Returning here is what defers the real handler. The fallback call below runs
                // only when the context or application is missing.
                return;
            }
        }
        onOriginCheckedChanged(view, isChecked);
    }

    private String getResourceName(View view) {
        String resourceName = null;
        // Ids 0 and -1 (View.NO_ID) count as having no id. For those the class name is used, and a
        // NotFoundException leaves the name null so the fallback below applies.
        if (view.getId() != 0 && view.getId() != -1) {
            try {
                resourceName = view.getContext().getResources().getResourceName(view.getId());
            } catch (Resources.NotFoundException e) {
            }
        } else {
            resourceName = view.getClass().getCanonicalName();
        }
        // A canonical name can still be null for anonymous or local view classes, so the result
        // may be null.
        if (TextUtils.isEmpty(resourceName)) {
            resourceName = view.getClass().getCanonicalName();
        }
        return resourceName;
    }

    /**
     * Subclasses are often anonymous, and anonymous classes have a null canonical name. In that
     * case the binary name, such as "Outer$1", is used instead.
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

    public abstract void onOriginCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
