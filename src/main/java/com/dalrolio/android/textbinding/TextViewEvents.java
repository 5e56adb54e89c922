package com.dalrolio.android.textbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dalrolio.android.observables.ValueObservable;
import com.dalrolio.android.textevents.TextChangeEvent;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

/** A text view's changes as streams. */
public final class TextViewEvents {
    private TextViewEvents() {
    }

    /** The text now, then the text after each change, until the subscription is disposed. */
    public static ValueObservable<TextChangeEvent> afterTextChangeEvents(final TextView view) {
        return new ValueObservable<TextChangeEvent>() {
            @Override
            protected TextChangeEvent getValue() {
                return new TextChangeEvent(view, view.getEditableText());
            }

            @Override
            protected void subscribeToChanges(final Observer<? super TextChangeEvent> observer) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        observer.onNext(new TextChangeEvent(view, s));
                    }
                };
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.removeTextChangedListener(watcher);
                    }
                });
                view.addTextChangedListener(watcher);
            }
        };
    }
}
