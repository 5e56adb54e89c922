/*
 * Shows a dialog with three sort buttons for bookmarks. Pressing one stores the matching
 * BookmarksSortType in mChoice and dismisses the dialog, and the caller reads the result through
 * getChoice.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalrolio.android.R;
import com.dalrolio.android.model.app.BookmarksSortType;

public class DlgSortBookmarks extends Dialog {
    /**
     * Stays null when the dialog is closed without pressing a button. It is never reset, so a
     * dialog shown again keeps the earlier choice until another button is pressed.
     */
    private BookmarksSortType mChoice = null;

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
                // The choice is stored before dismiss(), so anything that reacts to the dismissal
                // already sees it.
                DlgSortBookmarks.this.mChoice = BookmarksSortType.DISTANCE;
                DlgSortBookmarks.this.dismiss();
            }
        });
        Button mBtnSortAlphabetically = (Button) findViewById(R.id.dlg_sortbookmarks_btnSortAlphabetically);
        mBtnSortAlphabetically.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgSortBookmarks.this.mChoice = BookmarksSortType.ALPHABETICAL;
                DlgSortBookmarks.this.dismiss();
            }
        });
        Button mBtnSortDate = (Button) findViewById(R.id.dlg_sortbookmarks_btnSortDate);
        mBtnSortDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgSortBookmarks.this.mChoice = BookmarksSortType.CHRONOLOGICAL;
                DlgSortBookmarks.this.dismiss();
            }
        });
    }

    public BookmarksSortType getChoice() {
        return this.mChoice;
    }
}
