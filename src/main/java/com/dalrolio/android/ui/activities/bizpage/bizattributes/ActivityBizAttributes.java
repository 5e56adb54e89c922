/*
 * Activity that walks a check-in through one question section at a time: option buttons, a star
 * rating, a review, an expandable row, or a text button. onCreate reads the check-in id and
 * business name from the intent and creates a presenter that drives the screen through the
 * BizAttributesView methods. Each add method builds a section view and passes it to showSection,
 * which swaps it into the single section container and sets the HTML title. Listeners are given
 * this activity, and the static helpers let them reach the presenter and content layout. They can
 * also slide the section out with a closing message before a runnable runs.
 */
package com.dalrolio.android.ui.activities.bizpage.bizattributes;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.attributes.AttributeGroup;
import com.dalrolio.android.attributes.AttributeOption;
import com.dalrolio.android.bizattributes.AlertClickListener;
import com.dalrolio.android.bizattributes.AnimationEndListener;
import com.dalrolio.android.bizattributes.AnimationRunnableListener;
import com.dalrolio.android.bizattributes.BackClickListener;
import com.dalrolio.android.bizattributes.BizAttributesPresenter;
import com.dalrolio.android.bizattributes.BizAttributesPresenterImpl;
import com.dalrolio.android.bizattributes.BizAttributesView;
import com.dalrolio.android.bizattributes.ExpandClickListener;
import com.dalrolio.android.bizattributes.HelpClickListener;
import com.dalrolio.android.bizattributes.OptionClickListener;
import com.dalrolio.android.bizattributes.RatingChangeListener;
import com.dalrolio.android.bizattributes.ReviewClickListener;
import com.dalrolio.android.bizattributes.ReviewPhotoClickListener;
import com.dalrolio.android.bizattributes.TextClickListener;
import com.dalrolio.android.checkins.CheckInInfo;
import com.dalrolio.android.checkins.ReviewInfo;
import com.dalrolio.android.helpers.AnimationHelper;
import com.dalrolio.android.appdata.PresenterFactory;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.widgets.SpannableFrameLayout;
import com.dalrolio.android.ui.widgets.SpannedTextView;
import com.dalrolio.android.ui.widgets.WidgetSpan;
import com.dalrolio.android.ui.widgets.LeftDrawableButton;
import com.dalrolio.android.widgets.TwoTierButton;

