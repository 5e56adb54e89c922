package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.ReviewHighlight;
import com.dalrolio.android.support.YelpActivity;

/**
 * The reviews of a business that a highlight (a service, a dish, a phrase) was drawn from, the
 * review the user came from first; the highlight's name is the title.
 */
public class ActivityReviewsFilteredByHighlightPage extends YelpActivity {

    /** The reviews of a highlight, as its link opens them (no title: the screen has none then). */
    public static Intent newIntent(Context context, String highlightId, String businessId,
            ReviewHighlight.ReviewHighlightType type, String reviewId) {
        return newIntent(context, highlightId, businessId, type, reviewId, null);
    }

    public static Intent newIntent(Context context, String highlightId, String businessId,
            ReviewHighlight.ReviewHighlightType type, String reviewId, String title) {
        return new Intent(context, ActivityReviewsFilteredByHighlightPage.class)
                .putExtra("highlight_id", highlightId)
                .putExtra("business_id", businessId)
                .putExtra("highlight_type", type.getTypeString())
                .putExtra("review_id", reviewId)
                .putExtra("title", title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews_filtered_by_highlight);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        final ReviewAdapter adapter = new ReviewAdapter();
        ((ListView) findViewById(R.id.highlighted_reviews_list)).setAdapter(adapter);
        getAppData().getDataRepository().getHighlightedReviews(intent.getStringExtra("business_id"),
                intent.getStringExtra("highlight_id"), intent.getStringExtra("highlight_type"),
                intent.getStringExtra("review_id"))
                .subscribe(adapter::setContents, error -> populateError(YelpException.wrap(error)));
    }
}
