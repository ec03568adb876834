/*
 * Builds and shows modal agreement, consent, notice, content and policy-page dialogs. None of them
 * can be cancelled, and each closes only through its own buttons. Each short public method passes
 * false for its missing flags to a longer variant, so by default an http-prefixed address opens in
 * the system browser, while forceNew shows it in a WebView inside a dialog. Any other address goes
 * to PolicyLoader.loadTerms and is shown as text; nothing appears if that returns empty. The
 * consent dialogs store agreement under the "isConfirm" preference key, which isConfirmed reads
 * back.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.config.privacy.ThemeResources;

import java.util.Objects;

/**
 * 协议对话框工具类
 */
public class AgreementDialogs {

    // ==================== 协议弹窗 ====================
    public static void showPrivacyPolicy(Activity activity, String privacyPolicyUrl) {
        // With isRegister false, the idIntro view stays visible; with forceNew false, an http
        // address on either link opens in the system browser.
        showPrivacyPolicyWithOption(activity, privacyPolicyUrl, false);
    }
    public static void showPrivacyPolicyWithOption(Activity activity, String privacyPolicyUrl,boolean isRegister) {
        // forceNew is false, so tapping a link with an http address starts the browser instead of
        // an in-dialog WebView.
        showPrivacyPolicyDialog(activity, privacyPolicyUrl, isRegister, false);
    }
    public static void showPrivacyPolicyDialog(Activity activity, String privacyPolicyUrl,
                                               boolean isRegister,  boolean forceNew) {
        // A null activity, or a null or empty address, shows nothing and returns quietly.
        if (activity == null || TextUtils.isEmpty(privacyPolicyUrl)) return;

        // Uses the app dialog theme and sets the layout by resource id on the activity. The
        // Context-taking variants use Theme_Dialog with a transparent window instead.
        Dialog dialog = new Dialog(activity, ThemeResources.ThemeStyles.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ThemeResources.ThemeLayouts.layoutAgreementDialog);
        // Back key and outside taps cannot close it; the idClose view is the only way out.
        dialog.setCancelable(false);

        // GONE also frees the space idIntro took in the layout, unlike INVISIBLE.
        if (isRegister){
            // The layout must contain idIntro; if it does not, findViewById returns null and this
            // call throws NullPointerException.
            dialog.findViewById(ThemeResources.ThemeIds.idIntro).setVisibility(View.GONE);
        }

        // 关闭按钮
        dialog.findViewById(ThemeResources.ThemeIds.idClose).setOnClickListener(dismissView -> dialog.dismiss());

        // 用户协议跳转
        dialog.findViewById(ThemeResources.ThemeIds.idTermsLink).setOnClickListener(jumpView ->openUserAgreementLinkWithOption(activity, privacyPolicyUrl,forceNew)  );

        // 隐私政策跳转
        dialog.findViewById(ThemeResources.ThemeIds.idPrivacyLink).setOnClickListener(jumpView -> openPrivacyLinkWithOption(activity, privacyPolicyUrl,forceNew) );

        // Returns right after show. The dialog stays up until idClose is tapped, because a link
        // tap opens its page without dismissing it.
        dialog.show();
    }

