/*
 * Builds a floating policy widget over an activity's content frame: a primary panel with a toggle
 * and three link icons, plus a separate secondary view. getInstance keeps one instance per content
 * frame, and the constructor inflates both layouts and wires their clicks. The show methods attach
 * a view with a gravity and margins, and removeViews detaches both views. Every click is forwarded
 * to the single PolicyCallback, and while none is set every click, the toggle included, does
 * nothing. The visible flags follow attaching and detaching, not setVisibility.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.config.privacy.ThemeResources;

public class PolicyBanner {

	/**
	 * Null until setCallback is called; each click handler checks it and returns without effect
	 * when it is null.
	 */
	private PolicyCallback callback = null;

	/**
	 * Set to true by showPrimaryWithMargins and cleared by removeViews; setPrimaryVisible does not
	 * change it.
	 */
	private boolean primaryVisible = false;

	private boolean secondaryVisible = false;

	/**
	 * One instance at a time, over the content frame of the activity it was built for. A
	 * getInstance call with another activity, such as one recreated after rotation, builds a new
	 * one.
	 */
	private static PolicyBanner instance = null;

	private FrameLayout container = null;

	/**
	 * Two independent inflated roots: primaryView holds the toggle and icons, and moreView is
	 * itself the click target for onMoreClick.
	 */
	private final View moreView, primaryView;

	/**
	 * All four are looked up inside primaryView, so any of them is null when the layout lacks that
	 * id.
	 */
	private final ImageView termsIcon, privacyIcon, contactIcon, expandIcon;

	public interface PolicyCallback {

		void onMoreClick();

		void onPolicyOpen();

		void onPolicyClose();

		void onTermsClick();

		void onPrivacyClick();

		void onContactClick();
	}

	private PolicyBanner(Activity activity) {

		// The host frame both show methods add to, and the key getInstance compares against to
		// tell activities apart.
		this.container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		// Inflated without a parent, so the layout params are supplied later by the show methods.
		this.primaryView = LayoutInflater.from(activity).inflate(ThemeResources.ThemeLayouts.layoutFloat, null);
		this.moreView = LayoutInflater.from(activity).inflate(ThemeResources.ThemeLayouts.layoutFloatMore, null);

		// 扩展按钮
		this.expandIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatToggle);

		// 收缩布局按钮
		this.termsIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatTerms);
		this.privacyIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatPrivacy);
		this.contactIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatContact);

		// Runs last because it reads every view field assigned above.
		this.bindClicks();
	}

	public static synchronized PolicyBanner getInstance(Activity activity) {
		// A new instance starts with no callback and does not detach the old instance's views, so
		// call removeViews on the old one and setCallback on the new one.
		if (instance == null || instance.container != activity.findViewById(android.R.id.content)) {
			instance = new PolicyBanner(activity);
		}
		return instance;
	}

	/**
	 * Same as the single-argument constructor, but inflates with the given context while still
	 * attaching to the activity's content frame.
	 */
	private PolicyBanner(Context context, Activity activity) {

		this.container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		this.primaryView = LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutFloat, null);
		this.moreView = LayoutInflater.from(context).inflate(ThemeResources.ThemeLayouts.layoutFloatMore, null);

		// 扩展按钮
		this.expandIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatToggle);

		// 收缩布局按钮
		this.termsIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatTerms);
		this.privacyIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatPrivacy);
		this.contactIcon = this.primaryView.findViewById(ThemeResources.ThemeIds.idFloatContact);

		this.bindClicks();
	}

	public static synchronized PolicyBanner getInstance(Context context, Activity activity) {
		if (instance == null || instance.container != activity.findViewById(android.R.id.content)) {
			instance = new PolicyBanner(context, activity);
		}
		return instance;
	}

	/**
	 * Each view is null-checked because findViewById returns null when the inflated layout has no
	 * matching id.
	 */
	private void bindClicks() {

		if (this.moreView != null) {
			this.moreView.setOnClickListener(this::onMoreClicked);
		}

		if (this.expandIcon != null) {
			this.expandIcon.setOnClickListener(this::onToggleClicked);
		}

		if (this.termsIcon != null) {
			this.termsIcon.setOnClickListener(this::onTermsClicked);
		}

		if (this.privacyIcon != null) {
			this.privacyIcon.setOnClickListener(this::onPrivacyClicked);
		}

		if (this.contactIcon != null) {
			this.contactIcon.setOnClickListener(this::onContactClicked);
		}
	}

	private void onMoreClicked(View v) {
		if (this.callback != null) {
			this.callback.onMoreClick();
		}
	}

	/**
	 * The toggle's selected state is the open or closed flag. On the first click selected goes
	 * from false to true, the three icons become VISIBLE and onPolicyOpen fires. On the next click
	 * they become GONE and onPolicyClose fires.
	 */
	private void onToggleClicked(View v) {
		if (this.callback != null) {
			v.setSelected(!v.isSelected());
			if (v.isSelected()) {
				if (this.termsIcon != null) this.termsIcon.setVisibility(View.VISIBLE);
				if (this.privacyIcon != null) this.privacyIcon.setVisibility(View.VISIBLE);
				if (this.contactIcon != null) this.contactIcon.setVisibility(View.VISIBLE);
			} else {
				if (this.termsIcon != null) this.termsIcon.setVisibility(View.GONE);
				if (this.privacyIcon != null) this.privacyIcon.setVisibility(View.GONE);
				if (this.contactIcon != null) this.contactIcon.setVisibility(View.GONE);
			}
			if (v.isSelected()) {
				this.callback.onPolicyOpen();
			} else {
				this.callback.onPolicyClose();
			}
		}
	}

	private void onTermsClicked(View v) {
		if (this.callback != null) {
			this.callback.onTermsClick();
		}
	}

	private void onPrivacyClicked(View v) {
		if (this.callback != null) {
			this.callback.onPrivacyClick();
		}
	}

	private void onContactClicked(View v) {
		if (this.callback != null) {
			this.callback.onContactClick();
		}
	}

	public void showPrimary(Context context, int gravity) {
		this.showPrimaryWithMargins(context, gravity, 0, 0, 0, 0);
	}

	/**
	 * Margins go through DensityUtils.dpToPx, and a zero skips the call, leaving that margin at 0.
	 * For example, (ctx, 0, 16, 0, 0, 0) gives gravity LEFT|CENTER_VERTICAL and a converted 16
	 * left margin.
	 */
	public void showPrimaryWithMargins(Context context, int gravity, int left, int top, int right, int bottom) {

		if (this.container == null) return;
		if (this.primaryView == null) return;

		// 可能被移除
		if (this.primaryView.getParent() != null) {
			((ViewGroup) this.primaryView.getParent()).removeView(this.primaryView);
		}

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Zero means no gravity was chosen, so the primary view falls back to the left edge,
		// vertically centred.
		if (gravity != 0) {
			params.gravity = gravity;
		} else {
			params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		}

		if (left != 0) {
			params.leftMargin = DensityUtils.dpToPx(context, left);
		}
		if (top != 0) {
			params.topMargin = DensityUtils.dpToPx(context, top);
		}
		if (right != 0) {
			params.rightMargin = DensityUtils.dpToPx(context, right);
		}
		if (bottom != 0) {
			params.bottomMargin = DensityUtils.dpToPx(context, bottom);
		}

		this.container.addView(this.primaryView, params);
		this.primaryVisible = true;
	}

	public boolean isSecondaryVisible() {
		return secondaryVisible;
	}

	public boolean isPrimaryVisible() {
		return primaryVisible;
	}

	/**
	 * Returns before clearing the flags when there is no container; otherwise both flags are
	 * cleared even if a view was never attached.
	 */
	public void removeViews() {

		if (this.container == null) return;
		this.primaryVisible = false;
		this.secondaryVisible = false;

		if (this.moreView != null) {
			if (this.moreView.getParent() != null) {
				((ViewGroup) (this.moreView.getParent())).removeView(this.moreView);
			}
		}

		if (this.primaryView != null) {
			if (this.primaryView.getParent() != null) {
				((ViewGroup) (this.primaryView.getParent())).removeView(this.primaryView);
			}
		}
	}

	public void setContactVisible(boolean visible) {
		if (contactIcon != null)
			if (visible) {
				contactIcon.setVisibility(View.VISIBLE);
			} else {
				contactIcon.setVisibility(View.GONE);
			}
	}

	public void setMoreVisible(boolean visible) {
		if (moreView != null)
			if (visible) {
				moreView.setVisibility(View.VISIBLE);
			} else {
				moreView.setVisibility(View.GONE);
			}
	}

	public void setCallback(PolicyCallback callback) {
		this.callback = callback;
	}

	/**
	 * Changes visibility only: the view stays attached and isPrimaryVisible is unchanged.
	 */
	public void setPrimaryVisible(boolean visible) {
		if (primaryView != null)
			if (visible) {
				primaryView.setVisibility(View.VISIBLE);
			} else {
				primaryView.setVisibility(View.GONE);
			}
	}

	public void setPrivacyVisible(boolean visible) {
		if (privacyIcon != null)
			if (visible) {
				privacyIcon.setVisibility(View.VISIBLE);
			} else {
				privacyIcon.setVisibility(View.GONE);
			}
	}

	public void setTermsVisible(boolean visible) {
		if (termsIcon != null)
			if (visible) {
				termsIcon.setVisibility(View.VISIBLE);
			} else {
				termsIcon.setVisibility(View.GONE);
			}
	}

	/**
	 * Defaults the secondary view to the right edge, the opposite side from the primary view's
	 * default.
	 */
	public void showSecondary(Context context) {
		this.showSecondaryWithMargins(context, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
	}

	public void showSecondary(Context context, int gravity) {
		this.showSecondaryWithMargins(context, gravity, 0, 0, 0, 0);
	}

	public void showSecondaryWithMargins(Context context, int gravity, int left, int top, int right, int bottom) {

		if (this.container == null) return;
		if (this.moreView == null) return;

		// 可能被移除
		if (this.moreView.getParent() != null) {
			((ViewGroup) this.moreView.getParent()).removeView(this.moreView);
		}

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// A zero gravity falls back to the right edge, vertically centred.
		if (gravity != 0) {
			params.gravity = gravity;
		} else {
			params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		}

		if (left != 0) {
			params.leftMargin = DensityUtils.dpToPx(context, left);
		}
		if (top != 0) {
			params.topMargin = DensityUtils.dpToPx(context, top);
		}
		if (right != 0) {
			params.rightMargin = DensityUtils.dpToPx(context, right);
		}
		if (bottom != 0) {
			params.bottomMargin = DensityUtils.dpToPx(context, bottom);
		}

		this.container.addView(this.moreView, params);
		this.secondaryVisible = true;
	}

	/**
	 * Shorthand for the left, vertically centred placement with no margins, the same result as
	 * passing gravity 0.
	 */
	public void showPrimary(Context context) {
		this.showPrimaryWithMargins(context, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
	}
}
