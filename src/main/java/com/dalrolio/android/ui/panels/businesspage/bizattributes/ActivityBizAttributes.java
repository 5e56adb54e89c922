/*
 * Attribute panel shown after a check-in, acting as the passive view for a BizAttributesPresenter.
 * onCreate builds the presenter from intent extras and AppData services, starts it, and routes
 * close, dismiss and alert taps to it; onStop stops it. The presenter drives the show* methods,
 * each of which builds one content view and hands it to showContent, which replaces the frame's
 * single child and sets the subtitle. Option and write-review taps go through showStatusThenRun,
 * which shows a status line and fades the content out before calling back into the presenter.
 */
package com.dalrolio.android.ui.panels.businesspage.bizattributes;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.model.bizpage.app.AttributeItem;
import com.dalrolio.android.model.bizpage.app.CheckinBusinessInfo;
import com.dalrolio.android.model.network.AttributeOption;
import com.dalrolio.android.model.network.AttributeGroup;
import com.dalrolio.android.R;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.AnimationDurations;
import com.dalrolio.android.ui.widgets.SpannableFrameLayout;
import com.dalrolio.android.ui.widgets.SpannedTextView;
import com.dalrolio.android.ui.widgets.WidgetSpan;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.ui.widgets.LeftDrawableButton;
import com.dalrolio.android.widgets.TwoTierButton;

public class ActivityBizAttributes extends YelpActivity implements BizAttributesContract.BizAttributesView {

    /**
     * Created in onCreate, then used by every click handler and by onStop.
     */
    private BizAttributesContract.BizAttributesPresenter presenter;

    private FrameLayout contentFrame;
    private LinearLayout contentContainer;

    private TextView statusText;
    private TextView subtitleView;

