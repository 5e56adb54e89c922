package com.dalrolio.android.instagramshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.dalrolio.android.ui.activities.share.ActivityInstagramShareBottomSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * The story's background, written as a JPEG into the app's cache: the photo at the background path,
 * or without one a story-sized backdrop in the colour of the captured card's corner.
 */
public class ShareFileSource implements Observable.OnSubscribe<File> {
    private static final int STORY_WIDTH = 1080;
    private static final int STORY_HEIGHT = 1920;

    private final ActivityInstagramShareBottomSheet sheet;
    private final String capturedImagePath;
    private final String backgroundPath;

    public ShareFileSource(ActivityInstagramShareBottomSheet sheet, String capturedImagePath, String backgroundPath) {
        this.sheet = sheet;
        this.capturedImagePath = capturedImagePath;
        this.backgroundPath = backgroundPath;
    }

    @Override
    public void call(Subscriber<? super File> subscriber) {
        Bitmap background = backgroundPath != null ? BitmapFactory.decodeFile(backgroundPath) : null;
        if (background == null) {
            Bitmap capture = BitmapFactory.decodeFile(capturedImagePath);
            if (capture == null) {
                subscriber.onError(new IOException("No captured image at " + capturedImagePath));
                return;
            }
            background = Bitmap.createBitmap(STORY_WIDTH, STORY_HEIGHT, Bitmap.Config.ARGB_8888);
            new Canvas(background).drawColor(capture.getPixel(0, 0));
        }
        File file = new File(sheet.getCacheDir(), "instagram_story_background.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            background.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(file);
        subscriber.onCompleted();
    }
}
