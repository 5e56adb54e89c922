/*
 * Builds an award banner by inflating its layout through YelpViewMaker. It then styles the left
 * text, right text, icon and background from the AwardBanner attributes, and exposes only the
 * right text for later change.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.YelpViewMaker;

/**
 * An award banner composed of an icon, a left line of text, and a right line of text.
 */
public class AwardBanner extends RelativeLayout {

    public AwardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        SparseIntArray viewsToLayouts = new SparseIntArray();
        // Pairs the yelpLayout attribute with award_banner. initViewGroup must run before the
        // findViewById calls below, which expect this layout's child ids.
        viewsToLayouts.put(R.styleable.YelpView_yelpLayout, R.layout.award_banner);
        YelpViewMaker.initViewGroup(this, context, attrs, defStyle, viewsToLayouts);

        // defStyle is passed both as the style attribute and as the default style resource.
        TypedArray customAttrView = getContext().obtainStyledAttributes(attrs, R.styleable.AwardBanner,
                defStyle, defStyle);
        // One color is used for both texts. It is set after each setTextAppearance call so that a
        // color from the appearance style cannot replace it.
        int textColor = customAttrView.getColor(R.styleable.AwardBanner_awardTextColor,
                getResources().getColor(R.color.black_regular_interface));
        TextView leftText = (TextView)findViewById(R.id.award_banner_left_text);
        int leftTextStyle = customAttrView.getResourceId(R.styleable.AwardBanner_awardLeftTextStyle, 0);
        leftText.setTextAppearance(context, leftTextStyle);
        leftText.setTextColor(textColor);
        String leftTextValue = customAttrView.getString(R.styleable.AwardBanner_awardLeftText);
        // The left text is parsed as HTML, so it can carry inline markup, and a missing attribute
        // clears it. The right text is set as plain text.
        leftText.setText(leftTextValue != null ? Html.fromHtml(leftTextValue) : null);

        TextView rightText = (TextView)findViewById(R.id.award_banner_right_text);
        int rightTextStyle = customAttrView.getResourceId(R.styleable.AwardBanner_awardRightTextStyle, 0);
        rightText.setTextAppearance(context, rightTextStyle);
        rightText.setTextColor(textColor);
        rightText.setText(customAttrView.getString(R.styleable.AwardBanner_awardRightText));

        ImageView icon = (ImageView)findViewById(R.id.award_banner_icon);
        int iconId = customAttrView.getResourceId(R.styleable.AwardBanner_awardIcon, 0);
        icon.setImageResource(iconId);
        // Only the bottom padding can be overridden. Without the attribute it keeps its current
        // value, and the other sides are never changed.
        int iconPaddingBottom = customAttrView.getDimensionPixelSize(
                R.styleable.AwardBanner_awardIconPaddingBottom, icon.getPaddingBottom());
        icon.setPadding(icon.getPaddingLeft(), icon.getPaddingTop(), icon.getPaddingRight(), iconPaddingBottom);

        View background = findViewById(R.id.award_banner_background);
        int backgroundId = customAttrView.getResourceId(R.styleable.AwardBanner_awardBackground, 0);
        // A missing attribute yields 0, and setBackgroundResource treats 0 as removing the
        // background.
        background.setBackgroundResource(backgroundId);

        // The TypedArray has to be recycled after the last read.
        customAttrView.recycle();
    }

    /**
     * Looks the view up again on every call instead of keeping a reference.
     */
    public void setRightText(String text) {
        ((TextView)findViewById(R.id.award_banner_right_text)).setText(text);
    }
}
