/*
 * Shows the end of a business claim, as a promotion, a status or a retry screen, by acting as the
 * view half of a presenter. onCreate builds a ClaimSuccessModel, gets a presenter from the
 * injector component and starts it; the presenter then drives this activity through the
 * ClaimSuccessView calls. showLayout must run before setTitleText, showPromotion or showStatus,
 * because only showLayout sets the content view and assigns the text and image fields they write
 * to. Button taps go back to the presenter through the three click listeners.
 */
package com.dalrolio.android.ui.activities.bizclaim.complete;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.model.app.BusinessClaimPromotion;
import com.dalrolio.android.model.bizclaim.app.ClaimSuccessModel;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.tint.ImageTinter;
import com.dalrolio.android.utils.ClaimUtils;

import java.text.DateFormat;
import java.util.Locale;

public class ActivityBizClaimSuccess extends YelpActivity
        implements ClaimSuccessContract.ClaimSuccessView {

    private ClaimSuccessContract.ClaimSuccessPresenter presenter;
    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    private ImageView promoImageView;
    private ImageView logoImageView;

    /**
     * The three listeners call the presenter field, so they may only fire after onCreate has
     * assigned it; showLayout is what attaches them to buttons.
     */
    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onPrimaryClicked();
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onRetryClicked();
        }
    };

    private View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onSecondaryClicked();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ClaimSuccessModel model;
        // A first launch reads the model from the launching intent; a recreated activity reads it
        // back from its saved state.
        if (null == savedInstanceState) {
            model = ClaimSuccessModel.fromIntent(getIntent());
        } else {
            model = ClaimSuccessModel.fromBundle(savedInstanceState);
        }
        // Checked again on every creation rather than restored, so the flag follows whether the
        // business app is installed at that moment.
        model.bizAppInstalled = ClaimUtils.isBizAppInstalled(getPackageManager());

        presenter = BizClaimInjector.Holder.getComponent().createPresenter(this, model);

        setPresenter(presenter);

        // Starts only after setPresenter, so the presenter is registered with the activity before
        // it begins calling back into this view.
        presenter.start();

        setResult(R.id.claim_result);
    }

    @Override
    public final void showMessage(String message) {
        AppData.instance().getMessenger().showMessage(message);
    }

    @Override
    public final void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public final void showPromotion(BusinessClaimPromotion promotion, boolean isYB) {
        promoImageView.setVisibility(View.VISIBLE);
        String endDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                .format(promotion.getEndDate());
        String title = promotion.getTitle();
        subtitleView.setText(getString(isYB ? R.string.claim_promotion_title_yb : R.string.claim_promotion_title, title));
        detailView.setText(getString(promotion.getType() == BusinessClaimPromotion.PromotionType.BONUS_ADS
                ? R.string.claim_bonus_ads_detail : R.string.claim_promotion_detail, title, endDate));
    }

    @Override
    public final void showStatus(boolean success) {
        logoImageView.setVisibility(View.VISIBLE);
        if (success) {
            subtitleView.setText(R.string.claim_success_status_title);
        } else {
            subtitleView.setText(R.string.claim_pending_status_title);
        }
        detailView.setText(R.string.claim_status_detail);
    }

    @Override
    public final void showLayout(boolean error) {
        if (error) {
            setContentView(R.layout.activity_biz_claim_success_single);
            final View root = findViewById(R.id.single_action_button);
            root.setOnClickListener(retryClickListener);
        } else {
            setContentView(R.layout.activity_biz_claim_success);

            findViewById(R.id.primary_button).setOnClickListener(primaryClickListener);
            findViewById(R.id.secondary_button).setOnClickListener(
                    secondaryClickListener);
        }

        ((ImageView) findViewById(R.id.header_image)).setImageDrawable(
                ImageTinter.tint(ContextCompat.getDrawable(this, R.drawable.claim_header_image),
                        ContextCompat.getColor(this, R.color.header_tint)));

        // Reassigned on every call, because each setContentView replaces the old view tree.
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        detailView = (TextView) findViewById(R.id.detail);
        promoImageView = (ImageView) findViewById(R.id.promotion_image);
        logoImageView = (ImageView) findViewById(R.id.logo_image);

        setTitle("");
        showLogoInToolbar();
    }

    @Override
    public final void openSupport() {
        ClaimUtils.openSupport(this);
    }

    @Override
    public final void openHelpCenter() {
        ClaimUtils.openHelpCenter(this);
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

}
