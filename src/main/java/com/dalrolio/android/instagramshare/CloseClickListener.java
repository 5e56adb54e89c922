package com.dalrolio.android.instagramshare;

import android.view.View;

import com.dalrolio.android.ui.activities.share.ActivityInstagramShareBottomSheet;

/** The story sheet's button: hands the click to its presenter. */
public class CloseClickListener implements View.OnClickListener {
    private final ActivityInstagramShareBottomSheet sheet;

    public CloseClickListener(ActivityInstagramShareBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        ActivityInstagramShareBottomSheet.presenterOf(sheet).onCloseClicked();
    }
}
