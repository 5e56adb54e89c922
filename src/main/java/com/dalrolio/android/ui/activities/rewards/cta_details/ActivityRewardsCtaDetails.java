/*
 * Shows reward CTA details in a full-height bottom sheet that can be swiped away, and hands every
 * user action to a presenter. onCreate binds the views, builds the view model from the launch
 * intent or the saved bundle, creates the presenter through the app's PresenterFactory, registers
 * it and starts it. The presenter then drives the screen through showCtaDetails,
 * hideActivateButton and finishWithResult. Each click handler and the sheet dismissal cast
 * presenter to RewardsCtaDetailsPresenter, so the factory has to return that type.
 */
package com.dalrolio.android.ui.activities.rewards.cta_details;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.drawables.DrawableTintUtils;
import com.dalrolio.android.model.app.RewardsCtaDetailsViewModel;
import com.dalrolio.android.appdata.PresenterFactory;
import com.dalrolio.android.rewardsctadetails.RewardsCtaDetailsPresenter;
import com.dalrolio.android.rewardsctadetails.RewardsCtaDetailsPresenterContract;
import com.dalrolio.android.rewardsctadetails.RewardsCtaDetailsResult;
import com.dalrolio.android.rewardsctadetails.RewardsCtaDetailsView;
import com.dalrolio.android.activityintents.ActivityIntentFactory;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.ui.activities.ActivityBottomSheet;
import com.dalrolio.android.ui.widgets.CompositeButton;

public class ActivityRewardsCtaDetails extends ActivityBottomSheet implements RewardsCtaDetailsView {
    public ImageView icon;
    public TextView title;
    public TextView activateTitle;
    public TextView activateMessage;
    public TextView profitMessage;
    public TextView legalText;
    public CompositeButton activateButton;
    public FlatButton manageCardsButton;
    /**
     * Assigned in onCreate before any listener can fire, and cast to RewardsCtaDetailsPresenter
     * wherever an action is forwarded.
     */
    public RewardsCtaDetailsPresenterContract presenter;

    /**
     * Tints the icon image.
     *
     * @param isApproved True to tint the icon green, false to tint the icon gray.
     */
    public final void tintIcon(boolean isApproved) {
        // The icon's current drawable is tinted and set back. In the not-enrolled branch this
        // means the credit-card image is tinted gray after it has been loaded.
        int color = isApproved ? R.color.green_regular_interface : R.color.black_extra_light_interface;
        Drawable newDrawable = DrawableTintUtils.tint(icon.getDrawable(), getResources().getColor(color));
        icon.setImageDrawable(newDrawable);
    }

    @Override
    public void onSheetDismissed() {
        ((RewardsCtaDetailsPresenter) presenter).close();
    }

    @Override
    public void hideActivateButton() {
        // The button is disabled as well as hidden so it cannot take clicks, and loading stays on
        // until showCtaDetails turns it off.
        activateButton.setEnabled(false);
        activateButton.setVisibility(View.GONE);
        activateButton.setLoading(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottomsheet_rewards_cta_details;
    }

    @Override
    public boolean isFullHeight() {
        return true;
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public void showCtaDetails(boolean isEnrolled, boolean isClaimed, String businessName, String legalTextPrefix) {
        title.setText(getString(R.string.rewards_cta_details_title, businessName));
        profitMessage.setText(getString(R.string.rewards_cta_details_profit_message, businessName));

        activateButton.setLoading(false);

        if (isEnrolled) { // If the user is already enrolled.
            if (isClaimed) { // If the offer has already been claimed.
                activateTitle.setText(R.string.rewards_cta_panel_activate_caption_offer_claimed);
                activateMessage.setText(getString(R.string.rewards_cta_panel_action_claimed));
                tintIcon(true);
            } else { // If the offer has not been claimed
                activateTitle.setText(R.string.rewards_cta_details_claim_title);
                activateMessage.setText(getString(R.string.rewards_cta_details_claim_message, businessName));
                tintIcon(false);
            }
            // Manage-cards is shown only for claimed offers; the not-enrolled branch leaves its
            // visibility as the layout set it.
            manageCardsButton.setVisibility(isClaimed ? View.VISIBLE : View.GONE);
            // Set listener for the case that offer is already claimed, so this will
            // act as OK button rather than claim offer button.
            if (isClaimed) {
                activateButton.label.setText(R.string.got_it);
                // Each call replaces the button's listener, so only the action for the most
                // recently shown state fires.
                activateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RewardsCtaDetailsPresenter) presenter).close();
                    }
                });
            } else {
                activateButton.label.setText(R.string.rewards_cta_details_claim_action);
                activateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RewardsCtaDetailsPresenter) presenter).onClaimClicked();
                    }
                });
            }
        } else { // The user is not already enrolled.
            icon.setImageResource(R.drawable.ic_add_credit_card_56x48);
            // The background is cleared so only the card image shows before it is tinted.
            icon.setBackground(null);
            activateTitle.setText(R.string.rewards_cta_details_signup_title);
            activateMessage.setText(getString(R.string.rewards_cta_details_signup_message, businessName));
            activateButton.label.setText(R.string.rewards_cta_details_signup_action);
            activateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RewardsCtaDetailsPresenter) presenter).onSignUpClicked();
                }
            });
            tintIcon(false);
        }
        // Runs in every branch, re-enabling the button after hideActivateButton or a previous
        // state.
        activateButton.setEnabled(true);

        // The text is the prefix, one space, then the fixed add-on string. A null prefix would be
        // concatenated as the text "null".
        String legalText = legalTextPrefix + " " + getString(R.string.rewards_cta_details_legal_text_add_on);
        this.legalText.setText(legalText);
    }

    @Override
    public boolean isSwipeDismissable() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        title = (TextView) findViewById(R.id.title);
        icon = (ImageView) findViewById(R.id.activate_icon);
        activateTitle = (TextView) findViewById(R.id.activate_title);
        activateMessage = (TextView) findViewById(R.id.activate_message);
        profitMessage = (TextView) findViewById(R.id.profit_message);
        legalText = (TextView) findViewById(R.id.legal_text);
        activateButton = (CompositeButton) findViewById(R.id.activate_button);
        manageCardsButton = (FlatButton) findViewById(R.id.manage_cards_button);
        manageCardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RewardsCtaDetailsPresenter) presenter).onManageCardsClicked();
            }
        });
        PresenterFactory maker = AppData.instance().presenterFactory();
        // A null bundle means a fresh launch, so the model comes from the intent; otherwise it is
        // restored from the saved state.
        RewardsCtaDetailsViewModel viewModel = bundle == null ?
                ActivityIntentFactory.viewModelFromIntent(getIntent()) :
                RewardsCtaDetailsViewModel.fromBundle(bundle);
        presenter = maker.createCtaDetailsPresenter(this, viewModel, this, getYelpLifecycle(),
                getResources().getConfiguration().locale);
        // Registers the presenter with the base activity.
        setPresenter(presenter);

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RewardsCtaDetailsPresenter) presenter).close();
            }
        });

        // Called last, after every view field and listener is set, so any view callback made
        // during start finds bound views.
        presenter.start();
    }

    @Override
    public void finishWithResult(int resultCode, RewardsCtaDetailsResult rewardsCtaDetailsActivityResult) {
        // The result object is turned into the result intent before the activity finishes.
        setResult(resultCode, rewardsCtaDetailsActivityResult.toIntent());
        finish();
    }
}
