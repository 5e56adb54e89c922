/*
 * Stands in for androidx.slice:slice-core's Slice, which no registry serves: the content a slice
 * provider built for one slice URI, as the host receives it.
 */
package androidx.slice;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class Slice {
    private final Uri mUri;
    private final List<Object> mItems;

    public Slice(Uri uri, List<Object> items) {
        mUri = uri;
        mItems = Collections.unmodifiableList(items);
    }

    public Uri getUri() {
        return mUri;
    }

    /** The rows in the order they were added: ListBuilder.RowBuilder and GridRowBuilder. */
    public List<Object> getItems() {
        return mItems;
    }
}
