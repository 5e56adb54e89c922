package com.dalrolio.android.database;

import com.dalrolio.android.serializable.Category;

import java.util.List;

/**
 * Access to the business categories the app knows, by their search filter.
 */
public interface CategoryDao {

    /**
     * The known category with this filter, or null.
     */
    Category getCategoryByFilter(String categoryFilter);

    /**
     * The categories the given one sits under, nearest first; empty for a top category.
     */
    List<Category> getParents(Category category);

    /**
     * The known category with this name, or null.
     */
    Category getCategoryByName(String name);
}
