/*
 * A row of business-page action buttons (tip, add photo, bookmark toggle, draft review and check
 * in), inflated from a layout in the constructor. Callers attach all click handlers in one call
 * and set the bookmark toggle's checked and enabled state from outside.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.dalrolio.android.R;

public class ButtonsPanel extends LinearLayout {
    private Button mTip;
    private Button mAddPhoto;
    private ToggleButton mBtnBookmark;
    private Button mBtnDraftReview;
    private Button mBtnCheckIn;

    public ButtonsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.panel_businesspage_buttons, this);

        mTip = (Button) findViewById(R.id.tip_button);
        mAddPhoto = (Button) findViewById(R.id.add_photo_button);
        mBtnBookmark = (ToggleButton) findViewById(R.id.bookmark_button);
        mBtnDraftReview = (Button) findViewById(R.id.draft_review_button);
        mBtnCheckIn = (Button) findViewById(R.id.check_in_button);
    }

    public Button getAddPhotoButton() {
        return mAddPhoto;
    }

    /**
     * Arguments match by name, not by order in the body: draft review and check in are assigned in
     * the opposite order to the parameters.
     */
    public void setListeners(View.OnClickListener listenerClickTip, View.OnClickListener listenerClickAddPhoto, View.OnClickListener listenerClickBookmark, View.OnClickListener listenerClickDraftReview, View.OnClickListener listenerClickCheckIn) {
        mTip.setOnClickListener(listenerClickTip);
        mAddPhoto.setOnClickListener(listenerClickAddPhoto);
        mBtnBookmark.setOnClickListener(listenerClickBookmark);
        mBtnCheckIn.setOnClickListener(listenerClickCheckIn);
        mBtnDraftReview.setOnClickListener(listenerClickDraftReview);
    }

    /**
     * Setting the checked state from code does not fire the OnClickListener set above, so this
     * only updates the display.
     */
    public void updateBookmarkButtonState(boolean isBookmarked) {
        mBtnBookmark.setChecked(isBookmarked);
    }

    /**
     * Only the bookmark toggle is affected; the other buttons keep their state.
     */
    public void enableButtons(boolean enable) {
        mBtnBookmark.setClickable(enable);
        mBtnBookmark.setEnabled(enable);
    }

    public void setBookmarkStatus(boolean bookmarked) {
        mBtnBookmark.setChecked(bookmarked);
    }
}
