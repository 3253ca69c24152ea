/*
 * Keeps a single floating label for the whole process, tied to the Activity that created it.
 * createFloatView reuses it for the same Activity and otherwise removes it and builds a new one.
 * setFloatViewVisible and destroyFloatView act only while it exists.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * KKUU 浮点：Activity 上一个带文字的纯色小方块
 */
public final class KkuuFloatViewManager {
	private static final KkuuFloatViewManager instance = new KkuuFloatViewManager();
	private TextView floatView;

	public static KkuuFloatViewManager getInstance() {
		return instance;
	}

	/**
	 * 浮点已在该 Activity 上时不再创建
	 */
	public void createFloatView(Activity activity) {
		// The view's Context shows whether it was built for this Activity.
		if (floatView != null && floatView.getContext() == activity) {
			return;
		}
		destroyFloatView();
		floatView = new TextView(activity);
		floatView.setText("KKUU");
		floatView.setTextColor(Color.WHITE);
		floatView.setBackgroundColor(Color.rgb(0, 120, 215));
		floatView.setGravity(Gravity.CENTER);
		// 56 dp in pixels: a density of 2.0 gives 112 px, and 1.5 gives 84 px.
		int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
		// addContentView lays the label over the existing content, at the left edge and centred
		// vertically.
		activity.addContentView(floatView, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
	}

	public void setFloatViewVisible(boolean visible) {
		if (floatView != null) {
			// GONE also frees the view's layout space.
			floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void destroyFloatView() {
		if (floatView != null && floatView.getParent() != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		// The reference is cleared even if the view was never attached, so later visibility calls
		// do nothing until a new view is created.
		floatView = null;
	}
}
