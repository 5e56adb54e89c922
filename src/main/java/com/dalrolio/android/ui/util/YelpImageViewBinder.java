/*
 * Binds SimpleAdapter row values to views: a WebImageView loads the value string as an image URL,
 * an ImageView given a Double shows a rating image, and a TextView given Spanned text keeps its
 * styling.
 */
package com.dalrolio.android.ui.util;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalrolio.android.ui.widgets.WebImageView;

public class YelpImageViewBinder implements SimpleAdapter.ViewBinder {
    private int mDefaultImageResource;
    
    public YelpImageViewBinder(int defaultImageResource) {
        mDefaultImageResource = defaultImageResource;
    }

    public boolean setViewValue(View view, Object data, String value) {
        // Checked first, so a WebImageView always takes the URL path, whatever the data type.
        if (view instanceof WebImageView) {
            WebImageView iv = (WebImageView) view;
            iv.setImageUrl(value, mDefaultImageResource);
        } else if (view instanceof ImageView && data instanceof Double) {
            ImageView iv = (ImageView) view;
            UtilUI.setRatingImage(iv, ((Double) data).floatValue());
        } else if (view instanceof TextView && data instanceof Spanned) {
            ((TextView) view).setText((Spanned) data);
        } else {
            // Returning false lets SimpleAdapter apply its own default binding to this view.
            return false;
        }
        return true;
    }

}
