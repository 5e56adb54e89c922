/*
 * Stands in for androidx.slice:slice-builders' ListBuilder, which no registry serves: builds a
 * slice of rows (title rows and grid rows) for one slice URI.
 */
package androidx.slice.builders;

import android.content.Context;
import android.net.Uri;

import androidx.slice.Slice;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
    public static final int ICON_IMAGE = 0;
    public static final int SMALL_IMAGE = 1;
    public static final int LARGE_IMAGE = 2;

    private final Uri mUri;
    private final List<Object> mRows = new ArrayList<>();

    public ListBuilder(Context context, Uri uri, long ttl) {
        mUri = uri;
    }

    public ListBuilder addRow(RowBuilder row) {
        mRows.add(row);
        return this;
    }

    public ListBuilder addGridRow(GridRowBuilder row) {
        mRows.add(row);
        return this;
    }

    public Slice build() {
        return new Slice(mUri, new ArrayList<>(mRows));
    }

    public static class RowBuilder {
        private CharSequence mTitle;
        private CharSequence mSubtitle;
        private SliceAction mPrimaryAction;

        public RowBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public RowBuilder setSubtitle(CharSequence subtitle) {
            mSubtitle = subtitle;
            return this;
        }

        public RowBuilder setPrimaryAction(SliceAction action) {
            mPrimaryAction = action;
            return this;
        }

        public CharSequence getTitle() {
            return mTitle;
        }

        public CharSequence getSubtitle() {
            return mSubtitle;
        }

        public SliceAction getPrimaryAction() {
            return mPrimaryAction;
        }
    }
}
