package com.dalrolio.android.common;

/**
 * A business category by its display name and the id searches use for it.
 */
public class CategoryData {
    public final String categoryName;
    public final String categoryId;

    public CategoryData(String categoryName, String categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }
}
