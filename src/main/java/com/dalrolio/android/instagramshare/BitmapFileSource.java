package com.dalrolio.android.instagramshare;

import android.graphics.Bitmap;

import com.dalrolio.android.ui.activities.share.ActivityInstagramShareBottomSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/** The drawn business card, written as a PNG (the story's sticker) into the app's cache. */
public class BitmapFileSource implements Observable.OnSubscribe<File> {
    private final ActivityInstagramShareBottomSheet sheet;

    public BitmapFileSource(ActivityInstagramShareBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void call(Subscriber<? super File> subscriber) {
        File file = new File(sheet.getCacheDir(), "instagram_story_sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ActivityInstagramShareBottomSheet.bitmapOf(sheet).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(file);
        subscriber.onCompleted();
    }
}
