/*
 * Shows a horizontal row of square photo thumbnails, optionally ending in a "more" tile and padded
 * with placeholder images up to a minimum count. Size, count limits and the placeholder come from
 * styled attributes read once in the constructor. Each setPhotos call removes all children and
 * rebuilds the row. Click listeners are read while items are built, so setClickActions has to run
 * before setPhotos for the new listeners to reach the items.
 */
package com.dalrolio.android.panels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.panels.util.PendingIntentClickListener;
import com.dalrolio.android.ui.util.ActionCallback;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.views.R;
import com.dalrolio.android.widgets.MoreOverlayView;

import java.util.List;

public class SpanOfPhotosView extends LinearLayout {
    public static final String EMPTY_TAG = String.valueOf(SpanOfPhotosView.class) + ".empty";
    /**
     * Caps the total number of tiles, the "more" tile included; it defaults to 3 when the
     * attribute is absent.
     */
    public int maxCount;
    public PendingIntentClickListener mediaClickListener;
    public PendingIntentClickListener overflowClickListener;
    private final int itemSize;
    private ImageLoader imageLoader;
    private final int minCount;
    private final int placeholderResId;

    public SpanOfPhotosView(Context context) {
        this(context, null);
    }

    public SpanOfPhotosView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.spanOfPhotosViewStyle);
    }

    public SpanOfPhotosView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpanOfPhotosView, defStyle, defStyle);
        this.maxCount = ta.getInteger(R.styleable.SpanOfPhotosView_maxPhotos, 3);
        this.itemSize = ta.getDimensionPixelSize(R.styleable.SpanOfPhotosView_photoSize,
                context.getResources().getDimensionPixelSize(R.dimen.span_of_photos_default_size));
        // Placeholders are added only while the tile count is below this value, so the default of
        // 0 adds none.
        this.minCount = ta.getInt(R.styleable.SpanOfPhotosView_minPhotos, 0);
        this.placeholderResId = ta.getResourceId(R.styleable.SpanOfPhotosView_placeholderImage, 0);
        this.imageLoader = ImageLoader.with(context);
        ta.recycle();
    }

    /**
     * Mutates and returns the same params object. Weight 1 gives every tile an equal share of the
     * row's width. The minimum width and height are set on the row itself, not on the item.
     */
    private LayoutParams applyItemLayoutParams(LayoutParams params) {
        setMinimumHeight(this.itemSize);
        setMinimumWidth(this.itemSize);
        params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.span_of_photos_margin);
        params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.span_of_photos_margin);
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER;
        return params;
    }

    public final void setPhotos(List<? extends Media> photos, int moreResourceId, OnClickListener moreClick) {
        removeAllViews();
        // A "more" slot is reserved only when moreClick is non-null, and it fits only if
        // photos.size() < maxCount. With 2 photos and maxCount 3 the count is 3 and index 2
        // becomes the "more" tile; with 5 photos it is min(6, 3) = 3, so all three tiles are
        // photos and no "more" tile appears.
        int photoCount = moreClick == null ? Math.min(photos.size(), this.maxCount) : Math.min(photos.size() + 1, this.maxCount);
        // Only makes the row visible here; hiding is decided after the loop.
        if (photoCount > 0) {
            setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < photoCount; i++) {
            // Only the reserved extra slot has an index past the end of the list.
            if (i >= photos.size() && moreClick != null) {
                MoreOverlayView moreView = new MoreOverlayView(getContext());
                moreView.moreText.setText(R.string.more_photos);
                moreView.moreImage.setImageResource(moreResourceId);
                moreView.setOnClickListener(moreClick);
                moreView.setTag(Integer.valueOf(i));
                addView(moreView, applyItemLayoutParams(new LayoutParams(this.itemSize, this.itemSize)));
            } else {
                Media photo = (Media) photos.get(i);
                // Inflating with attachToRoot false gives the item LinearLayout params from this
                // row, which the cast when it is added relies on.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.span_of_photos_item, this, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.photo_image);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = this.itemSize;
                layoutParams.width = this.itemSize;
                this.imageLoader.load(photo.getThumbnailUrl()).placeholder(R.drawable.photo_placeholder).into(imageView);
                // Null until setClickActions has run.
                view.setOnClickListener(this.mediaClickListener);
                if (photo.isOfType(Media.MediaType.VIDEO)) {
                    view.findViewById(R.id.video_indicator).setVisibility(View.VISIBLE);
                }
                // The tag records the tile's position; the placeholders added below get no tag.
                view.setTag(Integer.valueOf(i));
                addView(view, applyItemLayoutParams((LayoutParams) view.getLayoutParams()));
            }
        }
        // With minCount 4 and 2 tiles built, indices 2 and 3 become placeholder images that use
        // the overflow listener.
        if (photoCount < this.minCount) {
            setVisibility(View.VISIBLE);
            for (int i2 = photoCount; i2 < this.minCount; i2++) {
                ImageView iv = new ImageView(getContext());
                iv.setAdjustViewBounds(true);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageResource(this.placeholderResId);
                iv.setOnClickListener(this.overflowClickListener);
                addView(iv, applyItemLayoutParams(new LayoutParams(this.itemSize, this.itemSize)));
            }
            // Returning skips the hide check, so a padded row stays visible.
            return;
        }
        // When photoCount is 0 but the list is not empty (maxCount of 0 or less), the visibility
        // is left as it was.
        if (photos.isEmpty() && moreClick == null) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Both listeners wrap the same intent and callback and differ only in the boolean; the
     * overflow one is used by the placeholders.
     */
    public final void setClickActions(PendingIntent intent, ActionCallback callback) {
        this.mediaClickListener = new PendingIntentClickListener(intent, false, callback);
        this.overflowClickListener = new PendingIntentClickListener(intent, true, callback);
    }
}
