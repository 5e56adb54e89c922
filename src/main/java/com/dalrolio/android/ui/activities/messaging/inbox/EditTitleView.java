/*
 * A title row that switches between a read-only TextView and an EditText with confirm and cancel
 * buttons. initViews inflates the layout into this view and wires the edit, confirm and cancel
 * buttons and a TextWatcher to listener objects built with this view. It then starts in display
 * mode. The static helpers take the view as an argument instead of using this. setTitle fills both
 * the label and the field.
 */
package com.dalrolio.android.ui.activities.messaging.inbox;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.inbox.CancelClickListener;
import com.dalrolio.android.inbox.ConfirmClickListener;
import com.dalrolio.android.inbox.EditClickListener;
import com.dalrolio.android.inbox.TextChangeListener;
import com.dalrolio.parcelgen.R;

public class EditTitleView extends LinearLayout {
    public ImageButton mCancelButton;
    public ImageButton mConfirmButton;
    public ImageButton mEditButton;
    public EditText mEditText;
    public TitleEditListener mListener;
    public TextView mTitleView;
    /**
     * Stays -1 until setEditIndex is called; getEditIndex returns it.
     */
    public int mIndex = -1;

    /**
     * Declares no methods here; setListener stores it and getListener returns it.
     */
    public interface TitleEditListener {
    }

    /**
     * Field initializers run before each constructor's call to initViews, so these listeners exist
     * when the buttons are wired.
     */
    public final OnClickListener mConfirmClickListener = new ConfirmClickListener(this);
    public final OnClickListener mCancelClickListener = new CancelClickListener(this);
    public final OnClickListener mEditClickListener = new EditClickListener(this);
    public final TextWatcher mTextWatcher = new TextChangeListener(this);
    public View mDisplayContainer;
    public View mEditContainer;

    public EditTitleView(Context context) {
        super(context);
        initViews();
    }

    public EditTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public static EditText getEditText(EditTitleView view) {
        return view.mEditText;
    }

    public static TitleEditListener getListener(EditTitleView view) {
        return view.mListener;
    }

    public static int getEditIndex(EditTitleView view) {
        return view.mIndex;
    }

    public final void initViews() {
        inflate(getContext(), 2131558927, this);
        this.mDisplayContainer = findViewById(R.id.titleDisplayContainer);
        this.mEditContainer = findViewById(R.id.titleEditContainer);
        this.mTitleView = (TextView) findViewById(R.id.title);
        this.mEditText = (EditText) findViewById(R.id.titleEditText);
        this.mEditContainer = findViewById(R.id.titleEditContainer);
        this.mEditButton = (ImageButton) findViewById(R.id.title_edit_button);
        this.mConfirmButton = (ImageButton) findViewById(R.id.confirm_edit_button);
        this.mCancelButton = (ImageButton) findViewById(R.id.cancel_edit_button);
        this.mEditButton.setOnClickListener(this.mEditClickListener);
        this.mConfirmButton.setOnClickListener(this.mConfirmClickListener);
        this.mCancelButton.setOnClickListener(this.mCancelClickListener);
        // Starts with the edit container gone and the keyboard hidden.
        showDisplayMode();
        this.mEditText.addTextChangedListener(this.mTextWatcher);
    }

    public void setEditIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Sets both views so that both show the same text. Because the watcher is attached in
     * initViews, this also notifies it.
     */
    public void setTitle(String title) {
        this.mTitleView.setText(title);
        this.mEditText.setText(title);
    }

    public final InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService("input_method");
    }

    public void setListener(TitleEditListener listener) {
        this.mListener = listener;
    }

    /**
     * Hides the keyboard using the edit field's window token, with no flags.
     */
    public void showDisplayMode() {
        this.mDisplayContainer.setVisibility(View.VISIBLE);
        this.mEditContainer.setVisibility(View.GONE);
        ((InputMethodManager) getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(this.mEditText.getWindowToken(), 0);
    }

    /**
     * Copies the shown title into the field, which discards any unconfirmed typing, then puts the
     * caret at the end. For example, "Kitchen" puts it at 7. Focus is requested before
     * showSoftInput because the keyboard needs a focused view.
     */
    public static void showEditMode(EditTitleView view) {
        view.mDisplayContainer.setVisibility(View.GONE);
        view.mEditContainer.setVisibility(View.VISIBLE);
        view.mEditText.setFocusableInTouchMode(true);
        view.mEditText.requestFocus();
        view.mEditText.setText(view.mTitleView.getText());
        EditText editText = view.mEditText;
        editText.setSelection(editText.length());
        view.getInputMethodManager().showSoftInput(view.mEditText, 0);
    }

    public static void setConfirmEnabled(EditTitleView view, boolean enabled) {
        view.mConfirmButton.setEnabled(enabled);
        // A disabled button is drawn at half opacity (0.5) and an enabled one fully opaque (1.0).
        view.mConfirmButton.setAlpha(enabled ? 1.0f : 0.5f);
    }
}
