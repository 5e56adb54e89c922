/*
 * Shows a rewards pitch card in a navigation drawer, inflating its title, subtitle, image and two
 * buttons into this layout. Button taps go to whatever PitchActions object is stored in actions,
 * and until that field is set both buttons do nothing. The activate button logs an activation
 * event, records the interaction and launches the rewards web view through the presenter state's
 * activity launcher. The close button records the interaction, logs a dismissal and asks the
 * shared state to hide the pitch.
 */
package com.dalrolio.android.support.moretab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.ej0.RewardsWebViewIntentFactory;
import com.dalrolio.android.ej0.RewardsWebViewRequest;
import com.dalrolio.android.ej0.WebViewTrackingParams;
import com.dalrolio.android.qg.NavigationIntentProvider;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;

public class DrawerPitchView extends ConstraintLayout {
    public final ImageView imageView;
    public final FlatButton actionButton;
    /**
     * Set from outside after construction. Both click handlers cast it to DrawerPitchPresenter, so
     * any other PitchActions implementation throws ClassCastException on the first tap.
     */
    public PitchActions actions;
    public final TextView subtitleView;
    public final TextView titleView;

    public DrawerPitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.nav_drawer_pitch, this);
        this.titleView = (TextView) findViewById(R.id.drawer_pitch_title);
        this.subtitleView = (TextView) findViewById(R.id.drawer_pitch_subtitle);
        this.imageView = (ImageView) findViewById(R.id.drawer_pitch_image);
        this.actionButton = (FlatButton) findViewById(R.id.drawer_pitch_action_button);
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PitchActions pitchActions = DrawerPitchView.this.actions;
                if (pitchActions != null) {
                    DrawerPitchPresenter drawerPitchPresenter = (DrawerPitchPresenter) pitchActions;
                    drawerPitchPresenter.state.metrics.getValue().track(EventIri.RewardsDrawerPitchActivate);
                    drawerPitchPresenter.state.pitchTracker.recordInteraction();
                    DrawerPitchPresenterState drawerPitchPresenterState = drawerPitchPresenter.state;
                    String url = NavigationIntentProvider.getUrl();
                    RewardsWebViewRequest request = new RewardsWebViewRequest(RewardsWebViewIriSource.drawer_pitch, new WebViewTrackingParams("examplecorp", "drawer_pitch", "drawer_pitch_v1", null, null));
                    // The launcher's return value is kept on the shared presenter state as
                    // activityResult, so the state, not this view, holds the pending web view
                    // result.
                    drawerPitchPresenterState.activityResult = drawerPitchPresenterState.activityLauncher.startActivityForResult(RewardsWebViewIntentFactory.createIntent(url, request));
                }
            }
        });
        findViewById(R.id.drawer_pitch_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PitchActions pitchActions = DrawerPitchView.this.actions;
                if (pitchActions != null) {
                    DrawerPitchPresenter drawerPitchPresenter = (DrawerPitchPresenter) pitchActions;
                    drawerPitchPresenter.state.pitchTracker.recordInteraction();
                    drawerPitchPresenter.state.metrics.getValue().track(EventIri.RewardsDrawerPitchDismiss);
                    // Unlike the activate handler, this one records the interaction before logging
                    // the event. Hiding then goes through the shared state rather than through
                    // this view.
                    drawerPitchPresenter.state.hidePitch();
                }
            }
        });
    }

    /**
     * Declares no methods; all behaviour comes from the cast to DrawerPitchPresenter in the click
     * handlers.
     */
    public interface PitchActions {
    }
}
