package com.dalrolio.android.ui.activities.sentimentsurvey;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;

/**
 * Keeps a survey question's option list to half the window's height, so that the question and its
 * buttons stay in view on the bottom sheet while the list scrolls.
 */
public class SentimentSurveyHelper {
    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SentimentSurveyHelper(final Activity activity, final YelpRecyclerView recyclerView) {
        view = recyclerView;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int maxHeight = activity.getWindow().getDecorView().getHeight() / 2;
                if (maxHeight > 0 && recyclerView.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                    params.height = maxHeight;
                    recyclerView.setLayoutParams(params);
                }
            }
        };
    }
}
