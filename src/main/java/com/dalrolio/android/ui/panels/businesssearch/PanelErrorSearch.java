/*
 * Shows an error panel: a centred message with a retry button below it, whose click is passed on
 * to the callback interface. buildUI creates and adds the views and must run before populate,
 * since populate writes into the text view and the button it creates. The XML-inflation
 * constructor does both steps at once with a null callback, so the callback is supplied later
 * through setCallback.
 */
package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.ScreenDensity;

// simple error message panel
public class PanelErrorSearch extends LinearLayout
{
	public interface IPanelErrorSearch
	{
		public void onBtnRetry();
	}
	
	// classes under control
	private IPanelErrorSearch mCallback;
	
	// UI
	private Button mBtnErrorRetry;
	private TextView mTextViewError;

	/**
	 * Builds no child views, so the caller must run buildUI before populate or
	 * getFirstFocusableChild.
	 */
	public PanelErrorSearch(Context context)
	{
		super(context);
	}
	
	public PanelErrorSearch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// inflated from xml, so build & populate the UI right away
		buildUI(null);
		// Starts with an empty message, and the 0 makes the button label fall back to
		// R.string.retry.
		populate("", 0);
	}
	
	public void buildUI(IPanelErrorSearch callback)
	{
		mCallback = callback;
		setBackgroundResource(android.R.color.white);
		setClickable(true);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setOrientation(VERTICAL);
		
		// center the UI holder panel
		ViewGroup vg = buildInner();
		// Since buildInner returns this panel, this gravity centres the message and the button row
		// inside the panel itself.
		setGravity(Gravity.CENTER);			

		// set up the text of the UI
		mTextViewError = new TextView(getContext());
		mTextViewError.setText(getContext().getResources().getString(R.string.search_error));
		mTextViewError.setTextAppearance(getContext(), R.style.ErrorLoadingText);
		mTextViewError.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mTextViewError.setPadding(ScreenDensity._4dip, 0, ScreenDensity._4dip, 0);
		mTextViewError.setGravity(Gravity.CENTER);
		vg.addView(mTextViewError);
				
		// build the button
		LinearLayout llPadding = new LinearLayout(getContext());
		llPadding.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// The top padding puts 15dip of space between the message and the button.
		llPadding.setPadding(0, ScreenDensity._15dip, 0, 0);
		llPadding.setGravity(Gravity.CENTER_HORIZONTAL);
		vg.addView(llPadding);
		mBtnErrorRetry = new Button(getContext());
		mBtnErrorRetry.setPadding(
			ScreenDensity.sfd(27), 
			mBtnErrorRetry.getPaddingTop(), 
			ScreenDensity.sfd(27), 
			mBtnErrorRetry.getPaddingBottom()
		);
		mBtnErrorRetry.setText(R.string.retry);
		mBtnErrorRetry.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mBtnErrorRetry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses whatever callback buildUI or setCallback stored last.
				mCallback.onBtnRetry();
			}
		});
		llPadding.addView(mBtnErrorRetry);
	}
	
	public void setCallback(IPanelErrorSearch callback)
	{
		mCallback = callback;
	}

	public void populate(CharSequence message)
	{
		populate(message, 0);
	}
	
	public void populate(CharSequence message, int retryName)
	{
		// A zero id means the default label; for example, populate("x") passes 0, so the button
		// shows R.string.retry, while any other value is used as a string resource id.
		if (retryName == 0) retryName = R.string.retry;
		mTextViewError.setText(message);
		mBtnErrorRetry.setText(retryName);
	}
	
	// the inner panel holder is this panel itself
	private ViewGroup buildInner()
	{	
		return this;
	}
	
	// view which should have focus in the panel for accessibility
	public View getFirstFocusableChild() {
		return mBtnErrorRetry;
	}
}
