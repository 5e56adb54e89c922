package com.dalrolio.android.support;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrolio.android.R;

/**
 * The base activity of the app's screens. It starts each screen with a content frame, where the
 * screens that host fragments put them.
 */
public abstract class YelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrame = new FrameLayout(this);
        contentFrame.setId(R.id.content_frame);
        setContentView(contentFrame);
    }

    public YelpActivity getActivity() {
        return this;
    }
}
