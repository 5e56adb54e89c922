package com.dalrolio.android.instagramshare;

import android.view.View;

import com.dalrolio.android.ui.activities.share.ActivityInstagramShareBottomSheet;

/** The story sheet's button: hands the click to its presenter. */
public class ShareClickListener implements View.OnClickListener {
    private final ActivityInstagramShareBottomSheet sheet;

    public ShareClickListener(ActivityInstagramShareBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        ActivityInstagramShareBottomSheet.presenterOf(sheet).onShareClicked();
    }
}
