package com.dalrolio.componentinterfaces.enumerations

/**
 * An enumeration that defines the possible types for a [CookbookDivider].
 */
enum class CookbookDividerType {
    /**
     * Lowercase constant names are the values themselves, so renaming one changes what name and
     * valueOf produce.
     */
    default,

    /**
     * Creates a spacer between groups of Components
     */
    group,

    /**
     * Creates a spacer between sections of content. i.e. Background Color difference between two sections.
     */
    section,

    /**
     * Used to create vertical spacing when in a Horizontal Scrolling Carousel.
     */
    vertical
}
