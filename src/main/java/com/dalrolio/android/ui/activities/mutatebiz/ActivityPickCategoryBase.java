package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of categories to pick one from: the categories the intent offers, by name; the category
 * tapped is the screen's result ({@link #getCategory}).
 */
public class ActivityPickCategoryBase extends YelpActivity implements AdapterView.OnItemClickListener {

    static final String EXTRA_CATEGORY = "category";
    static final String EXTRA_AVAILABLE_CATEGORIES = "available_categories";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_SEARCHABLE = "searchable";

    private ArrayList<Category> mCategories;

    /**
     * The picker's intent (its component is set by the caller): the category picked so far, if
     * any, the categories to pick from, and two options no built caller turns on.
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
        List<String> names = new ArrayList<String>();
        for (Category category : mCategories) {
            names.add(category.getName());
        }
        ListView list = (ListView) findViewById(R.id.category_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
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
