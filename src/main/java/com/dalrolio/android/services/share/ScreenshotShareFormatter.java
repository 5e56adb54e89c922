/*
 * Wraps another ShareFormatter and adds a screenshot image to whatever it shares. Text, analytics
 * and link are all delegated to the wrapped formatter. fillIntent runs the base step, then the
 * wrapped formatter's step, and then switches the intent to an image type with the screenshot URI
 * as a stream. The wrapped formatter and the image URI both travel through the parcel.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.services.ShareRequest2;

public class ScreenshotShareFormatter extends ShareFormatter<ShareFormatter<?>> {

    public static final Parcelable.Creator<ScreenshotShareFormatter> CREATOR = new Parcelable.Creator<ScreenshotShareFormatter>() {
        @Override
        public ScreenshotShareFormatter createFromParcel(Parcel source) {
            // The wrapped formatter is read first and the image URI second, matching the order of
            // the base write followed by writeToParcel's own call.
            return new ScreenshotShareFormatter((ShareFormatter) source.readParcelable(ShareFormatter.class.getClassLoader()), (Uri) source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public ScreenshotShareFormatter[] newArray(int size) {
            return new ScreenshotShareFormatter[size];
        }
    };
    private Uri imageUri;

    public ScreenshotShareFormatter(ShareFormatter<?> formatter, Uri imageUri) {
        super(formatter);
        this.imageUri = imageUri;
    }

    @Override
    public String getShareText(Context context) {
        return getModel().getShareText(context);
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return getModel().getAnalyticsEventBuilder();
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        // The wrapped formatter runs after the base, so its extras overwrite any the base put
        // under the same keys.
        super.fillIntent(context, options, intent);
        getModel().fillIntent(context, options, intent);
        // The image type is set last so it replaces any type the earlier steps set, and receivers
        // will treat the share as an image carrying the stream extra.
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", this.imageUri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The URI is written after the base data, with the caller's flags passed through.
        dest.writeParcelable(this.imageUri, flags);
    }

    @Override
    protected Uri getShareUri() {
        return getModel().getShareUri();
    }
}
