package com.dalrolio.android.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base activity of the app's screens.
 */
public abstract class YelpActivity extends AppCompatActivity {

    public YelpActivity getActivity() {
        return this;
    }
}
