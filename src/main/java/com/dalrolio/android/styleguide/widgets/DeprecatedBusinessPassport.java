/*
 * Compound view that inflates a business photo, name and address layout, and loads the photo from
 * a URL with Glide. One layered placeholder covers every state in which no real image is shown.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalrolio.android.R;
import com.dalrolio.android.imageloading.ImageTransformFactory;

@Deprecated
public class DeprecatedBusinessPassport extends RelativeLayout {
    public TextView addressView;
    public Drawable placeholderDrawable;
    public TextView nameView;
    public RoundedImageView photoView;

    public DeprecatedBusinessPassport(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no theme default style is applied.
        this(context, attrs, 0);
    }

    public DeprecatedBusinessPassport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.asg_deprecated_business_passport, this, true);
        this.photoView = (RoundedImageView) view.findViewById(R.id.business_photo);
        this.nameView = (TextView) view.findViewById(R.id.business_name);
        this.addressView = (TextView) view.findViewById(R.id.business_address);
        this.placeholderDrawable = new LayerDrawable(new Drawable[]{new ColorDrawable(context.getColor(R.color.gray_extra_light_interface)), context.getDrawable(R.drawable.business_passport_placeholder)});
        this.photoView.setImageDrawable(this.placeholderDrawable);
    }

    @Deprecated
    public void loadPhoto(String url) {
        // The same placeholder is used while loading, on error and as the fallback for a null URL.
        // The factory's transform is applied before the image goes into the photo view.
        Glide.with(getContext()).load(url).placeholder(this.placeholderDrawable).error(this.placeholderDrawable).fallback(this.placeholderDrawable).transform(ImageTransformFactory.create()).into(this.photoView);
    }
}
