package com.dalrolio.android.ui.activities.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageLoader;

import java.io.File;

/**
 * A photo taken or picked, shown full screen before it is used. Its two buttons, each shown when
 * it has a text, give it back (OK) or drop it (canceled); a screen opened to look only closes on a
 * tap.
 */
public class ActivityPreviewPhoto extends YelpActivity {
    private static final String EXTRA_PHOTO_PATH = "photo_path";
    private static final String EXTRA_STARTED_FROM_GALLERY = "extra_started_from_gallery";
    private static final String EXTRA_DISCARD_TEXT = "discard_text";
    private static final String EXTRA_KEEP_TEXT = "keep_text";
    private static final String EXTRA_CLOSE_ON_TAP = "close_on_tap";

    public static Intent createIntent(Context context, File photo, boolean startedFromGallery,
                                      String discardText, String keepText, boolean closeOnTap) {
        return new Intent(context, ActivityPreviewPhoto.class)
                .putExtra(EXTRA_PHOTO_PATH, photo.getAbsolutePath())
                .putExtra(EXTRA_STARTED_FROM_GALLERY, startedFromGallery)
                .putExtra(EXTRA_DISCARD_TEXT, discardText)
                .putExtra(EXTRA_KEEP_TEXT, keepText)
                .putExtra(EXTRA_CLOSE_ON_TAP, closeOnTap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        Intent intent = getIntent();
        ImageView photo = (ImageView) findViewById(R.id.photo);
        ImageLoader.with(this).load(intent.getStringExtra(EXTRA_PHOTO_PATH)).into(photo);
        if (intent.getBooleanExtra(EXTRA_CLOSE_ON_TAP, false)) {
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        setUpButton((Button) findViewById(R.id.discard_button), intent.getStringExtra(EXTRA_DISCARD_TEXT), RESULT_CANCELED);
        setUpButton((Button) findViewById(R.id.keep_button), intent.getStringExtra(EXTRA_KEEP_TEXT), RESULT_OK);
    }

    private void setUpButton(Button button, String text, final int result) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen's own intent goes back, so the caller knows which photo it was.
                setResult(result, getIntent());
                finish();
            }
        });
    }
}
