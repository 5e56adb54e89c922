package com.dalrolio.android.search.ui.bentocomponents.refinedcategoryfilter

interface RefinedCategoryFilterContract {
    /**
     * Represents the different variations of the refined category filter.
     */
    enum class CategoryLayout {
        /**
         * Layout showing one refined category.
         */
        SINGLE_CATEGORY_LAYOUT,
        /**
         * Layout showing two refined categories.
         */
        DOUBLE_CATEGORY_LAYOUT,
    }
}
