package com.dalrolio.android.imageloading;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The transformation loaded photos get before they are shown in a fixed-size photo view.
 */
public final class ImageTransformFactory {
    private ImageTransformFactory() {
    }

    public static Transformation<Bitmap> create() {
        return new CenterCrop();
    }
}
