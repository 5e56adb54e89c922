package com.dalrolio.android.projectsworkspace.projectlanding

/**
 * Content types of the items in the project landing list.
 */
private enum class ItemContentType {
    /**
     * Marks the single item that shows how many projects there are.
     */
    Project,
    ProjectCount,
    Divider,
    Recommendations
}
