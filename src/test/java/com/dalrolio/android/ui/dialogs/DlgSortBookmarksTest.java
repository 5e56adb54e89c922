package com.dalrolio.android.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BookmarksSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bookmark sort picker: the button pressed is the order chosen, and it closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class DlgSortBookmarksTest {

    @Test
    public void theButtonPressedIsTheOrderChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DlgSortBookmarks dialog = new DlgSortBookmarks(activity);
        dialog.show();
        assertNull(dialog.getChoice());

        dialog.findViewById(R.id.dlg_sortbookmarks_btnSortDate).performClick();
        assertEquals(BookmarksSortType.CHRONOLOGICAL, dialog.getChoice());
        assertFalse(dialog.isShowing());
    }
}
