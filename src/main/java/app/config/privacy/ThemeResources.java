/*
 * Collects the generated R values the policy screens use into three holders: one dialog style, the
 * layouts of the agreement, notice, consent, web, text, content and float pages, and the view ids
 * inside those layouts. The values are read straight from R, so renaming or deleting a resource
 * must be matched here or the build fails.
 */
package app.config.privacy;

import com.oxjh.xtdfzz.vivo.R;

/**
 * R constants for the agreement pages and the policy float (app.dialog).
 */
public final class ThemeResources {
    private ThemeResources() {
    }

    /**
     * The nested holders only group constants; their private constructors keep them from being
     * instantiated.
     */
    public static final class ThemeStyles {
        /** The dialog theme of the pages. */
        public static final int dialog = R.style.Theme_Dialog;

        private ThemeStyles() {
        }
    }

    public static final class ThemeLayouts {
        /**
         * A layout and the ids looked up in it have to agree, since findViewById returns null for
         * an id that the inflated layout does not contain.
         */
        public static final int layoutAgreementDialog = R.layout.policy_agreement_dialog;
        public static final int layoutNoticeDialog = R.layout.policy_notice_dialog;
        public static final int layoutConsentDialog = R.layout.policy_consent_dialog;
        public static final int layoutWebPage = R.layout.policy_web_page;
        public static final int layoutTextPage = R.layout.policy_text_page;
        public static final int layoutContentDialog = R.layout.policy_content_dialog;
        public static final int layoutFloat = R.layout.policy_float;
        public static final int layoutFloatMore = R.layout.policy_float_more;

        private ThemeLayouts() {
        }
    }

    /**
     * Each id here has to be present in whichever layout a screen inflates before that screen
     * looks it up; a mismatch gives a null view, not a build error.
     */
    public static final class ThemeIds {
        public static final int idIntro = R.id.policy_intro;
        public static final int idClose = R.id.policy_close;
        public static final int idTermsLink = R.id.policy_terms_link;
        public static final int idPrivacyLink = R.id.policy_privacy_link;
        public static final int idAgree = R.id.policy_agree;
        public static final int idCancel = R.id.policy_cancel;
        public static final int idPageBody = R.id.policy_page_body;
        public static final int idPageClose = R.id.policy_page_close;
        public static final int idPageTitle = R.id.policy_page_title;
        public static final int idContentText = R.id.policy_content_text;
        public static final int idFloatToggle = R.id.policy_float_toggle;
        public static final int idFloatTerms = R.id.policy_float_terms;
        public static final int idFloatPrivacy = R.id.policy_float_privacy;
        public static final int idFloatContact = R.id.policy_float_contact;

        private ThemeIds() {
        }
    }
}