public class ActivityBizAttributes extends YelpActivity implements BizAttributesView {
    public MessageAlertBox alertBox;
    public LinearLayout contentLayout;
    public BizAttributesPresenter mPresenter;
    public TextView messageView;
    public FrameLayout sectionContainer;
    public TextView titleView;

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void addOptionsSection(AttributeGroup attributeGroup, boolean z) {
        WidgetSpan widgetSpan = new WidgetSpan(this);
        // Each option gets an equal share of the row weight. For example, 4 options give 0.25
        // each. An empty group adds no views.
        float size = 1.0f / attributeGroup.options.size();
        for (AttributeOption attributeOption : attributeGroup.options) {
            View spannedTextView;
            // Options without subtext become plain text cells, using a smaller bold font once
            // there are four or more options. Options with subtext become two-tier buttons.
            if (attributeOption.subtext == null) {
                spannedTextView = new SpannedTextView(getActivity(), null, R.attr.businessQuestionsAnswerStyle);
                ((SpannedTextView) spannedTextView).setTextAppearance(getActivity(), attributeGroup.options.size() >= 4 ? R.style.font02_bold : R.style.font03);
                ((SpannedTextView) spannedTextView).setText(attributeOption.text);
            } else {
                spannedTextView = new TwoTierButton(getActivity(), null, R.attr.twoTierOptionButtonStyle);
                ((TwoTierButton) spannedTextView).setTopText(attributeOption.text);
                ((TwoTierButton) spannedTextView).setBottomText(attributeOption.subtext);
                ((TwoTierButton) spannedTextView).getTopTextView().setTextAppearance(getActivity(), R.style.font03);
                ((TwoTierButton) spannedTextView).getBottomTextView().setTextAppearance(getActivity(), R.style.font05);
            }
            spannedTextView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.biz_attr_button_height));
            // Width 0 with height wrap_content (-2) lets the weight alone divide the row width
            // among the options.
            spannedTextView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, size));
            spannedTextView.setOnClickListener(new OptionClickListener(this, attributeOption));
            widgetSpan.addView(spannedTextView);
        }
        showSection(widgetSpan, attributeGroup.title, z);
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void addRatingSection(String str, boolean z, int i) {
        SpannableFrameLayout spannableFrameLayout = (SpannableFrameLayout) getLayoutInflater().inflate(R.layout.biz_attr_rating_section, this.sectionContainer, false);
        StarsView starsView = (StarsView) spannableFrameLayout.findViewById(R.id.stars_view);
        // The integer rating is widened to double for the stars view. User changes reach
        // RatingChangeListener.
        starsView.setRating((double) i);
        starsView.setOnRatingChangedListener(new RatingChangeListener(this));
        showSection(spannableFrameLayout, str, z);
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void addReviewSection(String str, boolean z, ReviewInfo reviewInfo, boolean z2) {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.biz_attr_review_section, this.sectionContainer, false);
        TextView textView = (TextView) inflate.findViewById(R.id.review_text);
        SpannedTextView spannedTextView = (SpannedTextView) inflate.findViewById(R.id.btn_change_review);
        SpannedTextView spannedTextView2 = (SpannedTextView) inflate.findViewById(R.id.btn_add_or_change_photo);
        textView.setText(reviewInfo.text);
        spannedTextView.setOnClickListener(new ReviewClickListener(this, reviewInfo));
        // z2 is passed through to the photo listener unchanged.
        spannedTextView2.setOnClickListener(new ReviewPhotoClickListener(this, z2));
        showSection(inflate, str, z);
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void addSection(String str, boolean z) {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.biz_attr_expandable_section, this.sectionContainer, false);
        inflate.setOnClickListener(new ExpandClickListener(this));
        showSection(inflate, str, z);
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void addTextSection(String str, boolean z, String str2, boolean z2) {
        // The message view is set here from the check-in message; showSection below sets the title
        // view with the section title.
        String string = getString(R.string.check_in_message, new Object[]{str2});
        this.messageView.setText(Html.fromHtml(string));
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.biz_attr_button_section, this.sectionContainer, false);
        // When z2 is false, the button's label is replaced with the send-photo string. Otherwise
        // the layout's own label stays.
        if (!z2) {
            ((LeftDrawableButton) inflate.findViewById(R.id.btn_alert)).setButtonText(getString(R.string.send_photo));
        }
        // The click listener sits on the whole inflated section, not only on the inner button.
        inflate.setOnClickListener(new TextClickListener(this));
        showSection(inflate, str, z);
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void dismissAnimated(boolean z) {
        // When animated, ll_content slides out over 250 ms and AnimationEndListener takes over
        // afterwards. Otherwise the activity finishes at once.
        if (z) {
            AnimationHelper.animateOut(findViewById(R.id.ll_content), 250, false, new AnimationEndListener(this));
        } else {
            finish();
        }
    }

    public static BizAttributesPresenter getPresenter(ActivityBizAttributes activity) {
        return activity.mPresenter;
    }

    public static LinearLayout getContentLayout(ActivityBizAttributes activity) {
        return activity.contentLayout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_biz_attributes);
        Intent intent = getIntent();
        // A missing extra yields null for that field.
        CheckInInfo checkInInfo = new CheckInInfo(intent.getStringExtra("checkin_id"), intent.getStringExtra("business_name"));
        this.mPresenter = ((PresenterFactory) AppData.getInstance().getPresenterFactory()).createBizAttributesPresenter(this, checkInInfo, this, getResourceProvider());
        setPresenter(this.mPresenter);
        // The presenter is created and started here, before the alert box, title, section
        // container and content layout are looked up below.
        this.mPresenter.onCreate();
        setTitle(checkInInfo.businessName);
        findViewById(R.id.btn_close).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_check_in_help_icon).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.ll_content).startAnimation(AnimationUtils.loadAnimation(this, R.anim.biz_attr_section_in));
        this.alertBox = (MessageAlertBox) findViewById(R.id.alert_box);
        this.alertBox.setOnClickListener(new AlertClickListener(this));
        this.messageView = (TextView) findViewById(R.id.tv_message);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_section);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.sectionContainer = (FrameLayout) findViewById(R.id.fl_section);
    }

    @Override
    public void onStop() {
        // The cast requires the factory to return a BizAttributesPresenterImpl. Any other
        // implementation throws ClassCastException here.
        super.onStop();
        ((BizAttributesPresenterImpl) this.mPresenter).onViewStopped();
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void setAlertIcon(int i) {
        // The alert box is only assigned in onCreate, so these setters need onCreate to have run.
        this.alertBox.setIconResource(i);
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void setAlertSubtext(String str) {
        // Subtitle and title strings are parsed as HTML, so markup in them is rendered rather than
        // shown as text.
        this.alertBox.setSubtitleText(Html.fromHtml(str));
    }

    @Override // com.dalrolio.android.bizattributes.BizAttributesView
    public void setAlertText(String str) {
        this.alertBox.setTitleText(Html.fromHtml(str));
    }

    public final void showSection(View view, String str, boolean z) {
        // 0 is View.VISIBLE, which reveals the content layout whenever any section is shown.
        this.contentLayout.setVisibility(0);
        // Clearing the container first means only the newest section is ever displayed.
        this.sectionContainer.removeAllViews();
        this.sectionContainer.addView(view);
        this.titleView.setText(Html.fromHtml(str));
        // The slide-in runs only when requested. Otherwise the section is replaced without
        // animation.
        if (z) {
            this.contentLayout.startAnimation(AnimationHelper.slideInAnimation(this, null));
        }
    }

    public static void showClosingTextRes(ActivityBizAttributes activity, int resId, Runnable runnable) {
        // Resolves the string resource and then behaves like showClosingMessage.
        activity.showClosingMessage(activity.getResources().getString(resId), runnable);
    }

    public static void showClosingText(ActivityBizAttributes activity, String str, Runnable runnable) {
        // Static form of showClosingMessage for callers holding only the activity. The text is set
        // as plain text, not HTML.
        activity.titleView.setText(str);
        activity.contentLayout.startAnimation(AnimationHelper.slideOutAnimation(activity, new AnimationRunnableListener(activity, runnable)));
    }

    // Shows the text and animates the section out, running the runnable afterwards.
    public final void showClosingMessage(String str, Runnable runnable) {
        this.titleView.setText(str);
        // The runnable runs only via AnimationRunnableListener, that is after the slide-out
        // animation ends.
        this.contentLayout.startAnimation(AnimationHelper.slideOutAnimation(this, new AnimationRunnableListener(this, runnable)));
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
