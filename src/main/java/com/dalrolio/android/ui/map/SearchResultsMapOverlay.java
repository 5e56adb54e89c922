/*
 * Shows a list of businesses as numbered map markers. The constructor stores the list and offset,
 * then calls populate(), which makes ItemizedOverlay ask size() and createItem() for each
 * business. Only after that does it compute the center from the created items. Each marker layers
 * a number over the themed background, and the marker is null when the theme disables text.
 */
package com.dalrolio.android.ui.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.Pair;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.util.MeasureUtils;

import java.util.List;

public class SearchResultsMapOverlay extends BaseItemizedOverlay<BaseItemOverlay<YelpBusiness>> {
    private final GeoPoint mCenter;
    /**
     * Added to each one-based position to form the number drawn on that marker.
     */
    private final int mOffset;
    private final List<YelpBusiness> mBusinesses;

    public SearchResultsMapOverlay(Context context, List<YelpBusiness> businesses) {
        this(context, businesses, 0);
    }

    public SearchResultsMapOverlay(Context context, List<YelpBusiness> businesses, int offset) {
        super(context);
        this.mBusinesses = businesses;
        this.mOffset = offset;
        // populate() must run after mBusinesses is set because it calls size() and createItem(),
        // and calculateCenter() needs the items it creates.
        populate();
        this.mCenter = calculateCenter();
    }

    @Override
    public GeoPoint getCenter() {
        return this.mCenter;
    }

    @Override
    protected BaseItemOverlay<YelpBusiness> createItem(int i) {
        Drawable marker;
        Pair<TextPaint, ColorStateList> attributes = getTextAttributes();
        if (attributes != null) {
            Drawable baseBackground = getBackgroundDrawable();
            // The paint is copied so NumberDrawable's alignment and color changes leave the shared
            // paint untouched. With offset 10, item 0 is labelled 11. The number is sized to the
            // background so its text centers on it.
            Drawable numberBackground = new NumberDrawable(new TextPaint(attributes.first), attributes.second, this.mOffset + i + 1);
            numberBackground.setBounds(0, 0, baseBackground.getIntrinsicWidth(), baseBackground.getIntrinsicHeight());
            // mutate() gives this item's background its own state, so a focus change on one marker
            // does not show on the others.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{baseBackground.mutate(), numberBackground});
            if (isOverlayAsPin()) {
                marker = ItemizedOverlay.boundCenterBottom(layerDrawable);
            } else {
                marker = ItemizedOverlay.boundCenter(layerDrawable);
            }
        } else {
            marker = null;
        }
        YelpBusiness business = this.mBusinesses.get(i);
        return new BaseItemOverlay<>(marker, MeasureUtils.makeGeoPoint(business.getLatitude(), business.getLongitude()), business);
    }

    /**
     * Keeps drawing order equal to list index.
     */
    protected int getIndexToDraw(int drawingOrder) {
        return drawingOrder;
    }

    @Override
    public int size() {
        return this.mBusinesses.size();
    }

    /**
     * Takes the largest latitude and longitude and subtracts half the overlay's span. For E6
     * latitudes 37,700,000 and 37,800,000, the span is 100,000 and the center latitude is
     * 37,750,000.
     */
    GeoPoint calculateCenter() {
        int maxLat = Integer.MIN_VALUE;
        int maxLon = Integer.MIN_VALUE;
        for (int count = 0; count < size(); count++) {
            GeoPoint point = getItem(count).getPoint();
            maxLat = Math.max(maxLat, point.getLatitudeE6());
            maxLon = Math.max(maxLon, point.getLongitudeE6());
        }
        return new GeoPoint(maxLat - (getLatSpanE6() / 2), maxLon - (getLonSpanE6() / 2));
    }

    static Drawable mapPinCentered(Drawable pin) {
        return ItemizedOverlay.boundCenterBottom(pin);
    }

    public static class NumberDrawable extends Drawable {
        private final ColorStateList mColor;
        private final int mNumber;
        private final TextPaint mPaint;

        public NumberDrawable(TextPaint paint, ColorStateList color, int number) {
            this.mNumber = number;
            this.mPaint = paint;
            this.mColor = color;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(color.getDefaultColor());
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
        }

        /**
         * Picks the color for the new state, keeping the current color when the list has none. It
         * returns true only when the color changed, which gets the drawable redrawn.
         */
        @Override
        protected boolean onStateChange(int[] state) {
            int val = this.mColor.getColorForState(state, this.mPaint.getColor());
            int old = this.mPaint.getColor();
            this.mPaint.setColor(val);
            return val != old;
        }

        @Override
        public void draw(Canvas canvas) {
            // The baseline sits on the vertical center, and the text is centered one pixel right
            // of the horizontal center.
            canvas.drawText(String.valueOf(this.mNumber), getBounds().centerX() + 1, getBounds().centerY(), this.mPaint);
        }

        @Override
        public boolean isStateful() {
            return true;
        }

        @Override
        public int getOpacity() {
            return -3;
        }

        @Override
        public void setAlpha(int alpha) {
            this.mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            this.mPaint.setColorFilter(cf);
        }
    }
}
