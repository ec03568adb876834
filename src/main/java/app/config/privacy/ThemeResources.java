package app.config.privacy;

import com.oxjh.xtdfzz.vivo.R;

/**
 * R constants for the agreement pages and the policy float (app.dialog).
 */
public final class ThemeResources {
    private ThemeResources() {
    }

    public static final class ThemeStrings {
        /** The dialog theme of the pages. */
        public static final int appTitle = R.style.Theme_Dialog;

        private ThemeStrings() {
        }
    }

    public static final class ThemeLayouts {
        public static final int layoutSplash = R.layout.policy_agreement_dialog;
        public static final int layoutMain = R.layout.policy_notice_dialog;
        public static final int layoutFooter = R.layout.policy_consent_dialog;
        public static final int layoutItem = R.layout.policy_web_page;
        public static final int layoutDialog = R.layout.policy_text_page;
        public static final int layoutTab = R.layout.policy_content_dialog;
        public static final int layoutEmpty = R.layout.policy_float;
        public static final int layoutList = R.layout.policy_float_more;

        private ThemeLayouts() {
        }
    }

    public static final class ThemeIds {
        public static final int idNext = R.id.policy_intro;
        public static final int idTitle = R.id.policy_close;
        public static final int idEmpty = R.id.policy_terms_link;
        public static final int idPager = R.id.policy_privacy_link;
        public static final int idContent = R.id.policy_agree;
        public static final int idList = R.id.policy_cancel;
        public static final int idBack = R.id.policy_page_body;
        public static final int idTab = R.id.policy_page_close;
        public static final int idLoading = R.id.policy_page_title;
        public static final int idProgress = R.id.policy_content_text;
        public static final int idImage = R.id.policy_float_toggle;
        public static final int idButton = R.id.policy_float_terms;
        public static final int idText = R.id.policy_float_privacy;
        public static final int idSkip = R.id.policy_float_contact;

        private ThemeIds() {
        }
    }
}
