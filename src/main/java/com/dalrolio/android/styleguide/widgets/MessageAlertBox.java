/*
 * Inflates a fixed layout into this frame, then reads the styled attributes to fill its parts: a
 * background on the padding view, the arrow image and tint, an optional icon, and a title and
 * subtitle with their colours. An empty text or a zero icon resource hides the matching view, so
 * it takes no space. The arrow's visibility follows whether the box is clickable, and it is
 * updated each time a click listener is set. The public setters change the title, subtitle, icon
 * or background after construction, using the same hide-when-empty rule.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;

/**
 * Message Alert is a container for a message with an optional icon, title and subtitle.
 * <p/>
 * The arrow is only shown while the box is clickable.
 */
@Deprecated
public class MessageAlertBox extends FrameLayout {

    /**
     * Carries the box background, both from the background attribute and from setAlertType.
     */
    public final View paddingView;
    public final ImageView arrowView;
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;

    public MessageAlertBox(Context context, AttributeSet attrs) {
        // Passing the messageAlertBoxStyle theme attribute lets a theme supply defaults for boxes
        // declared in layouts.
        this(context, attrs, R.attr.messageAlertBoxStyle);
    }

    public MessageAlertBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, so the findViewById calls below only find their
        // views after this line.
        inflate(context, R.layout.asg_message_alert_box, this);

        paddingView = findViewById(R.id.padding);
        icon = ((ImageView) findViewById(R.id.icon));
        title = ((TextView) findViewById(R.id.title));
        subtitle = ((TextView) findViewById(R.id.subtitle));
        arrowView = ((ImageView) findViewById(R.id.arrow));

        // Get custom attrs
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MessageAlertBox, defStyleAttr, defStyleAttr);

        // Resources
        final Resources res = getResources();

        // Background
        int backgroundRes = styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_background, 0);
        // A zero id means the attribute is absent, so the background from the inflated layout is
        // kept.
        if(backgroundRes != 0) {
            paddingView.setBackgroundResource(backgroundRes);
        }

        // Arrow icon
        arrowView.setImageResource(styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_arrow, R.drawable.chevron_android_24x24));

        // Arrow tint
        final int arrowTintRes = styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_arrowTint, 0);
        // Without a tint attribute, the arrow keeps the drawable's own colours.
        if(arrowTintRes != 0) {
            arrowView.setColorFilter(res.getColor(arrowTintRes));
        }

        // Icon
        final int iconRes = styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_icon, 0);

        // A given icon is drawn centred and unscaled, with the small gap as padding on every side.
        if(iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setScaleType(ImageView.ScaleType.CENTER);
            int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.default_small_gap_size);
            icon.setPadding(padding, padding, padding, padding);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        // Icon tint
        final int iconTintRes = styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_iconTint, 0);
        if(iconTintRes != 0) {
            icon.setColorFilter(res.getColor(iconTintRes));
        }

        // Title
        final int titleTintRes = styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_titleTint, R.color.gray_light_interface);
        // Without a title tint, the colour resource gray_light_interface is used.
        title.setTextColor(res.getColor(titleTintRes));
        final CharSequence titleRes = styledAttrs.getText(R.styleable.MessageAlertBox_messageAlertBox_title);
        // An empty or missing title clears the text and hides the view.
        if (TextUtils.isEmpty(titleRes)) {
            title.setText("");
            title.setVisibility(View.GONE);
        } else {
            title.setText(titleRes);
            title.setVisibility(View.VISIBLE);
        }

        // Subtitle
        final int subtitleTintRes = styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_subtitleTint, titleTintRes);
        // The subtitle's default tint is the title's resolved tint resource, so a custom title
        // tint also colours the subtitle unless the subtitle has its own.
        subtitle.setTextColor(res.getColor(subtitleTintRes));
        final CharSequence subtitleRes = styledAttrs.getText(R.styleable.MessageAlertBox_messageAlertBox_subtitle);
        if (TextUtils.isEmpty(subtitleRes)) {
            subtitle.setText("");
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(subtitleRes);
            subtitle.setVisibility(View.VISIBLE);
        }

        // Padding
        setPadding(0, 0, 0, 0);

        // Recycle custom attributes
        styledAttrs.recycle();
    }

    @Override
    public final void setOnClickListener(OnClickListener l) {
        // For a non-null listener the framework makes the view clickable; a null one only removes
        // the listener, so clickability is turned off here.
        super.setOnClickListener(l);

        if(l == null) {
            setClickable(false);
        }

        // After setOnClickListener(null), isClickable() is false and the arrow is GONE; with a
        // listener it is VISIBLE.
        arrowView.setVisibility(isClickable() ? View.VISIBLE : View.GONE);
    }

    /** The title; an empty one hides its line, as the title attribute does. */
    public void setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
        subtitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The background of an alert style (a {@code MessageAlertBox} style), as the layout's style gives it. */
    public void setAlertType(int styleRes) {
        // Reads the attributes from that style alone, without the theme or layout. Only its
        // background is applied, and a style without one leaves the current background.
        final TypedArray styledAttrs = getContext().obtainStyledAttributes(styleRes, R.styleable.MessageAlertBox);
        final int backgroundRes = styledAttrs.getResourceId(R.styleable.MessageAlertBox_messageAlertBox_background, 0);
        if (backgroundRes != 0) {
            paddingView.setBackgroundResource(backgroundRes);
        }
        styledAttrs.recycle();
    }

    /** The icon at the start of the box; 0 hides it. */
    public void setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        // A zero resource clears the image and also hides the icon view.
        icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
    }
}
