package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ListBookmarksRequest;

/**
 * Dialog that lets the user pick one bookmark sort order; the caller reads the pick through
 * getChoice after the dialog is dismissed.
 */
public class DlgSortBookmarks extends Dialog {
    /**
     * Stays null when the dialog is closed without pressing a sort button, so callers must treat
     * null as "no change".
     */
    private ListBookmarksRequest.SortType mChoice = null;

    public DlgSortBookmarks(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_sortbookmarks);
        setTitle(getContext().getResources().getString(R.string.dlg_sortbookmarks_title));
        Button mBtnSortDistance = (Button) findViewById(R.id.dlg_sortbookmarks_btnSortDistance);
        mBtnSortDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored before dismiss so a dismiss listener already sees the new
                // value.
                DlgSortBookmarks.this.mChoice = ListBookmarksRequest.SortType.DISTANCE;
                DlgSortBookmarks.this.dismiss();
            }
        });
        Button mBtnSortAlphabetically = (Button) findViewById(R.id.dlg_sortbookmarks_btnSortAlphabetically);
        mBtnSortAlphabetically.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgSortBookmarks.this.mChoice = ListBookmarksRequest.SortType.ALPHABETICAL;
                DlgSortBookmarks.this.dismiss();
            }
        });
        Button mBtnSortDate = (Button) findViewById(R.id.dlg_sortbookmarks_btnSortDate);
        mBtnSortDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgSortBookmarks.this.mChoice = ListBookmarksRequest.SortType.CHRONOLOGICAL;
                DlgSortBookmarks.this.dismiss();
            }
        });
    }

    /**
     * Returns null until one of the three buttons has been pressed.
     */
    public ListBookmarksRequest.SortType getChoice() {
        return this.mChoice;
    }
}
