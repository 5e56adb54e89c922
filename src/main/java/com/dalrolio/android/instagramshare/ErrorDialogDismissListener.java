package com.dalrolio.android.instagramshare;

import android.content.DialogInterface;

import com.dalrolio.android.ui.activities.share.ActivityInstagramShareBottomSheet;

/** The story sheet's error dialog, once dismissed, lets the sheet close and closes it. */
public class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
    private final ActivityInstagramShareBottomSheet sheet;

    public ErrorDialogDismissListener(ActivityInstagramShareBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ActivityInstagramShareBottomSheet.sErrorShown = false;
        sheet.close();
    }
}
