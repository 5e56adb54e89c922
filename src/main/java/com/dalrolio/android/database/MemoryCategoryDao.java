package com.dalrolio.android.database;

import com.dalrolio.android.serializable.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The categories the app has been given, kept in memory by their filter. A category's parent is
 * the filter of the category it sits under.
 */
public class MemoryCategoryDao implements CategoryDao {
    private final Map<String, Category> categories = new HashMap<String, Category>();

    public synchronized void add(Category category) {
        categories.put(category.getCategoryFilter(), category);
    }

    @Override
    public synchronized Category getCategoryByFilter(String categoryFilter) {
        return categories.get(categoryFilter);
    }

    @Override
    public synchronized List<Category> getParents(Category category) {
        List<Category> parents = new ArrayList<Category>();
        Category parent = category.getParent() == null ? null : categories.get(category.getParent());
        while (parent != null && !parents.contains(parent)) {
            parents.add(parent);
            parent = parent.getParent() == null ? null : categories.get(parent.getParent());
        }
        return parents;
    }

    @Override
    public synchronized Category getCategoryByName(String name) {
        for (Category category : categories.values()) {
            if (category.getName() != null && category.getName().equals(name)) {
                return category;
            }
        }
        return null;
    }
}
