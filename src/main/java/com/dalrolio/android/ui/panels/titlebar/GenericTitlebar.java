/*
 * Builds a header bar with a title, a home button and optional left and right buttons, all
 * configured from styled attributes. The constructor hands YelpViewMaker a map pairing key 4 with
 * the titlebar layout, then looks up the children by id and runs applyAttributes, which subclasses
 * can override to add their own setup. Each setup step skips a view whose id was not found. After
 * construction, setTitle changes the text and switches to a long-title appearance past a character
 * threshold, and the getters give callers the views for listeners or spans.
 */
package com.dalrolio.android.ui.panels.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.SlightlyLessBrokenLinearLayout;
import com.dalrolio.android.ui.util.YelpViewMaker;
import com.dalrolio.android.util.NavigationUtil;

/** This class acts as a generic header with a title and an optional left and a right button. */
public class GenericTitlebar extends SlightlyLessBrokenLinearLayout {
    
    private TextView mTitleText;
    private Button mRightButton;
    private Button mLeftButton;
    private View mHomeButton;
    /**
     * The id of the text appearance applied to the title when the title text is long.
     */
    private final int mTitleTextLongAppearance;

    /**
     * Titles longer than this many characters get the long appearance: a 26-character title
     * switches, a 25-character one keeps its style, and a later shorter title does not switch
     * back.
     */
    int SMALL_TEXT_THRESHOLD = 25;

    public GenericTitlebar(Context context) {
        this(context, null, R.attr.titlebarStyle);
    }

    public GenericTitlebar(Context context, AttributeSet attrSet) {
        this(context, attrSet, R.attr.titlebarStyle);
    }

    public GenericTitlebar(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        
        SparseIntArray map =new SparseIntArray();
        map.put(4, R.layout.panel_titlebar);
        YelpViewMaker.initViewGroup(this, context, attrSet, defStyle, map);

        TypedArray typed = context.obtainStyledAttributes(attrSet, R.styleable.GenericTitlebar, defStyle,
                R.style.GenericTitlebar);

        // These lookups run after initViewGroup; findViewById returns null for an absent id, which
        // is why each setup method checks its view first.
        mTitleText = (TextView) findViewById(R.id.title);
        mHomeButton = findViewById(R.id.home_button);
        mRightButton = (Button) findViewById(R.id.right_button);
        mLeftButton = (Button) findViewById(R.id.left_button);
        
        // Read here because setTitle needs it after the TypedArray has been recycled.
        mTitleTextLongAppearance = typed.getResourceId(8, R.style.TextAppearance);

        applyAttributes(typed);
        typed.recycle();
    }
    
    protected void setupRightButton(TypedArray typed) {
        if (mRightButton != null) {
            final int minWidth = typed.getDimensionPixelSize(4, 0);
            final int buttonTextId = typed.getResourceId(7, R.style.TextAppearance);
            mRightButton.setMinimumWidth(minWidth);
            mRightButton.setTextAppearance(getContext(), buttonTextId);
            // The button starts hidden, unclickable and unfocusable; only a non-empty text at
            // index 2 makes it visible, and setting the text leaves it unclickable until a click
            // listener is attached.
            mRightButton.setVisibility(View.INVISIBLE);
            mRightButton.setClickable(false);
            mRightButton.setFocusable(false);
            final CharSequence text = typed.getString(2);
            if(!TextUtils.isEmpty(text) && mRightButton != null) {
                mRightButton.setText(text);
                mRightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setupLeftButton(TypedArray typed) {
        if(mLeftButton != null) {
            // getText keeps any styling in the attribute's text, unlike the getString used for the
            // title and right button; non-empty text shows this button and removes the home button
            // from the layout with GONE.
            final CharSequence text = typed.getText(3);
            if(!TextUtils.isEmpty(text)) {
                mLeftButton.setText(text);
                mLeftButton.setVisibility(View.VISIBLE);
                mHomeButton.setVisibility(View.GONE);
            }

            int buttonTextId = typed.getResourceId(7, R.style.TextAppearance);
            mLeftButton.setTextAppearance(getContext(), buttonTextId);

            int minWidth = typed.getDimensionPixelSize(4, 0);
            mLeftButton.setMinimumWidth(minWidth);
        }
    }

    protected void setupHomeButton(TypedArray typed) {
        if(mHomeButton != null) {
            int minWidth = typed.getDimensionPixelSize(4, 0);
            mHomeButton.setMinimumWidth(minWidth);
            mHomeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.launchHome(v.getContext());
                }
            });
            // Attribute 5 set to true hides the home button with INVISIBLE, so it still keeps its
            // width; the false default shows it.
            mHomeButton.setVisibility(typed.getBoolean(5, false) ? View.INVISIBLE : View.VISIBLE);
        }
    }
    
    protected void setupTitleText(TypedArray typed) {
        if(mTitleText != null) {
            // Hidden first so that an absent or empty title attribute shows no empty text area.
            mTitleText.setVisibility(View.GONE);
            int titleTextId = typed.getResourceId(6, R.style.TextAppearance);
            mTitleText.setTextAppearance(getContext(), titleTextId);

            final CharSequence text = typed.getString(1);
            if(!TextUtils.isEmpty(text)) {
                mTitleText.setText(text);
                mTitleText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Allows for customization, after the xml attributes have been read in.
     * @param typed Values read in from the XML.
     */
    protected void applyAttributes(TypedArray typed) {
        // Home runs before left so that the left button's GONE on the home button overrides the
        // visibility chosen in setupHomeButton.
        setupHomeButton(typed);
        setupTitleText(typed);
        setupRightButton(typed);
        setupLeftButton(typed);
    }
    
    /**
     * Set the title text for this view
     * @param resId strings.xml resource id
     */
    public void setTitle(int resId) {
        if(mTitleText != null) {
            mTitleText.setText(resId);
            // The length is measured on the resolved string, so the same threshold applies as in
            // the CharSequence overload.
            if(getContext().getString(resId).length() > SMALL_TEXT_THRESHOLD) {
                mTitleText.setTextAppearance(getContext(), mTitleTextLongAppearance);
            }
            mTitleText.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Set the title text for this view
     * @param text The title text.
     */
    public void setTitle(final CharSequence text) {
        if(mTitleText != null) {
            mTitleText.setText(text);
            if(text.length() > SMALL_TEXT_THRESHOLD) {
                mTitleText.setTextAppearance(getContext(), mTitleTextLongAppearance);
            }
            mTitleText.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * @return The view containing the title text.
     * If the title needs to be given a {@link android.text.SpannableString}, you can use this
     * method to do so. 
     */
    public TextView getTitleText() {
        return mTitleText;
    }
    
    /**
     * @return The right button.
     */
    public Button getRightButton() {
        // Null when the layout has no view with the right_button id.
        return mRightButton;
    }
    
    /**
     * @return The left button.
     */
    public Button getLeftButton() {
        return mLeftButton;
    }
    
}
