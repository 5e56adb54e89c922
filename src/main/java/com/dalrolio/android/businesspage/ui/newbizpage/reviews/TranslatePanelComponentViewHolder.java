/*
 * Renders a panel with a translate button and a count line for a set of reviews, and passes button
 * taps to a presenter. createView must run before bind, because bind uses the button, count view
 * and context that createView stores. bind picks a layout from the model's state: when translated
 * it shows a plural count and a wrap-sized button, and otherwise it hides the count and stretches
 * the button to the parent's width. Each tap sends the model's review and its current state to the
 * presenter.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.reviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.businesspage.R;

public class TranslatePanelComponentViewHolder extends ComponentViewHolder {
    private Button translateButton;
    private TextView countText;
    /**
     * Taken from the parent in createView and used by bind to look up strings and plurals.
     */
    private Context context;

    public enum TranslateState {
        ORIGINAL, TRANSLATING, TRANSLATED
    }

    @Override
    public final View createView(ViewGroup parent) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.translate_panel_component, parent, false);
        translateButton = (Button) view.findViewById(R.id.translate_button);
        countText = (TextView) view.findViewById(R.id.translate_count);
        return view;
    }

    @Override
    public final void bind(Object presenter, Object element) {
        // Both casts are unchecked, so a presenter or element of another type throws
        // ClassCastException here.
        final TranslatePanelContract.Presenter callback = (TranslatePanelContract.Presenter) presenter;
        final TranslationModel model = (TranslationModel) element;
        ViewGroup.LayoutParams layoutParams = translateButton.getLayoutParams();

        if (model.state == TranslateState.TRANSLATED) {
            translateButton.setText(context.getString(R.string.translate_panel_translated_button));
            // count is both the plural selector and the format argument: with count 3 the plural
            // form for 3 is chosen and filled with 3.
            countText.setText(context.getResources().getQuantityString(R.plurals.translate_panel_count, model.count, model.count));
            countText.setVisibility(View.VISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Height is set only in this branch; the other branch changes only the width, so the
            // height stays as last set.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The params object is changed in place, and setting it back makes the button lay out
            // again with the new size.
            translateButton.setLayoutParams(layoutParams);
        } else {
            // The button text is only replaced when there is something to translate.
            if (model.count > 0) {
                // Fills languageFrom and then languageTo into the original or translating string;
                // with count 0 the button keeps whatever text it had.
                translateButton.setText(context.getString(model.state == TranslateState.ORIGINAL ? R.string.translate_panel_original_button : R.string.translate_panel_translating_button, model.languageFrom, model.languageTo));
            }
            countText.setVisibility(View.GONE);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            translateButton.setLayoutParams(layoutParams);
        }

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // model.state is read when the tap happens, not when bind ran, so a later change
                // to the model's state is what gets sent.
                callback.onTranslateClicked(model.review, model.state);
            }
        });
    }

    /**
     * Starts in ORIGINAL; review is fixed, while state, count and both languages are public and
     * can be changed after construction.
     */
    public static final class TranslationModel {
        public final TranslatableReviews review;
        public TranslateState state;
        public int count;
        public String languageTo;
        public String languageFrom;

        public TranslationModel(TranslatableReviews review, int count, String languageFrom, String languageTo) {
            this.review = review;
            this.state = TranslateState.ORIGINAL;
            this.count = count;
            this.languageFrom = languageFrom;
            this.languageTo = languageTo;
        }
    }
}
