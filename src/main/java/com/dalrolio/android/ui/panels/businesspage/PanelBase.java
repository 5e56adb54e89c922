package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class PanelBase extends LinearLayout {

	public PanelBase(Context context) {
		super(context);
	}

	/**
	 * Sets the list selector drawable as the view's background so it shows focused and pressed states.
	 */
	public void setBackgroundDrawbleForFocusableMode(View view) {
		// The platform list selector gives pressed and focused feedback when used as a background.
		Drawable drawable = getContext().getResources().getDrawable(android.R.drawable.list_selector_background);
		view.setBackgroundDrawable(drawable);
	}

}
