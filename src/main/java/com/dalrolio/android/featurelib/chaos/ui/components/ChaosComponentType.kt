/*
 * Lists the component kinds, pairing each constant with the string identifier held in its [value].
 * Every identifier here starts with the chaos.experimental. prefix and ends in a version suffix,
 * so each new version of a component is a separate constant.
 */
package com.dalrolio.android.featurelib.chaos.ui.components

/**
 * Type of a Chaos component, identified by its serialized [value].
 */
enum class ChaosComponentType(val value: String) {
    BADGE_V1("chaos.experimental.badge.v1"),
    BORDERED_CONTAINER_V1("chaos.experimental.bordered-container.v1"),
    BUTTON_V1("chaos.experimental.button.v1"),
    DYNAMIC_COMPONENT_V1("chaos.experimental.dynamic-component.v1"),
    FOR_EACH_DATASET_ROW_V1("chaos.experimental.for-each-dataset-row.v1"),
    ICON_V1("chaos.experimental.icon.v1"),
    ILLUSTRATION_V1("chaos.experimental.illustration.v1"),
    MOBILE_SCREEN_HEADER_V1("chaos.experimental.mobile-screen-header.v1"),
    SECTION_HEADER_V1("chaos.experimental.section-header.v1"),
    SEPARATOR_V1("chaos.experimental.separator.v1"),
    SWITCHING_COMPONENT_V1("chaos.experimental.switching-component.v1"),
    TEXT_V1("chaos.experimental.text.v1"),
    TEXT_LINK_V1("chaos.experimental.text-link.v1"),
    TEXT_WITH_INLINE_ICON_V1("chaos.experimental.text-with-inline-icon.v1"),
    /**
     * TEXT_WITH_INLINE_ICON has both a V1 and a V2 constant with distinct values, so the two
     * versions can be told apart by their string alone.
     */
    TEXT_WITH_INLINE_ICON_V2("chaos.experimental.text-with-inline-icon.v2"),
    TIP_V1("chaos.experimental.tip.v1"),

    VERTICAL_STACK_V1("chaos.experimental.vertical-stack.v1"),
    HORIZONTAL_STACK_V2("chaos.experimental.horizontal-stack.v2"),

    ALERT_V1("chaos.experimental.alert.v1"),
    /**
     * The serialized value uses the singular alert-placeholder, so anything matching by string
     * must use this exact value, not a form derived from the constant name.
     */
    ALERTS_PLACEHOLDER_V1("chaos.experimental.alert-placeholder.v1"),
    CAROUSEL_V1("chaos.experimental.carousel.v1"),
    COUNTDOWN_V2("chaos.experimental.countdown.v2"),
    DISMISSIBLE_SECTION_V1("chaos.experimental.dismissible-section.v1"),
}
