package com.dalrolio.android.textevents;

import android.text.Editable;
import android.widget.TextView;

/** A text view's text after a change. */
public class TextChangeEvent {
    public final TextView view;
    public final Editable text;

    public TextChangeEvent(TextView view, Editable text) {
        this.view = view;
        this.text = text;
    }
}
