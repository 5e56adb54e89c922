/*
 * A compound view that switches between showing a title and editing it. initViews inflates the
 * layout, finds the child views and wires the three buttons and the text watcher; both
 * constructors call it, so the listeners can rely on the fields being set. Edit hides the display
 * row, copies the current title into the input and opens the keyboard. Accept copies the input
 * back to the title and discard leaves the title unchanged; both return to display mode and hide
 * the keyboard.
 */
package com.dalrolio.android.messaging.inbox;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;

public class EditTitleView extends LinearLayout {

    public TextView titleView;
    public ImageButton discardButton, acceptButton, editButton;
    public View displayTitleLayout;
    public View editTitleLayout;
    public EditText titleInput;
    // -1 means no length limit
    public final int maxLength = -1;

    public final OnClickListener acceptListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String input = titleInput.getText().toString();
            titleView.setText(input);
            titleInput.setText(input);
            showDisplayMode();
        }
    };

    public final OnClickListener discardListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showDisplayMode();
        }
    };

    public final OnClickListener editListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            displayTitleLayout.setVisibility(View.GONE);
            editTitleLayout.setVisibility(View.VISIBLE);
            titleInput.setFocusableInTouchMode(true);
            titleInput.requestFocus();
            // Reloading from the title on every edit means text left over from a discarded edit
            // never comes back, and the cursor is then placed after the last character.
            titleInput.setText(titleView.getText());
            titleInput.setSelection(titleInput.length());
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(titleInput, 0);
        }
    };

    public final TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Accept is disabled and drawn at half opacity while the input is empty, so an empty
            // title cannot be accepted: clearing every character dims it, and typing one character
            // restores it.
            boolean hasInput = s.length() > 0;
            acceptButton.setEnabled(hasInput);
            acceptButton.setAlpha(hasInput ? 1f : 0.5f);
            if (maxLength != -1) {
                if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                }
            }
        }
    };


    public EditTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public EditTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void showDisplayMode() {
        displayTitleLayout.setVisibility(View.VISIBLE);
        editTitleLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the input's window token, so it is dismissed whether or
        // not the input still has focus.
        imm.hideSoftInputFromWindow(titleInput.getWindowToken(),0);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.edit_title_view, this);
        displayTitleLayout = findViewById(R.id.display_title_layout);
        editTitleLayout = findViewById(R.id.edit_title_layout);
        titleView = (TextView) findViewById(R.id.title);
        titleInput = (EditText) findViewById(R.id.title_input);
        editTitleLayout = findViewById(R.id.edit_title_layout);

        editButton = (ImageButton) findViewById(R.id.edit);
        acceptButton = (ImageButton) findViewById(R.id.accept);
        discardButton = (ImageButton) findViewById(R.id.discard);

        editButton.setOnClickListener(editListener);
        acceptButton.setOnClickListener(acceptListener);
        discardButton.setOnClickListener(discardListener);

        // The view starts in display mode; the watcher is attached afterwards and first runs when
        // edit copies the title into the input, which sets accept's state for that title.
        showDisplayMode();
        titleInput.addTextChangedListener(titleWatcher);
    }
}
