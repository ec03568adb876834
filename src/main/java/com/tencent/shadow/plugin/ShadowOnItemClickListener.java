/*
 * Abstract item-click listener for adapter views that reports each click to the host as event 14
 * and runs the subclass's onOriginItemClick. When clicks are blocked, it registers an
 * InvokeListener holding all four arguments, sends the event and returns, so the item click runs
 * only if the host triggers the key. Otherwise it sends the event and runs the handler at once.
 * There is no index field, so the view name comes from the clicked row view alone.
 */
package com.tencent.shadow.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.shadow.wrapper.ShadowHost;
import com.tencent.shadow.wrapper.ShadowManager;
import com.tencent.shadow.wrapper.click.InvokeListener;

public abstract class ShadowOnItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ShadowHost.isClickBlocked()) {
            blockToHost(parent, view, position, id);
        } else {
            navToHost(parent, view, position, id);
        }
    }

    /**
     * A null row view skips reporting, while parent, position and id are still passed through to
     * the handler unchanged.
     */
    private void navToHost(AdapterView<?> parent, View view, int position, long id) {
        if (view == null) {
            onOriginItemClick(parent, view, position, id);
            return;
        }
        Context context = view.getContext();
        if (context != null) {
            ShadowMiniApplication shadowMiniApplication = ShadowMiniApplication.getInstance();
            if (shadowMiniApplication != null) {
                String hostClassName = context.getClass().getCanonicalName();
                String pluginClassName = getClassName();
                // Position and id are not part of the name. Rows that share one id, or have none
                // and share one class, send identical view names.
                String viewIdResourceName = getResourceName(view);
                shadowMiniApplication.sendToHost(context, ShadowMiniApplication.getPluginKey(),
                        14, hostClassName, pluginClassName, viewIdResourceName);
            }

        }
        onOriginItemClick(parent, view, position, id);
    }

    private void blockToHost(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (view == null) {
            onOriginItemClick(parent, view, position, id);
            return;
        }
        Context context = view.getContext();
        if (context != null) {
            ShadowMiniApplication shadowMiniApplication = ShadowMiniApplication.getInstance();
            if (shadowMiniApplication != null) {
                String hostClassName = context.getClass().getCanonicalName();
                String pluginClassName = getClassName();
                String viewIdResourceName = getResourceName(view);
                // The key joins plugin key, "14", host class, plugin class and row view name with
                // no separators. Two rows with the same name therefore build the same key.
                ShadowManager.getInstance().addInvokeListener(ShadowMiniApplication.getPluginKey() + "14" + hostClassName + pluginClassName + viewIdResourceName, new InvokeListener() {
                    @Override
                    public void invoke() {
                        // The deferred call receives the parent, row view, position and id
                        // captured when the click happened.
                        onOriginItemClick(parent, view, position, id);
                    }
                });
                shadowMiniApplication.sendToHost(context, ShadowMiniApplication.getPluginKey(),
                        14, hostClassName, pluginClassName, viewIdResourceName);
                // Returning here keeps the item click deferred until the host triggers the key.
                return;
            }
        }
        onOriginItemClick(parent, view, position, id);
    }

    private String getResourceName(View view) {
        String resourceName = null;
        // Ids 0 and -1 (View.NO_ID) use the row view's class name. A NotFoundException leaves the
        // name null for the fallback below.
        if (view.getId() != 0 && view.getId() != -1) {
            try {
                resourceName = view.getContext().getResources().getResourceName(view.getId());
            } catch (Resources.NotFoundException e) {
            }
        } else {
            resourceName = view.getClass().getCanonicalName();
        }
        // For anonymous or local view classes the canonical name is null, so the result can be
        // null.
        if (TextUtils.isEmpty(resourceName)) {
            resourceName = view.getClass().getCanonicalName();
        }
        return resourceName;
    }

    /**
     * An anonymous subclass has a null canonical name, so the binary name such as "Outer$1" is
     * reported instead.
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

    public abstract void onOriginItemClick(AdapterView<?> parent, View view, int position, long id);

}