    // ==================== 协议弹窗（指定上下文） ====================
    public static void showUserAgreement(Context context, Activity activity, String noticeUrl) {
        // forceNew false keeps idIntro visible, and force defaults to false as well.
        showUserAgreementWithOption(context, activity, noticeUrl, false);
    }
    public static void showUserAgreementWithOption(Context context, Activity activity, String noticeUrl,boolean forceNew) {
        // force is false, so the links call the plain page methods, whose forceNew is false; http
        // addresses then open in the browser.
        showUserAgreementDialog(context, activity, noticeUrl, forceNew, false);
    }
    public static void showUserAgreementDialog(Context context, Activity activity, String noticeUrl, boolean forceNew, boolean force) {
        // Shows nothing if either context is null or noticeUrl is null or empty.
        if (context == null || activity == null || TextUtils.isEmpty(noticeUrl)) return;

        // The dialog belongs to the activity, but its layout is inflated from context below, so
        // the views take context's theme.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the Theme_Dialog frame lets the inflated layout draw its own background.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // Inflating with a null parent discards any layout params declared on the layout's root
        // view.
        dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutAgreementDialog,null));
        dialog.setCancelable(false);

        if (forceNew){
            // In this method forceNew is what hides idIntro; no separate register flag exists.
            dialog.findViewById(ThemeResources.ThemeIds.idIntro).setVisibility(View.GONE);
        }

        // 关闭按钮
        dialog.findViewById(ThemeResources.ThemeIds.idClose).setOnClickListener(closeView -> dialog.dismiss());

        // force makes both links open the in-dialog WebView whatever forceNew is; here forceNew
        // only hides the idIntro view. Both links open noticeUrl.
        if (force){
            // 用户协议跳转
            dialog.findViewById(ThemeResources.ThemeIds.idTermsLink).setOnClickListener(
                    jumpView -> showUserAgreementPageWithOption(context, activity, noticeUrl, true)
            );
            // 隐私政策跳转
            dialog.findViewById(ThemeResources.ThemeIds.idPrivacyLink).setOnClickListener(
                    jumpView -> showPrivacyPageWithOption(context, activity, noticeUrl, true)
            );
        }else{
            // 用户协议跳转
            dialog.findViewById(ThemeResources.ThemeIds.idTermsLink).setOnClickListener(
                    jumpView -> showUserAgreementPage(context, activity, noticeUrl)
            );
            // 隐私政策跳转
            dialog.findViewById(ThemeResources.ThemeIds.idPrivacyLink).setOnClickListener(
                    jumpView -> showPrivacyPage(context, activity, noticeUrl)
            );
        }
        dialog.show();
    }

    // ==================== 仅含关闭按钮的弹窗 ====================
    public static void showNoticeDialog(Activity activity) {
        // Only a null activity is rejected, since this dialog takes no text or address to check.
        if (activity == null) return;

        Dialog dialog = new Dialog(activity, ThemeResources.ThemeStyles.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layoutNoticeDialog must contain idClose, the only view given a listener.
        dialog.setContentView(ThemeResources.ThemeLayouts.layoutNoticeDialog);
        dialog.setCancelable(false);

        // 关闭按钮
        dialog.findViewById(ThemeResources.ThemeIds.idClose).setOnClickListener(closeView ->dialog.dismiss() );

        dialog.show();
    }
    public static void showNoticeDialogWithContext(Context context, Activity activity) {
        // context only supplies the inflater; the activity owns the dialog window.
        if (context == null || activity == null) return;

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same transparent-window setup as the other Theme_Dialog variants, so the layout's own
        // background shows.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutNoticeDialog,null));
        dialog.setCancelable(false);

        // 关闭按钮
        dialog.findViewById(ThemeResources.ThemeIds.idClose).setOnClickListener(closeView -> dialog.dismiss() );

        dialog.show();
    }

    // ==================== 确认弹窗 ====================
    public static void showConfirmDialog(Activity activity,
                                         String privacyPolicyUrl, String noticeUrl,
                                         ConfirmCallback callback) {
        // forceNew is false, so http links open in the system browser.
        showConfirmDialogWithOption(activity, privacyPolicyUrl, noticeUrl, false, callback);
    }
    public static void showConfirmDialogWithOption(Activity activity,
                                                   String privacyPolicyUrl, String noticeUrl, boolean forceNew,
                                                   ConfirmCallback callback) {
        // Both addresses must be non-empty, although each link uses only one of them: terms uses
        // noticeUrl, privacy uses privacyPolicyUrl.
        if (activity == null || TextUtils.isEmpty(privacyPolicyUrl) || TextUtils.isEmpty(noticeUrl)) return;

        Dialog dialog = new Dialog(activity, ThemeResources.ThemeStyles.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layoutConsentDialog needs idAgree, idCancel, idTermsLink and idPrivacyLink. A missing id
        // gives a null view and a NullPointerException when its listener is set.
        dialog.setContentView(ThemeResources.ThemeLayouts.layoutConsentDialog);
        dialog.setCancelable(false);

        // 确定按钮
        dialog.findViewById(ThemeResources.ThemeIds.idAgree).setOnClickListener(confirmView -> {
            // Dismissing first means the callback runs with the dialog already closed.
            dialog.dismiss();
            // The write happens before onConfirm, so isConfirmed already returns true inside the
            // callback. apply() saves to disk later, but updates the in-memory value at once.
            PreferenceStore.getInstance(activity).putBoolean("isConfirm", true);
            // A null callback is allowed; agreement is still recorded.
            if (callback != null) callback.onConfirm();
        });

        // 取消按钮
        dialog.findViewById(ThemeResources.ThemeIds.idCancel).setOnClickListener(cancelView -> {
            // Cancel never writes isConfirm, so a true value stored by an earlier agreement stays
            // true.
            dialog.dismiss();
            if (callback != null) callback.onCancel();
        });

        // 用户协议跳转
        dialog.findViewById(ThemeResources.ThemeIds.idTermsLink).setOnClickListener(jumpView -> openUserAgreementLinkWithOption(activity, noticeUrl, forceNew));

        // 隐私政策跳转
        dialog.findViewById(ThemeResources.ThemeIds.idPrivacyLink).setOnClickListener(jumpView ->openPrivacyLinkWithOption(activity, privacyPolicyUrl, forceNew));

        dialog.show();
    }

    // ==================== 政策确认弹窗 ====================
    public static void showPolicyConfirmDialog(Activity activity,
                                               String protocolName,
                                               ConfirmCallback callback) {
        // protocolName is the address for both links, so it is checked for emptiness just like a
        // URL.
        if (activity == null || TextUtils.isEmpty(protocolName)) return;

        Dialog dialog = new Dialog(activity, ThemeResources.ThemeStyles.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same consent layout and the same Agree and Cancel handling as
        // showConfirmDialogWithOption; only the link targets differ.
        dialog.setContentView(ThemeResources.ThemeLayouts.layoutConsentDialog);
        dialog.setCancelable(false);

        // 确定按钮
        dialog.findViewById(ThemeResources.ThemeIds.idAgree).setOnClickListener(confirmView -> {
            dialog.dismiss();
            // Shares the isConfirm key with showConfirmDialogWithOption, so agreeing in either
            // dialog makes isConfirmed return true.
            PreferenceStore.getInstance(activity).putBoolean("isConfirm", true);
            if (callback != null) callback.onConfirm();
        });

        // 取消按钮
        dialog.findViewById(ThemeResources.ThemeIds.idCancel).setOnClickListener(cancelView -> {
            dialog.dismiss();
            // Cancel leaves the stored flag untouched.
            if (callback != null) callback.onCancel();
        });

        // 用户协议跳转
        dialog.findViewById(ThemeResources.ThemeIds.idTermsLink).setOnClickListener(jumpView ->
                openUserAgreementLink(activity, protocolName)
        );

        // 隐私政策跳转
        dialog.findViewById(ThemeResources.ThemeIds.idPrivacyLink).setOnClickListener(jumpView ->
                openPrivacyLink(activity, protocolName)
        );

        // The links use the single-argument open methods, so an http protocolName opens in the
        // browser and any other value is loaded as text.
        dialog.show();
    }

    // ==================== 隐私政策页面 ====================
    public static void showPrivacyPage(Context context, Activity activity, String url) {
        // forceNew is false, so an http address goes to the system browser.
        showPrivacyPageWithOption(context, activity, url, false);
    }
    public static void showPrivacyPageWithOption(Context context, Activity activity, String url, boolean forceNew) {
        // Both the context and the activity must be non-null, and the address non-empty; otherwise
        // nothing happens.
        if (context == null || activity == null || TextUtils.isEmpty(url)) return;

        Dialog dialog ;

        // This is only a prefix test. An http or https address takes the web branch, and any other
        // value, such as a bare name like privacy_terms, is loaded as text.
        if (url.startsWith("http"))
        {
            if (forceNew){
                // 在对话框内的 WebView 中打开
                dialog = new Dialog(activity, android.R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                // layoutWebPage must hold a WebView under idPageBody; in layoutTextPage the same
                // id is a TextView.
                dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutWebPage,null));

                WebView webView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);
                // The WebView is configured before loadUrl, so link taps on the first page already
                // stay inside this view.
                setupWebView(webView);
                webView.loadUrl(url);
                // 关闭按钮
                dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView -> dialog.dismiss());
                // < 隐私政策 > 文字
                TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
                // The title is a fixed string, not read from the loaded page.
                textView.setText("隐私政策");

                dialog.show();
            }else{
                // 使用系统浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // No NEW_TASK flag is needed when starting from an activity. If no app handles
                // ACTION_VIEW for the address, startActivity throws ActivityNotFoundException to
                // the caller.
                activity.startActivity(intent);
            }

        }else{
            // 非链接时加载对应的文本内容显示
            dialog = new Dialog(activity, android.R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutTextPage,null));

            TextView bodyView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);

            // Runs on the calling thread before show, so the text is in place when the dialog
            // appears.
            String htmlContent = PolicyLoader.loadTerms(context, url);
            // A null or empty result ends the call: the dialog was never shown, it is dismissed,
            // and the user sees nothing.
            if (TextUtils.isEmpty(htmlContent)){
                dialog.dismiss();
                return;
            }else{
                bodyView.setText(htmlContent);
            }
            // 关闭按钮
            dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView ->dialog.dismiss());
            // < 隐私政策 > 文字
            TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
            textView.setText("隐私政策");

            dialog.show();
        }
    }
    public static void openPrivacyLink(Context context, String url) {
        // Same as openPrivacyLinkWithOption with forceNew false.
        openPrivacyLinkWithOption(context, url, false);
    }
    public static void openPrivacyLinkWithOption(Context context, String url, boolean forceNew) {
        // Accepts any Context, not only an Activity, which is why the browser branch checks the
        // context type.
        if (context == null || TextUtils.isEmpty(url)) return;
        Dialog dialog;
        // 判断是否为 HTTP/HTTPS 链接
        if (url.startsWith("http")){
            if (forceNew){
                // 在对话框内的 WebView 中打开
                dialog = new Dialog(context, ThemeResources.ThemeStyles.dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutWebPage,null));

                WebView webView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);
                setupWebView(webView);
                webView.loadUrl(url);
                // 关闭按钮
                dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView -> dialog.dismiss());
                // < 隐私政策 > 文字
                TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
                textView.setText("隐私政策");

                dialog.show();
            }else{
                // 创建 Intent（对于网络链接，使用系统浏览器）
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // 若当前 context 非 Activity，则添加 FLAG_ACTIVITY_NEW_TASK
                if (!(context instanceof Activity)) {
                    // Starting an activity from a context outside an activity requires NEW_TASK;
                    // without it, startActivity throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Fires the intent and returns; no dialog is created on this path.
                context.startActivity(intent);
            }

        } else {
            // 非链接时加载对应的文本内容显示
            dialog = new Dialog(context, ThemeResources.ThemeStyles.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutTextPage,null));

            TextView bodyView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);

            // Same empty-result rule as the page variant: nothing is shown if loadTerms returns
            // null or empty.
            String htmlContent = PolicyLoader.loadTerms(context, url);
            if (TextUtils.isEmpty(htmlContent)){
                dialog.dismiss();
                return;
            }else{
                bodyView.setText(htmlContent);
            }
            // 关闭按钮
            dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView -> dialog.dismiss());
            // < 隐私政策 > 文字
            TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
            textView.setText("隐私政策");

            dialog.show();
        }
    }

    // ==================== 提示内容弹窗 ====================
    public static void showContentDialog(Activity activity, String contentText) {
        // Null or empty text is rejected, so the dialog never appears blank.
        if (activity == null || TextUtils.isEmpty(contentText)) return;

        Dialog dialog = new Dialog(activity, ThemeResources.ThemeStyles.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layoutContentDialog must provide idClose and an idContentText TextView.
        dialog.setContentView(ThemeResources.ThemeLayouts.layoutContentDialog);
        dialog.setCancelable(false);

        dialog.findViewById(ThemeResources.ThemeIds.idClose).setOnClickListener(closeView ->  dialog.dismiss());
        TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idContentText);
        // The text is set after setContentView, because findViewById only searches the content
        // that has been set.
        textView.setText(contentText);

        dialog.show();
    }
    public static void showContentDialogWithContext(Context context, Activity activity, String contentText) {
        // context is used only for inflating; the dialog window belongs to the activity.
        if (context == null || activity == null || TextUtils.isEmpty(contentText)) return;

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the Theme_Dialog frame lets the inflated layout draw its own background.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutContentDialog,null));
        dialog.setCancelable(false);

        dialog.findViewById(ThemeResources.ThemeIds.idClose).setOnClickListener(closeView ->  dialog.dismiss());
        TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idContentText);
        textView.setText(contentText);

        dialog.show();
    }

    // ==================== 用户协议页面 ====================
    public static void showUserAgreementPage(Context context, Activity activity, String url) {
        // forceNew is false, so an http address opens in the system browser.
        showUserAgreementPageWithOption(context, activity, url, false);
    }
    public static void showUserAgreementPageWithOption(Context context, Activity activity, String url, boolean forceNew) {
        // Returns without showing if either context is null or the address is null or empty.
        if (context == null || activity == null || TextUtils.isEmpty(url)) return;

        Dialog dialog;
        // An http or https prefix selects the web branch; any other value is treated as a name for
        // PolicyLoader.
        if (url.startsWith("http"))
        {
            if (forceNew){
                // 在对话框内的 WebView 中打开
                dialog = new Dialog(activity, android.R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutWebPage,null));

                WebView webView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);
                setupWebView(webView);
                webView.loadUrl(url);
                // 关闭按钮
                dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView -> dialog.dismiss());
                // < 用户协议 > 文字
                TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
                // The title is fixed, whatever page the address loads.
                textView.setText("用户协议");

                dialog.show();
            }else{
                // 使用系统浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no app handles ACTION_VIEW for the address, ActivityNotFoundException
                // propagates to the caller.
                activity.startActivity(intent);
            }
        } else{
            // 非链接时加载对应的文本内容显示
            dialog = new Dialog(activity, android.R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutTextPage,null));

            TextView bodyView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);

            // An empty result from loadTerms makes this method return with no dialog shown.
            String htmlContent = PolicyLoader.loadTerms(context, url);
            if (TextUtils.isEmpty(htmlContent)){
                dialog.dismiss();
                return;
            }else{
                bodyView.setText(htmlContent);
            }
            // 关闭按钮
            dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView -> dialog.dismiss());
            // < 用户协议 > 文字
            TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
            textView.setText("用户协议");

            dialog.show();
        }
    }
    /**
     * Also used by showPolicyConfirmDialog, which passes the activity as the context.
     */
    public static void openUserAgreementLink(Context context, String url) {
        openUserAgreementLinkWithOption(context, url, false);
    }
    public static void openUserAgreementLinkWithOption(Context context, String url, boolean forceNew) {
        // Returns quietly on a null context or an empty address.
        if (context == null || TextUtils.isEmpty(url)) return;

        Dialog dialog ;

        if (url.startsWith("http"))
        {
            // Only forceNew keeps an http address inside the app, in a WebView dialog.
            if (forceNew){
                // 在对话框内的 WebView 中打开
                dialog = new Dialog(context, ThemeResources.ThemeStyles.dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutWebPage,null));

                WebView webView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);
                setupWebView(webView);
                webView.loadUrl(url);
                // 关闭按钮
                dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView -> dialog.dismiss());
                // < 用户协议 > 文字
                TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
                textView.setText("用户协议");

                dialog.show();
            }else{
                // 创建 Intent（对于网络链接，使用系统浏览器）
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // 若当前 context 非 Activity，则添加 FLAG_ACTIVITY_NEW_TASK
                if (!(context instanceof Activity)) {
                    // A context outside an activity requires NEW_TASK to start the browser;
                    // without it, startActivity throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }else{
            // 非链接时加载对应的文本内容显示
            dialog = new Dialog(context, ThemeResources.ThemeStyles.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutTextPage,null));

            TextView bodyView = dialog.findViewById(ThemeResources.ThemeIds.idPageBody);

            // The dialog is built before loading, so an empty result just dismisses a dialog that
            // was never shown.
            String htmlContent = PolicyLoader.loadTerms(context, url);
            if (TextUtils.isEmpty(htmlContent)){
                dialog.dismiss();
                return;
            }else{
                bodyView.setText(htmlContent);
            }
            // 关闭按钮
            dialog.findViewById(ThemeResources.ThemeIds.idPageClose).setOnClickListener(closeView -> dialog.dismiss());
            // < 用户协议 > 文字
            TextView textView = dialog.findViewById(ThemeResources.ThemeIds.idPageTitle);
            textView.setText("用户协议");

            dialog.show();
        }
    }

    // ==================== 辅助方法 ====================
    private static void setupWebView(WebView webView) {
        // A null WebView is skipped, leaving its settings unchanged.
        if (webView != null) {
            // Each navigation inside the page is loaded back into the same view. Returning true
            // marks the load as handled, so links followed from the page stay in the dialog
            // instead of opening a browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            WebSettings settings = webView.getSettings();
            // JavaScript is enabled for every page loaded in this view, including pages reached by
            // following links.
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            // Overview mode zooms the page out on first load so its width fits the view.
            settings.setLoadWithOverviewMode(true);
        }
    }

    // ==================== 提供公共方法 ====================
    public static boolean isConfirmed(Context context) {
        // Reads the same singleton store and isConfirm key that the Agree buttons write. It
        // returns false until the user first agrees, because getBoolean defaults to false.
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store.getBoolean("isConfirm");
    }
}
