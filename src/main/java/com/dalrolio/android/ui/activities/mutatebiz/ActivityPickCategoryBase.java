package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.apis.bizapp.models.BusinessCategory;
import com.dalrolio.android.apis.bizapp.models.BusinessCategorySuggestion;
import com.dalrolio.android.apis.bizapp.models.CategorySuggestions;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.categoriespicker.CategorySuggestionsRequest;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of categories to pick one from: the categories the intent offers, by name, or, when the intent makes it
 * searchable, the ones the API finds for the term typed; the category tapped is the screen's result
 * ({@link #getCategory}).
 */
public class ActivityPickCategoryBase extends YelpActivity implements AdapterView.OnItemClickListener {

    static final String EXTRA_CATEGORY = "category";
    static final String EXTRA_AVAILABLE_CATEGORIES = "available_categories";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_SEARCHABLE = "searchable";

    private ArrayList<Category> mCategories;
    private ArrayList<Category> mAvailable;
    private ArrayAdapter<String> mAdapter;
    private CategorySuggestionsRequest mRequest;

    /**
     * The picker's intent (its component is set by the caller): the category picked so far, if
     * any, the categories to pick from, whether several may be picked (no built caller asks) and whether a
     * search finds others.
     */
    public static Intent buildIntent(Category category, List<Category> availableCategories, boolean multiple,
            boolean searchable) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putParcelableArrayListExtra(EXTRA_AVAILABLE_CATEGORIES, new ArrayList<Category>(availableCategories));
        intent.putExtra(EXTRA_MULTIPLE, multiple);
        intent.putExtra(EXTRA_SEARCHABLE, searchable);
        return intent;
    }

    /** The category picked, from the screen's result. */
    public static Category getCategory(Intent data) {
        return data.getParcelableExtra(EXTRA_CATEGORY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_category);
        mCategories = getIntent().getParcelableArrayListExtra(EXTRA_AVAILABLE_CATEGORIES);
        if (mCategories == null) {
            mCategories = new ArrayList<Category>();
        }
        mAvailable = mCategories;
        ListView list = (ListView) findViewById(R.id.category_list);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
        show(mCategories);
        if (getIntent().getBooleanExtra(EXTRA_SEARCHABLE, false)) {
            EditText search = (EditText) findViewById(R.id.category_search);
            search.setVisibility(View.VISIBLE);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    search(s.toString().trim());
                }
            });
        }
    }

    private void show(List<Category> categories) {
        mCategories = new ArrayList<Category>(categories);
        mAdapter.clear();
        for (Category category : mCategories) {
            mAdapter.add(category.getName());
        }
    }

    /** The categories named like the term, from the API; the ones offered when the term is empty. */
    private void search(String term) {
        if (term.isEmpty()) {
            mRequest = null;
            show(mAvailable);
            return;
        }
        mRequest = new CategorySuggestionsRequest(term, new ApiRequest.Callback<CategorySuggestions>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> finished, CategorySuggestions result) {
                if (finished != mRequest) {
                    return;
                }
                List<Category> found = new ArrayList<Category>();
                for (BusinessCategorySuggestion suggestion : result.getSuggestions()) {
                    BusinessCategory category = suggestion.getCategory();
                    found.add(new Category(category.getTitle(),
                            category.getAlias() != null ? category.getAlias() : category.getId(), 0));
                }
                show(found);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> failed, YelpException e) {
                if (failed == mRequest) {
                    show(new ArrayList<Category>());
                }
            }
        });
        mRequest.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra(EXTRA_CATEGORY, mCategories.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Iri getIri() {
        return getViewIri();
    }

    public ViewIri getViewIri() {
        return ViewIri.BusinessSelectCategory;
    }
}
