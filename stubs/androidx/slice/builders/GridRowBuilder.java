/*
 * Stands in for androidx.slice:slice-builders' GridRowBuilder, which no registry serves: a row of
 * cells, each an image and a text that open their own intent.
 */
package androidx.slice.builders;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;

public class GridRowBuilder {
    private final List<CellBuilder> mCells = new ArrayList<>();

    public GridRowBuilder addCell(CellBuilder cell) {
        mCells.add(cell);
        return this;
    }

    public List<CellBuilder> getCells() {
        return mCells;
    }

    public static class CellBuilder {
        private final List<IconCompat> mImages = new ArrayList<>();
        private final List<CharSequence> mTexts = new ArrayList<>();
        private PendingIntent mContentIntent;

        public CellBuilder addImage(IconCompat image, int imageMode) {
            mImages.add(image);
            return this;
        }

        public CellBuilder addText(CharSequence text) {
            mTexts.add(text);
            return this;
        }

        public CellBuilder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public List<IconCompat> getImages() {
            return mImages;
        }

        public PendingIntent getContentIntent() {
            return mContentIntent;
        }
    }
}