    private MessageAlertBox alertBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_attributes);

        // initializing the presenter
        final Intent intent = getIntent();
        // Built from the checkin_id and business_name extras; an absent extra becomes null.
        CheckinBusinessInfo checkinBizInfo = new CheckinBusinessInfo(intent.getStringExtra("checkin_id"), intent.getStringExtra("business_name"));
        AppData.instance();
        ResourceProvider resourceProvider = getResourceProvider();
        presenter = new BizAttributesPresenterImpl(SchedulerProvider.get(), this, checkinBizInfo, AppData.instance().getDataRepository(), AppData.instance().getMetricsManager(), AppData.instance().getApplicationSettings(), AppData.instance().getLoginManager(), this, AppData.instance().getSettings(), Features.video_capture, resourceProvider, AppData.instance().getLocationService(), SchedulerProvider.get());
        setPresenter(presenter);
        presenter.start();

        // The business name from the same extras becomes the window title.
        setTitle(checkinBizInfo.getBusinessName());

        // Closing is left to the presenter, which calls close back with or without animation.
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCloseClicked();
            }
        });
        // A tap outside the panel is handled the same as the close button.
        findViewById(R.id.dismiss_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCloseClicked();
            }
        });

        findViewById(R.id.attributes_panel).startAnimation(AnimationUtils.loadAnimation(this, R.anim.attributes_panel_enter));
        alertBox = (MessageAlertBox) findViewById(R.id.alert_box);
        alertBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAlertClicked();
            }
        });

        subtitleView = (TextView) findViewById(R.id.subtitle);
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        statusText = (TextView) findViewById(R.id.status_text);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with presenter.start in onCreate.
        presenter.stop();
    }

    @Override
    public void close(boolean animate) {
        // When animate is set, the panel fades out over 250 ms and finish waits for the animation
        // to end; otherwise the activity finishes at once.
        if (animate) {
            AnimationDurations.fadeOut(findViewById(R.id.attributes_panel), 250, false, new AnimationDurations.AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void showOptions(AttributeGroup attribute, boolean animate) {
        WidgetSpan options = new WidgetSpan(this);
        // Each option gets an equal share of the row, for example 0.25 each for four options; with
        // no options the float division gives Infinity, and the loop then adds nothing.
        float weight = 1f/ attribute.getOptions().size();

        for (final AttributeOption option : attribute.getOptions()) {
            View optionView;

            // An option without an action is plain text; one with an action becomes a two-line
            // button with the action as its subtitle.
            if (option.getAction() == null) {
                optionView = new SpannedTextView(getActivity(), null, R.attr.attributeOptionTextStyle);
                // Three or fewer options use the normal text style, and four or more use the small
                // one so the labels fit.
                int optionStyle = attribute.getOptions().size() < 4 ? R.style.AttributeOptionText : R.style.AttributeOptionTextSmall;
                ((SpannedTextView) optionView).setTextAppearance(getActivity(), optionStyle);
                ((SpannedTextView) optionView).setText(option.getLabel());
            } else {
                optionView = new TwoTierButton(getActivity(), null, R.attr.attributeOptionButtonStyle);
                ((TwoTierButton) optionView).setTitle(option.getLabel());
                ((TwoTierButton) optionView).setSubtitle(option.getAction());
                ((TwoTierButton) optionView).titleView.setTextAppearance(getActivity(), R.style.AttributeOptionText);
                ((TwoTierButton) optionView).subtitleView.setTextAppearance(getActivity(), R.style.AttributeOptionSubtext);
            }

            optionView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.attribute_option_min_height));
            // Zero width plus weight splits the row evenly, whatever the label lengths.
            optionView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option's status text is shown and the content is faded out before the
                    // presenter hears of the choice.
                    showStatusThenRun(option.getStatusText(), new Runnable() {
                        @Override
                        public void run() {
                            presenter.onOptionSelected(option);
                        }
                    });
                }
            });
            options.addView(optionView);
        }
        // The group's footer becomes the subtitle.
        showContent(options, attribute.getFooter(), animate);
    }

    @Override
    public void showEmpty(String suffix, boolean animate) {
        // The frame is passed only to resolve layout params; showContent does the actual
        // attaching.
        View nullView = getActivity().getLayoutInflater().inflate(R.layout.biz_attributes_empty, contentFrame, false);
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is notified first, and then the activity closes itself without
                // waiting for close.
                presenter.onEmptyClicked();
                finish();
            }
        });
        showContent(nullView, suffix, animate);
    }

    @Override
    public void setAlertText(String s) {
        // Alert text is parsed as HTML, so markup in the string is rendered.
        alertBox.setTitle(Html.fromHtml(s));
    }

    @Override
    public void setAlertSubtext(String s) {
        alertBox.setSubtitle(Html.fromHtml(s));
    }

    @Override
    public void setAlertStyle(int styleRes) {
        alertBox.setAlertType(styleRes);
    }

    @Override
    public void showReview(String suffix, boolean animate, final AttributeItem item, final boolean shouldShare) {
        View review = getActivity().getLayoutInflater().inflate(R.layout.biz_attributes_review, contentFrame, false);
        TextView title = (TextView) review.findViewById(R.id.review_title);
        SpannedTextView read = (SpannedTextView) review.findViewById(R.id.read_reviews);
        SpannedTextView write = (SpannedTextView) review.findViewById(R.id.write_review);

        title.setText(item.getTitle());
        read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onItemClicked(item);
            }
        });
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the sharing wording when shouldShare is set.
                int statusRes = R.string.write_review_status;
                if (shouldShare) {
                    statusRes = R.string.write_review_share_status;
                }
                showStatusThenRun(getResources().getString(statusRes), new Runnable() {
                    @Override
                    public void run() {
                        presenter.onReviewClicked();
                    }
                });
            }
        });

        showContent(review, suffix, animate);
    }

    @Override
    public void showNotice(String suffix, boolean animate, String checkinName, boolean viewOnly) {
        subtitleView.setText(Html.fromHtml(getString(R.string.checkin_notice_subtitle, checkinName)));
        View notice = getActivity().getLayoutInflater().inflate(R.layout.biz_attributes_notice, contentFrame, false);
        // In view-only mode the button keeps the label from its layout.
        if (!viewOnly) {
            ((LeftDrawableButton) notice.findViewById(R.id.notice_button)).setLabel(getString(R.string.notice_button_label));
        }
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNoticeClicked();
            }
        });
        showContent(notice, suffix, animate);
    }

    @Override
    public void showRating(String suffix, boolean animate, int rating) {
        SpannableFrameLayout ratingView = (SpannableFrameLayout) getLayoutInflater().inflate(R.layout.biz_attributes_rating, contentFrame, false);
        StarsView stars = (StarsView) ratingView.findViewById(R.id.stars);
        // StarsView takes a double, so the whole-star rating is widened.
        stars.setRating((double) rating);
        stars.setOnRatingSelected(new Runnable() {
            @Override
            public void run() {
                presenter.onRatingClicked();
            }
        });

        showContent(ratingView, suffix, animate);
    }

    private void showContent(View content, String suffix, boolean animation) {
        // The container is shown again because showStatusThenRun leaves it INVISIBLE.
        contentContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps exactly one content view in the frame.
        contentFrame.removeAllViews();
        contentFrame.addView(content);
        subtitleView.setText(Html.fromHtml(suffix));
        if (animation) {
            // The fade-in runs only when requested; otherwise the new content appears at once.
            Animation animIn = AnimationDurations.createFadeIn(this, null);
            contentContainer.startAnimation(animIn);
        }
    }

    /**
     * Fades the content out while the status text stays, then hides the container and runs postRun
     * after AnimationDurations.DELAY_MS; the presenter's next show* call brings the container back
     * through showContent.
     */
    private void showStatusThenRun(String status, final Runnable postRun) {
        statusText.setText(status);
        Animation animOut = AnimationDurations.createFadeOut(this, new AnimationDurations.AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                contentContainer.setVisibility(View.INVISIBLE);
                // Posting through the container runs postRun on the UI thread after the delay, not
                // inside the animation callback.
                contentContainer.postDelayed(postRun, AnimationDurations.DELAY_MS);
            }
        });
        contentContainer.startAnimation(animOut);
    }

    @Override
    public Iri getIri() {
        return null;
    }
}
