package com.dalrolio.android.support;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.mvp.BasePresenter;

import java.util.Collections;

/**
 * The base activity of the app's screens. It starts each screen with a content frame, where the
 * screens that host fragments put them, hands the screen's creation to the screen's presenter and
 * logs the screen's page view each time it comes to the front.
 */
public abstract class YelpActivity extends AppCompatActivity {
    private Bundle savedInstanceState;
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        FrameLayout contentFrame = new FrameLayout(this);
        contentFrame.setId(R.id.content_frame);
        setContentView(contentFrame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewIri iri = getIri();
        if (iri != null) {
            AppData.logIri(iri, Collections.<String, Object>emptyMap());
        }
    }

    public YelpActivity getActivity() {
        return this;
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
        presenter.onCreate(savedInstanceState);
    }

    /**
     * The page view this screen logs; none unless the screen names one.
     */
    public ViewIri getIri() {
        return null;
    }

    /**
     * Opens the deep link that install attribution deferred to the end of onboarding, in place of
     * this screen.
     */
    public void performDeferredAction() {
        Intent intent = AppData.getInstance().getAdjustManager().getDeepLinkIntent(this);
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
