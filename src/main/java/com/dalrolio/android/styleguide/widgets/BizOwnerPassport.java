/*
 * Compound view that inflates a photo, name and caption layout into itself. The photo shows a
 * layered placeholder until something else sets an image, and the name and caption come from
 * styled attributes. Each text view is set to GONE when its attribute is missing or empty, so it
 * takes no space in the layout.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrolio.android.R;

@Deprecated
public class BizOwnerPassport extends ConstraintLayout {
    /**
     * A light gray color layer sits under the placeholder drawable, so the gray shows wherever the
     * drawable is transparent.
     */
    public Drawable placeholderDrawable;
    public TextView captionView;
    public TextView nameView;
    public RoundedImageView photoView;

    public BizOwnerPassport(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.bizOwnerPassportStyle);
    }

    public BizOwnerPassport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.asg_bizowner_passport, this, true);
        this.photoView = (RoundedImageView) findViewById(R.id.bizowner_photo);
        this.nameView = (TextView) findViewById(R.id.bizowner_name);
        this.captionView = (TextView) findViewById(R.id.bizowner_caption);
        this.placeholderDrawable = new LayerDrawable(new Drawable[]{new ColorDrawable(context.getColor(R.color.gray_extra_light_interface)), context.getDrawable(R.drawable.biz_owner_passport_placeholder)});
        this.photoView.setImageDrawable(this.placeholderDrawable);
        // Each value is resolved from the XML attributes first, then from the theme style named by
        // defStyleAttr, and finally from the BizOwnerPassport style as the fallback.
        TypedArray attrs2 = context.obtainStyledAttributes(attrs, R.styleable.BizOwnerPassportAttrs, defStyleAttr, R.style.BizOwnerPassport);
        String name = attrs2.getString(R.styleable.BizOwnerPassportAttrs_bizOwnerPassport_name);
        // Both branches set visibility explicitly, so the view ends in the right state whatever
        // its layout default is.
        if (TextUtils.isEmpty(name)) {
            this.nameView.setVisibility(View.GONE);
        } else {
            this.nameView.setVisibility(View.VISIBLE);
            this.nameView.setText(name);
        }
        String caption = attrs2.getString(R.styleable.BizOwnerPassportAttrs_bizOwnerPassport_caption);
        if (TextUtils.isEmpty(caption)) {
            this.captionView.setVisibility(View.GONE);
        } else {
            this.captionView.setVisibility(View.VISIBLE);
            this.captionView.setText(caption);
        }
        // Returned to the pool only after both strings have been read.
        attrs2.recycle();
    }
}
