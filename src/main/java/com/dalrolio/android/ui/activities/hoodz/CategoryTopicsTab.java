/*
 * Tab that lists the Hoodz topics of one category. newInstance stores the category id in the
 * fragment arguments, and each load reads it back and searches topics by offset and that id.
 * getIri maps the id to an analytics view. Rows are full size, and no header is shown.
 */
package com.dalrolio.android.ui.activities.hoodz;

import android.os.Bundle;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.network.TopicSearchRequest;
import com.dalrolio.android.ui.activities.talk.Categories;

/**
 * A fragment representing a list of Hoodz topics of a single category.
 */
public class CategoryTopicsTab extends HoodzTopicList<TopicSearchRequest.Response> {

    /**
     * Set only in loadTopics, so getIri sees the default 0 until the first load has run.
     */
    private int categoryId;

    public static CategoryTopicsTab newInstance(int categoryID) {
        CategoryTopicsTab fragment = new CategoryTopicsTab();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final boolean loadTopics() {
        categoryId = getArguments().getInt("category_id");
        request = new TopicSearchRequest(getOffset(), categoryId, responseCallback);
        request.execute();
        return true;
    }

    @Override
    public Iri getIri() {
        Iri iri = null;
        // When fromId returns null, or the category is not one of the four listed cases, the
        // method returns null.
        Categories category = Categories.fromId(categoryId);
        if (category != null) {
            switch (category) {
                case ALERTS:
                    iri = ViewIri.HoodzListAlerts;
                    break;
                case RECOMMENDATIONS:
                    iri = ViewIri.HoodzListRecommend;
                    break;
                case NEWS:
                    iri = ViewIri.HoodzListNews;
                    break;
                case OTHERS:
                    iri = ViewIri.HoodzListOther;
                    break;
            }
        }
        return iri;
    }

    @Override
    protected final boolean isAdapterCompact() {
        return false;
    }

    @Override
    protected final boolean shouldShowHeader() {
        return false;
    }
}
