/*
 * Renders a translate panel for a review: a button and a header whose text, visibility and button
 * width depend on the TranslateState in the bound TranslatePanelData. inflate must run before
 * bind, since it caches the context and both views. Each click reports the bound review and the
 * data's state at that moment to the listener.
 */
package com.dalrolio.android.ui.activities.businesspage.newbizpage.reviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.ui.R;

/**
 * The view holder for the translate panel.
 */
public class TranslatePanelComponentViewHolder extends ComponentViewHolder<TranslatePanelComponent.TranslateListener, TranslatePanelComponentViewHolder.TranslatePanelData> {

    /**
     * Taken from the parent in inflate and used in bind to load strings.
     */
    private Context context;
    private Button translateButton;
    private TextView headerText;

    public enum TranslateState {
        ORIGINAL,
        TRANSLATING,
        TRANSLATED
    }

    @Override
    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.panel_review_translate, parent, false);
        translateButton = (Button) view.findViewById(R.id.translate_review_button);
        headerText = (TextView) view.findViewById(R.id.review_translate_header);
        return view;
    }

    @Override
    public void bind(final TranslatePanelComponent.TranslateListener item, final TranslatePanelData data) {
        LayoutParams params = translateButton.getLayoutParams();
        // When translated, the button offers the original, the header shows a plural title chosen
        // by translatedCount, and the button wraps its content in both directions.
        if (data.state == TranslateState.TRANSLATED) {
            translateButton.setText(context.getString(R.string.show_original));
            headerText.setText(context.getResources().getQuantityString(R.plurals.translated_reviews_title, data.translatedCount));
            headerText.setVisibility(View.VISIBLE);
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            translateButton.setLayoutParams(params);
        } else {
            // In the other two states the text is set only when translatedCount is above 0:
            // ORIGINAL gives the from-to label and TRANSLATING the progress label, both formatted
            // with the source and target language. At 0 the text is left unchanged, and only the
            // width is reset below, so the height keeps its current value.
            if (data.translatedCount > 0) {
                translateButton.setText(context.getString(data.state == TranslateState.ORIGINAL ? R.string.translate_from_to : R.string.translating,
                        data.sourceLanguage,
                        data.targetLanguage));
            }
            headerText.setVisibility(View.GONE);
            params.width = LayoutParams.MATCH_PARENT;
            translateButton.setLayoutParams(params);
        }

        // A new listener replaces the one from any earlier bind.
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onTranslateClicked(data.review, data.state);
            }
        });
    }

    /**
     * Every field but review can change after construction; each instance starts in ORIGINAL.
     */
    public static class TranslatePanelData {
        public final ReviewViewModel review;
        public TranslateState state;
        public int translatedCount;
        public String sourceLanguage;
        public String targetLanguage;

        public TranslatePanelData(final ReviewViewModel review, final int translatedCount, final String sourceLanguage, final String targetLanguage) {
            this.review = review;
            this.state = TranslateState.ORIGINAL;
            this.translatedCount = translatedCount;
            this.sourceLanguage = sourceLanguage;
            this.targetLanguage = targetLanguage;
        }
    }
}
