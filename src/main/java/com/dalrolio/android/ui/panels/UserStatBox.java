/*
 * A stat tile showing an icon, a title and a count, whose look and clickability follow the count.
 * The constructor builds the children through YelpViewMaker, then reads the icon and title from
 * the UserStatBox styled attributes, with userStatBoxStyle as the default style. setCount later
 * recolours the text and turns interaction on or off.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.SlightlyLessBrokenLinearLayout;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.ui.util.YelpViewMaker;

public class UserStatBox extends SlightlyLessBrokenLinearLayout {
    private TextView mTitle;
    private TextView mCount;
    private ImageView mIcon;

    public UserStatBox(Context context) {
        this(context, null);
    }

    public UserStatBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.userStatBoxStyle);
    }

    public UserStatBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SparseIntArray layoutIds = new SparseIntArray();
        layoutIds.put(4, R.layout.panel_user_stat_box);
        YelpViewMaker.initViewGroup(this, context, attrs, defStyle, layoutIds);
        // The TypedArray is recycled at the end of this constructor.
        TypedArray a = context.obtainStyledAttributes(
            attrs,
            R.styleable.UserStatBox,
            defStyle,
            defStyle);

        // These lookups come after initViewGroup, which must have put the child views in place for
        // them to be found.
        mTitle = (TextView) findViewById(R.id.title);
        mCount = (TextView) findViewById(R.id.count);
        mIcon = (ImageView) findViewById(R.id.icon);

        int icon = a.getResourceId(R.styleable.UserStatBox_userStatBox_icon, 0);
        // A resource id of 0 means the attribute was not given, so the icon from the layout stays.
        if (icon != 0) {
            setIcon(icon);
        }

        setTitle(a.getText(R.styleable.UserStatBox_userStatBox_title));
        // Recycled only after both attributes are read; reading from a after this line is not
        // allowed.
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setCount(int count) {
        mCount.setText(String.valueOf(count));
        // A zero count greys both texts and makes the box neither clickable nor focusable. Any
        // other value, negatives included, restores black text and interaction.
        if (0 == count) {
            UtilUI.setTextColorResource(mCount, R.color.text_light);
            UtilUI.setTextColorResource(mTitle, R.color.text_light);
            setClickable(false);
            setFocusable(false);
        } else {
            UtilUI.setTextColorResource(mCount, android.R.color.black);
            UtilUI.setTextColorResource(mTitle, android.R.color.black);
            setClickable(true);
            setFocusable(true);
        }
    }

    public void setIcon(int icon) {
        mIcon.setImageResource(icon);
    }
}
