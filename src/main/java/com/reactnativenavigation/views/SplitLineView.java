/*
 * A plain line view whose visibility follows the screen's bottomTabsHidden style. Its
 * VisibilityAnimator is built through ViewUtils.runOnPreDraw with HideDirection.Down and 200.
 * Until that runnable has run, visibility changes fall back to setting GONE or VISIBLE directly,
 * without animation.
 */
package com.reactnativenavigation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.reactnativenavigation.animation.VisibilityAnimator;
import com.reactnativenavigation.params.StyleParams;
import com.reactnativenavigation.utils.ViewUtils;

public class SplitLineView extends View {

	private VisibilityAnimator visibilityAnimator;

	public SplitLineView(Context context) {
		super(context);
		createVisibilityAnimator();
	}

	public SplitLineView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		createVisibilityAnimator();
	}

	public SplitLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		createVisibilityAnimator();
	}

	private void createVisibilityAnimator() {
		// The animator is not created in the constructor itself. The field stays null until
		// ViewUtils runs this runnable.
		ViewUtils.runOnPreDraw(this, new Runnable() {
			@Override
			public void run() {
				visibilityAnimator = new VisibilityAnimator(SplitLineView.this, VisibilityAnimator.HideDirection.Down, 200);
			}
		});
	}

	public void setStyleFromScreen(StyleParams styleFromScreen) {
		// Style changes always ask for animation, but they still switch instantly if the animator
		// does not exist yet.
		setVisibility(styleFromScreen.bottomTabsHidden, true);
	}

	private void setVisibility(boolean hide) {
		setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * The animator takes a visible flag, so hide is inverted here. The fallback path ignores
	 * animate and sets GONE or VISIBLE at once.
	 */
	public void setVisibility(boolean hide, boolean animate) {
		if (visibilityAnimator != null) {
			visibilityAnimator.setVisible(!hide, animate);
		} else {
			setVisibility(hide);
		}
	}
}
