/*
 * Converts between JSON objects and GenericComponentData with Moshi, one nullable property per
 * known component key. Reading matches each key against a fixed list of options and hands its
 * value to that key's own nested adapter. It records which of the 82 properties were seen in three
 * Int bit masks. A complete set goes to the primary constructor; anything less goes to a
 * default-argument constructor found by reflection and cached in a volatile field. Writing emits
 * all 82 keys in the same fixed order through the same nested adapters, so option order, branch
 * indices, mask bits and constructor argument positions must stay in step.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built once per Moshi instance. The property initializers resolve every nested adapter eagerly,
 * so if Moshi cannot supply an adapter for any one component type, construction of this adapter
 * fails rather than the first parse. Apart from the cached constructor, every field is a val and
 * all parsing state lives in fromJson's locals, so one instance can serve repeated reads and
 * writes.
 */
class GenericComponentDataJsonAdapter(moshi: Moshi) : JsonAdapter<GenericComponentData>() {

    @Volatile
    private var constructorRef: Constructor<GenericComponentData>? = null

    /**
     * Position i in this list is the number selectName returns for that key. fromJson uses the
     * same index for its when branch, its mask bit and its constructor argument: indices 0 to 31
     * in mask0, 32 to 63 in mask1 and 64 to 81 in mask2. Inserting or removing a key shifts every
     * later index, so the branches, masks, completeness constant and both constructor calls must
     * change with it. Options encodes the names up front so the reader can match a key without
     * first building a String.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feature_add_on_item_v1", 
        "feature_ase_v1", "feature_biz_attributes_v1", "feature_biz_call_to_action_v1", 
        "feature_biz_call_to_action_v2", "feature_biz_categories_v1", 
        "feature_biz_close_business_v1", "feature_biz_closure_v1", 
        "feature_biz_from_this_business_v1", "feature_biz_header_v1", 
        "feature_biz_header_v2", "feature_biz_highlights_v1", 
        "feature_biz_highlights_v2", "feature_biz_operation_hours_v1", 
        "feature_biz_portfolio_v1", "feature_biz_portfolio_v2", 
        "feature_biz_remove_competitor_ads_v1", "feature_biz_slide_show_v1", 
        "feature_biz_slide_show_v2", "feature_biz_sub_header_v1", 
        "feature_biz_sub_header_v2", "feature_biz_unified_setup_entry_point_v1", 
        "feature_biz_unified_setup_entry_point_v2", "feature_biz_verified_license_v1", 
        "feature_business_info_v1", "feature_call_tracking_stats_v1", 
        "feature_home_header_v1", "feature_home_header_v2", "feature_ibp_v1", 
        "feature_spend_data_v1", "feature_table_management_lead_form_v1", 
        "generic_actions_trigger_v1", "generic_alert_v2", 
        "generic_avatar_with_label_v1", "generic_badge_v3", 
        "generic_bordered_container_v1", "generic_bordered_container_v2", 
        "generic_bottom_tab_v1", "generic_business_passport_large_v1", 
        "generic_button_grid_v1", "generic_button_v1", "generic_button_v2", 
        "generic_dismissible_section_v1", "generic_dismissible_wrapper_v1", 
        "generic_filters_v1", "generic_group_marker_v1", "generic_header_v1", 
        "generic_header_v2", "generic_horizontal_container_v1", 
        "generic_icon_v1", "generic_illustration_v1", "generic_illustration_v2", 
        "generic_json_component_v1", "generic_json_component_v2", 
        "generic_lottie_animation_v1", "generic_lottie_animation_v2", 
        "generic_nav_bar_item_v1", "generic_navigation_item_v2", 
        "generic_paginated_carousel_v1", "generic_pill_v1", "generic_rating_v1", 
        "generic_section_header_v1", "generic_section_header_v2", 
        "generic_section_header_v3", "generic_section_header_v4", 
        "generic_separator_v1", "generic_spinner_v1", "generic_table_v1", 
        "generic_tabs_container_v1", "generic_text_link_v2", "generic_text_v1", 
        "generic_text_v2", "generic_text_v3", "generic_text_v4", "generic_tip_v1", 
        "generic_tip_v2", "generic_tip_v3", "generic_tip_v4", 
        "generic_vertical_container_v1", "generic_vertical_container_v2", 
        "generic_visualization_v1", "generic_visualization_v2")

    /**
     * Each component type gets its own adapter from the Moshi instance, fetched once here and
     * shared by fromJson and toJson. The empty set requests no qualifier annotations. The last
     * argument is the Kotlin property name, not the snake_case JSON key held in options.
     */
    private val nullableFeatureAddOnItemDataV1Adapter: JsonAdapter<FeatureAddOnItemDataV1?> = moshi.adapter(FeatureAddOnItemDataV1::class.java, emptySet(), "featureAddOnItemV1")
    /**
     * The class name capitalizes ASE, while the property says Ase and the key says ase. selectName
     * compares keys exactly, so only the lower-case key listed in options is recognized on input.
     */
    private val nullableFeatureASEDataV1Adapter: JsonAdapter<FeatureASEDataV1?> = moshi.adapter(FeatureASEDataV1::class.java, emptySet(), "featureAseV1")
    private val nullableFeatureBizAttributesDataV1Adapter: JsonAdapter<FeatureBizAttributesDataV1?> = moshi.adapter(FeatureBizAttributesDataV1::class.java, emptySet(), "featureBizAttributesV1")
    private val nullableFeatureBizCallToActionDataV1Adapter: JsonAdapter<FeatureBizCallToActionDataV1?> = moshi.adapter(FeatureBizCallToActionDataV1::class.java, emptySet(), "featureBizCallToActionV1")
    private val nullableFeatureBizCallToActionDataV2Adapter: JsonAdapter<FeatureBizCallToActionDataV2?> = moshi.adapter(FeatureBizCallToActionDataV2::class.java, emptySet(), "featureBizCallToActionV2")
    private val nullableFeatureBizCategoriesDataV1Adapter: JsonAdapter<FeatureBizCategoriesDataV1?> = moshi.adapter(FeatureBizCategoriesDataV1::class.java, emptySet(), "featureBizCategoriesV1")
    private val nullableFeatureBizCloseBusinessDataV1Adapter: JsonAdapter<FeatureBizCloseBusinessDataV1?> = moshi.adapter(FeatureBizCloseBusinessDataV1::class.java, emptySet(), "featureBizCloseBusinessV1")
    private val nullableFeatureBizClosureDataV1Adapter: JsonAdapter<FeatureBizClosureDataV1?> = moshi.adapter(FeatureBizClosureDataV1::class.java, emptySet(), "featureBizClosureV1")
    private val nullableFeatureBizFromThisBusinessDataV1Adapter: JsonAdapter<FeatureBizFromThisBusinessDataV1?> = moshi.adapter(FeatureBizFromThisBusinessDataV1::class.java, emptySet(), "featureBizFromThisBusinessV1")
    private val nullableFeatureBizHeaderDataV1Adapter: JsonAdapter<FeatureBizHeaderDataV1?> = moshi.adapter(FeatureBizHeaderDataV1::class.java, emptySet(), "featureBizHeaderV1")
    private val nullableFeatureBizHeaderDataV2Adapter: JsonAdapter<FeatureBizHeaderDataV2?> = moshi.adapter(FeatureBizHeaderDataV2::class.java, emptySet(), "featureBizHeaderV2")
    private val nullableFeatureBizHighlightsDataV1Adapter: JsonAdapter<FeatureBizHighlightsDataV1?> = moshi.adapter(FeatureBizHighlightsDataV1::class.java, emptySet(), "featureBizHighlightsV1")
    private val nullableFeatureBizHighlightsDataV2Adapter: JsonAdapter<FeatureBizHighlightsDataV2?> = moshi.adapter(FeatureBizHighlightsDataV2::class.java, emptySet(), "featureBizHighlightsV2")
    /**
     * Type, property and key use different wording here: the class says
     * OperationHoursComponentData, while the property and the JSON key drop Component. Searching
     * the code by one of these names will not find the others.
     */
    private val nullableFeatureBizOperationHoursComponentDataV1Adapter: JsonAdapter<FeatureBizOperationHoursComponentDataV1?> = moshi.adapter(FeatureBizOperationHoursComponentDataV1::class.java, emptySet(), "featureBizOperationHoursV1")
    private val nullableFeatureBizPortfolioDataV1Adapter: JsonAdapter<FeatureBizPortfolioDataV1?> = moshi.adapter(FeatureBizPortfolioDataV1::class.java, emptySet(), "featureBizPortfolioV1")
    private val nullableFeatureBizPortfolioDataV2Adapter: JsonAdapter<FeatureBizPortfolioDataV2?> = moshi.adapter(FeatureBizPortfolioDataV2::class.java, emptySet(), "featureBizPortfolioV2")
    private val nullableFeatureBizRemoveCompetitorAdsDataV1Adapter: JsonAdapter<FeatureBizRemoveCompetitorAdsDataV1?> = moshi.adapter(FeatureBizRemoveCompetitorAdsDataV1::class.java, emptySet(), "featureBizRemoveCompetitorAdsV1")
    /**
     * The class spells Slideshow as one word, while the property name and JSON key split it into
     * slide show. Renaming any one of these leaves the other two as they were.
     */
    private val nullableFeatureBizSlideshowDataV1Adapter: JsonAdapter<FeatureBizSlideshowDataV1?> = moshi.adapter(FeatureBizSlideshowDataV1::class.java, emptySet(), "featureBizSlideShowV1")
    private val nullableFeatureBizSlideshowDataV2Adapter: JsonAdapter<FeatureBizSlideshowDataV2?> = moshi.adapter(FeatureBizSlideshowDataV2::class.java, emptySet(), "featureBizSlideShowV2")
    private val nullableFeatureBizSubHeaderDataV1Adapter: JsonAdapter<FeatureBizSubHeaderDataV1?> = moshi.adapter(FeatureBizSubHeaderDataV1::class.java, emptySet(), "featureBizSubHeaderV1")
    private val nullableFeatureBizSubHeaderDataV2Adapter: JsonAdapter<FeatureBizSubHeaderDataV2?> = moshi.adapter(FeatureBizSubHeaderDataV2::class.java, emptySet(), "featureBizSubHeaderV2")
    /**
     * The two UnifiedSetupEntryPoint types carry no Data suffix, but they are fetched, read and
     * written exactly like every other entry.
     */
    private val nullableFeatureBizUnifiedSetupEntryPointV1Adapter: JsonAdapter<FeatureBizUnifiedSetupEntryPointV1?> = moshi.adapter(FeatureBizUnifiedSetupEntryPointV1::class.java, emptySet(), "featureBizUnifiedSetupEntryPointV1")
    private val nullableFeatureBizUnifiedSetupEntryPointV2Adapter: JsonAdapter<FeatureBizUnifiedSetupEntryPointV2?> = moshi.adapter(FeatureBizUnifiedSetupEntryPointV2::class.java, emptySet(), "featureBizUnifiedSetupEntryPointV2")
    private val nullableFeatureBizVerifiedLicenseV1Adapter: JsonAdapter<FeatureBizVerifiedLicenseV1?> = moshi.adapter(FeatureBizVerifiedLicenseV1::class.java, emptySet(), "featureBizVerifiedLicenseV1")
    private val nullableFeatureBusinessInfoDataV1Adapter: JsonAdapter<FeatureBusinessInfoDataV1?> = moshi.adapter(FeatureBusinessInfoDataV1::class.java, emptySet(), "featureBusinessInfoV1")
    private val nullableFeatureCallTrackingStatsDataV1Adapter: JsonAdapter<FeatureCallTrackingStatsDataV1?> = moshi.adapter(FeatureCallTrackingStatsDataV1::class.java, emptySet(), "featureCallTrackingStatsV1")
    private val nullableFeatureHomeHeaderDataV1Adapter: JsonAdapter<FeatureHomeHeaderDataV1?> = moshi.adapter(FeatureHomeHeaderDataV1::class.java, emptySet(), "featureHomeHeaderV1")
    private val nullableFeatureHomeHeaderDataV2Adapter: JsonAdapter<FeatureHomeHeaderDataV2?> = moshi.adapter(FeatureHomeHeaderDataV2::class.java, emptySet(), "featureHomeHeaderV2")
    /**
     * The class uses IBP in capitals, the property Ibp and the key ibp. Only the options entry and
     * the string written in toJson decide the wire format; the other two spellings never reach the
     * JSON.
     */
    private val nullableFeatureIBPDataV1Adapter: JsonAdapter<FeatureIBPDataV1?> = moshi.adapter(FeatureIBPDataV1::class.java, emptySet(), "featureIbpV1")
    /**
     * Unlike its neighbours, this key keeps the word data in feature_spend_data_v1. The property
     * is featureSpendDataV1, the same name as the local used for it in fromJson.
     */
    private val nullableFeatureSpendDataV1Adapter: JsonAdapter<FeatureSpendDataV1?> = moshi.adapter(FeatureSpendDataV1::class.java, emptySet(), "featureSpendDataV1")
    private val nullableFeatureTableManagementLeadFormDataV1Adapter: JsonAdapter<FeatureTableManagementLeadFormDataV1?> = moshi.adapter(FeatureTableManagementLeadFormDataV1::class.java, emptySet(), "featureTableManagementLeadFormV1")
    /**
     * genericActionsTrigger is option index 31, the last property tracked by mask0. The adapter on
     * the next line serves index 32, the first property tracked by mask1.
     */
    private val nullableGenericActionsTriggerDataV1Adapter: JsonAdapter<GenericActionsTriggerDataV1?> = moshi.adapter(GenericActionsTriggerDataV1::class.java, emptySet(), "genericActionsTriggerV1")
    private val nullableGenericAlertDataV2Adapter: JsonAdapter<GenericAlertDataV2?> = moshi.adapter(GenericAlertDataV2::class.java, emptySet(), "genericAlertV2")
    private val nullableGenericAvatarWithLabelDataV1Adapter: JsonAdapter<GenericAvatarWithLabelDataV1?> = moshi.adapter(GenericAvatarWithLabelDataV1::class.java, emptySet(), "genericAvatarWithLabelV1")
    /**
     * Only version 3 of the badge appears in options. A badge key for any other version falls into
     * the -1 branch and is skipped without error.
     */
    private val nullableGenericBadgeDataV3Adapter: JsonAdapter<GenericBadgeDataV3?> = moshi.adapter(GenericBadgeDataV3::class.java, emptySet(), "genericBadgeV3")
    private val nullableGenericBorderedContainerDataV1Adapter: JsonAdapter<GenericBorderedContainerDataV1?> = moshi.adapter(GenericBorderedContainerDataV1::class.java, emptySet(), "genericBorderedContainerV1")
    private val nullableGenericBorderedContainerDataV2Adapter: JsonAdapter<GenericBorderedContainerDataV2?> = moshi.adapter(GenericBorderedContainerDataV2::class.java, emptySet(), "genericBorderedContainerV2")
    private val nullableGenericBottomTabDataV1Adapter: JsonAdapter<GenericBottomTabDataV1?> = moshi.adapter(GenericBottomTabDataV1::class.java, emptySet(), "genericBottomTabV1")
    private val nullableGenericBusinessPassportLargeDataV1Adapter: JsonAdapter<GenericBusinessPassportLargeDataV1?> = moshi.adapter(GenericBusinessPassportLargeDataV1::class.java, emptySet(), "genericBusinessPassportLargeV1")
    private val nullableGenericButtonGridDataV1Adapter: JsonAdapter<GenericButtonGridDataV1?> = moshi.adapter(GenericButtonGridDataV1::class.java, emptySet(), "genericButtonGridV1")
    private val nullableGenericButtonDataV1Adapter: JsonAdapter<GenericButtonDataV1?> = moshi.adapter(GenericButtonDataV1::class.java, emptySet(), "genericButtonV1")
    private val nullableGenericButtonDataV2Adapter: JsonAdapter<GenericButtonDataV2?> = moshi.adapter(GenericButtonDataV2::class.java, emptySet(), "genericButtonV2")
    private val nullableGenericDismissibleSectionDataV1Adapter: JsonAdapter<GenericDismissibleSectionDataV1?> = moshi.adapter(GenericDismissibleSectionDataV1::class.java, emptySet(), "genericDismissibleSectionV1")
    private val nullableGenericDismissibleWrapperDataV1Adapter: JsonAdapter<GenericDismissibleWrapperDataV1?> = moshi.adapter(GenericDismissibleWrapperDataV1::class.java, emptySet(), "genericDismissibleWrapperV1")
    private val nullableGenericFiltersDataV1Adapter: JsonAdapter<GenericFiltersDataV1?> = moshi.adapter(GenericFiltersDataV1::class.java, emptySet(), "genericFiltersV1")
    private val nullableGenericGroupMarkerDataV1Adapter: JsonAdapter<GenericGroupMarkerDataV1?> = moshi.adapter(GenericGroupMarkerDataV1::class.java, emptySet(), "genericGroupMarkerV1")
    private val nullableGenericHeaderDataV1Adapter: JsonAdapter<GenericHeaderDataV1?> = moshi.adapter(GenericHeaderDataV1::class.java, emptySet(), "genericHeaderV1")
    private val nullableGenericHeaderDataV2Adapter: JsonAdapter<GenericHeaderDataV2?> = moshi.adapter(GenericHeaderDataV2::class.java, emptySet(), "genericHeaderV2")
    private val nullableGenericHorizontalContainerDataV1Adapter: JsonAdapter<GenericHorizontalContainerDataV1?> = moshi.adapter(GenericHorizontalContainerDataV1::class.java, emptySet(), "genericHorizontalContainerV1")
    private val nullableGenericIconDataV1Adapter: JsonAdapter<GenericIconDataV1?> = moshi.adapter(GenericIconDataV1::class.java, emptySet(), "genericIconV1")
    private val nullableGenericIllustrationDataV1Adapter: JsonAdapter<GenericIllustrationDataV1?> = moshi.adapter(GenericIllustrationDataV1::class.java, emptySet(), "genericIllustrationV1")
    private val nullableGenericIllustrationDataV2Adapter: JsonAdapter<GenericIllustrationDataV2?> = moshi.adapter(GenericIllustrationDataV2::class.java, emptySet(), "genericIllustrationV2")
    private val nullableGenericJsonComponentDataV1Adapter: JsonAdapter<GenericJsonComponentDataV1?> = moshi.adapter(GenericJsonComponentDataV1::class.java, emptySet(), "genericJsonComponentV1")
    private val nullableGenericJsonComponentDataV2Adapter: JsonAdapter<GenericJsonComponentDataV2?> = moshi.adapter(GenericJsonComponentDataV2::class.java, emptySet(), "genericJsonComponentV2")
    private val nullableGenericLottieAnimationDataV1Adapter: JsonAdapter<GenericLottieAnimationDataV1?> = moshi.adapter(GenericLottieAnimationDataV1::class.java, emptySet(), "genericLottieAnimationV1")
    private val nullableGenericLottieAnimationDataV2Adapter: JsonAdapter<GenericLottieAnimationDataV2?> = moshi.adapter(GenericLottieAnimationDataV2::class.java, emptySet(), "genericLottieAnimationV2")
    private val nullableGenericNavBarItemDataV1Adapter: JsonAdapter<GenericNavBarItemDataV1?> = moshi.adapter(GenericNavBarItemDataV1::class.java, emptySet(), "genericNavBarItemV1")
    private val nullableGenericNavigationItemDataV2Adapter: JsonAdapter<GenericNavigationItemDataV2?> = moshi.adapter(GenericNavigationItemDataV2::class.java, emptySet(), "genericNavigationItemV2")
    private val nullableGenericPaginatedCarouselDataV1Adapter: JsonAdapter<GenericPaginatedCarouselDataV1?> = moshi.adapter(GenericPaginatedCarouselDataV1::class.java, emptySet(), "genericPaginatedCarouselV1")
    private val nullableGenericPillDataV1Adapter: JsonAdapter<GenericPillDataV1?> = moshi.adapter(GenericPillDataV1::class.java, emptySet(), "genericPillV1")
    private val nullableGenericRatingDataV1Adapter: JsonAdapter<GenericRatingDataV1?> = moshi.adapter(GenericRatingDataV1::class.java, emptySet(), "genericRatingV1")
    private val nullableGenericSectionHeaderDataV1Adapter: JsonAdapter<GenericSectionHeaderDataV1?> = moshi.adapter(GenericSectionHeaderDataV1::class.java, emptySet(), "genericSectionHeaderV1")
    private val nullableGenericSectionHeaderDataV2Adapter: JsonAdapter<GenericSectionHeaderDataV2?> = moshi.adapter(GenericSectionHeaderDataV2::class.java, emptySet(), "genericSectionHeaderV2")
    private val nullableGenericSectionHeaderDataV3Adapter: JsonAdapter<GenericSectionHeaderDataV3?> = moshi.adapter(GenericSectionHeaderDataV3::class.java, emptySet(), "genericSectionHeaderV3")
    /**
     * Serves index 64, the first property counted in mask2. The section header versions straddle
     * the boundary, with v3 on mask1's last bit and v4 on mask2's first.
     */
    private val nullableGenericSectionHeaderDataV4Adapter: JsonAdapter<GenericSectionHeaderDataV4?> = moshi.adapter(GenericSectionHeaderDataV4::class.java, emptySet(), "genericSectionHeaderV4")
    private val nullableGenericSeparatorDataV1Adapter: JsonAdapter<GenericSeparatorDataV1?> = moshi.adapter(GenericSeparatorDataV1::class.java, emptySet(), "genericSeparatorV1")
    private val nullableGenericSpinnerDataV1Adapter: JsonAdapter<GenericSpinnerDataV1?> = moshi.adapter(GenericSpinnerDataV1::class.java, emptySet(), "genericSpinnerV1")
    private val nullableGenericTableDataV1Adapter: JsonAdapter<GenericTableDataV1?> = moshi.adapter(GenericTableDataV1::class.java, emptySet(), "genericTableV1")
    private val nullableGenericTabsContainerDataV1Adapter: JsonAdapter<GenericTabsContainerDataV1?> = moshi.adapter(GenericTabsContainerDataV1::class.java, emptySet(), "genericTabsContainerV1")
    /**
     * Only a v2 text link is listed. A generic_text_link_v1 key in the input would not match any
     * option and would be skipped as unknown.
     */
    private val nullableGenericTextLinkDataV2Adapter: JsonAdapter<GenericTextLinkDataV2?> = moshi.adapter(GenericTextLinkDataV2::class.java, emptySet(), "genericTextLinkV2")
    private val nullableGenericTextDataV1Adapter: JsonAdapter<GenericTextDataV1?> = moshi.adapter(GenericTextDataV1::class.java, emptySet(), "genericTextV1")
    private val nullableGenericTextDataV2Adapter: JsonAdapter<GenericTextDataV2?> = moshi.adapter(GenericTextDataV2::class.java, emptySet(), "genericTextV2")
    private val nullableGenericTextDataV3Adapter: JsonAdapter<GenericTextDataV3?> = moshi.adapter(GenericTextDataV3::class.java, emptySet(), "genericTextV3")
    /**
     * The four text versions each keep their own property. Nothing here makes them mutually
     * exclusive, so a payload may fill several at once and all of them are kept.
     */
    private val nullableGenericTextDataV4Adapter: JsonAdapter<GenericTextDataV4?> = moshi.adapter(GenericTextDataV4::class.java, emptySet(), "genericTextV4")
    private val nullableGenericTipDataV1Adapter: JsonAdapter<GenericTipDataV1?> = moshi.adapter(GenericTipDataV1::class.java, emptySet(), "genericTipV1")
    private val nullableGenericTipDataV2Adapter: JsonAdapter<GenericTipDataV2?> = moshi.adapter(GenericTipDataV2::class.java, emptySet(), "genericTipV2")
    private val nullableGenericTipDataV3Adapter: JsonAdapter<GenericTipDataV3?> = moshi.adapter(GenericTipDataV3::class.java, emptySet(), "genericTipV3")
    private val nullableGenericTipDataV4Adapter: JsonAdapter<GenericTipDataV4?> = moshi.adapter(GenericTipDataV4::class.java, emptySet(), "genericTipV4")
    private val nullableGenericVerticalContainerDataV1Adapter: JsonAdapter<GenericVerticalContainerDataV1?> = moshi.adapter(GenericVerticalContainerDataV1::class.java, emptySet(), "genericVerticalContainerV1")
    private val nullableGenericVerticalContainerDataV2Adapter: JsonAdapter<GenericVerticalContainerDataV2?> = moshi.adapter(GenericVerticalContainerDataV2::class.java, emptySet(), "genericVerticalContainerV2")
    private val nullableGenericVisualizationDataV1Adapter: JsonAdapter<GenericVisualizationDataV1?> = moshi.adapter(GenericVisualizationDataV1::class.java, emptySet(), "genericVisualizationV1")
    /**
     * Serves index 81, the last option. Its bit 17 in mask2 is the highest bit any property uses,
     * and that fixes the completeness constant checked after reading.
     */
    private val nullableGenericVisualizationDataV2Adapter: JsonAdapter<GenericVisualizationDataV2?> = moshi.adapter(GenericVisualizationDataV2::class.java, emptySet(), "genericVisualizationV2")

    /**
     * Fixed label for logging and debugging; it names the target class but reflects no instance
     * state.
     */
    override fun toString() = "GeneratedJsonAdapter(GenericComponentData)"

    /**
     * Reads one JSON object. Each recognized key's value is parsed as soon as the key is matched,
     * so keys may come in any order. A key repeated in the input is parsed again, and the later
     * value replaces the earlier one. Any exception from the reader or a nested adapter propagates
     * with the object partly consumed, and no instance is built. An empty object leaves all three
     * masks at -1 and leads to the reflective path with every argument null and every mask bit
     * set.
     */
    override fun fromJson(reader: JsonReader): GenericComponentData {
        // All 82 locals start as null. A local changes only when its key is read, so an absent key
        // reaches the constructor as null with its mask bit still set.
        var featureAddOnItemDataV1: FeatureAddOnItemDataV1? = null
        var featureASEDataV1: FeatureASEDataV1? = null
        var featureBizAttributesDataV1: FeatureBizAttributesDataV1? = null
        var featureBizCallToActionDataV1: FeatureBizCallToActionDataV1? = null
        var featureBizCallToActionDataV2: FeatureBizCallToActionDataV2? = null
        var featureBizCategoriesDataV1: FeatureBizCategoriesDataV1? = null
        var featureBizCloseBusinessDataV1: FeatureBizCloseBusinessDataV1? = null
        var featureBizClosureDataV1: FeatureBizClosureDataV1? = null
        var featureBizFromThisBusinessDataV1: FeatureBizFromThisBusinessDataV1? = null
        var featureBizHeaderDataV1: FeatureBizHeaderDataV1? = null
        var featureBizHeaderDataV2: FeatureBizHeaderDataV2? = null
        var featureBizHighlightsDataV1: FeatureBizHighlightsDataV1? = null
        var featureBizHighlightsDataV2: FeatureBizHighlightsDataV2? = null
        var featureBizOperationHoursComponentDataV1: FeatureBizOperationHoursComponentDataV1? = null
        var featureBizPortfolioDataV1: FeatureBizPortfolioDataV1? = null
        var featureBizPortfolioDataV2: FeatureBizPortfolioDataV2? = null
        var featureBizRemoveCompetitorAdsDataV1: FeatureBizRemoveCompetitorAdsDataV1? = null
        var featureBizSlideshowDataV1: FeatureBizSlideshowDataV1? = null
        var featureBizSlideshowDataV2: FeatureBizSlideshowDataV2? = null
        var featureBizSubHeaderDataV1: FeatureBizSubHeaderDataV1? = null
        var featureBizSubHeaderDataV2: FeatureBizSubHeaderDataV2? = null
        var featureBizUnifiedSetupEntryPointV1: FeatureBizUnifiedSetupEntryPointV1? = null
        var featureBizUnifiedSetupEntryPointV2: FeatureBizUnifiedSetupEntryPointV2? = null
        var featureBizVerifiedLicenseV1: FeatureBizVerifiedLicenseV1? = null
        var featureBusinessInfoDataV1: FeatureBusinessInfoDataV1? = null
        var featureCallTrackingStatsDataV1: FeatureCallTrackingStatsDataV1? = null
        var featureHomeHeaderDataV1: FeatureHomeHeaderDataV1? = null
        var featureHomeHeaderDataV2: FeatureHomeHeaderDataV2? = null
        var featureIBPDataV1: FeatureIBPDataV1? = null
        var featureSpendDataV1: FeatureSpendDataV1? = null
        var featureTableManagementLeadFormDataV1: FeatureTableManagementLeadFormDataV1? = null
        var genericActionsTriggerDataV1: GenericActionsTriggerDataV1? = null
        // Locals are named after the data classes, for example genericAlertDataV2, while the
        // GenericComponentData properties read in toJson are named genericAlertV2. The lists line
        // up only by position, so the argument order in both constructor calls is what binds a
        // local to its parameter.
        var genericAlertDataV2: GenericAlertDataV2? = null
        var genericAvatarWithLabelDataV1: GenericAvatarWithLabelDataV1? = null
        var genericBadgeDataV3: GenericBadgeDataV3? = null
        var genericBorderedContainerDataV1: GenericBorderedContainerDataV1? = null
        var genericBorderedContainerDataV2: GenericBorderedContainerDataV2? = null
        var genericBottomTabDataV1: GenericBottomTabDataV1? = null
        var genericBusinessPassportLargeDataV1: GenericBusinessPassportLargeDataV1? = null
        var genericButtonGridDataV1: GenericButtonGridDataV1? = null
        var genericButtonDataV1: GenericButtonDataV1? = null
        var genericButtonDataV2: GenericButtonDataV2? = null
        var genericDismissibleSectionDataV1: GenericDismissibleSectionDataV1? = null
        var genericDismissibleWrapperDataV1: GenericDismissibleWrapperDataV1? = null
        var genericFiltersDataV1: GenericFiltersDataV1? = null
        var genericGroupMarkerDataV1: GenericGroupMarkerDataV1? = null
        var genericHeaderDataV1: GenericHeaderDataV1? = null
        var genericHeaderDataV2: GenericHeaderDataV2? = null
        var genericHorizontalContainerDataV1: GenericHorizontalContainerDataV1? = null
        var genericIconDataV1: GenericIconDataV1? = null
        var genericIllustrationDataV1: GenericIllustrationDataV1? = null
        var genericIllustrationDataV2: GenericIllustrationDataV2? = null
        var genericJsonComponentDataV1: GenericJsonComponentDataV1? = null
        var genericJsonComponentDataV2: GenericJsonComponentDataV2? = null
        var genericLottieAnimationDataV1: GenericLottieAnimationDataV1? = null
        var genericLottieAnimationDataV2: GenericLottieAnimationDataV2? = null
        var genericNavBarItemDataV1: GenericNavBarItemDataV1? = null
        var genericNavigationItemDataV2: GenericNavigationItemDataV2? = null
        var genericPaginatedCarouselDataV1: GenericPaginatedCarouselDataV1? = null
        var genericPillDataV1: GenericPillDataV1? = null
        var genericRatingDataV1: GenericRatingDataV1? = null
        var genericSectionHeaderDataV1: GenericSectionHeaderDataV1? = null
        var genericSectionHeaderDataV2: GenericSectionHeaderDataV2? = null
        var genericSectionHeaderDataV3: GenericSectionHeaderDataV3? = null
        var genericSectionHeaderDataV4: GenericSectionHeaderDataV4? = null
        var genericSeparatorDataV1: GenericSeparatorDataV1? = null
        var genericSpinnerDataV1: GenericSpinnerDataV1? = null
        var genericTableDataV1: GenericTableDataV1? = null
        var genericTabsContainerDataV1: GenericTabsContainerDataV1? = null
        var genericTextLinkDataV2: GenericTextLinkDataV2? = null
        var genericTextDataV1: GenericTextDataV1? = null
        var genericTextDataV2: GenericTextDataV2? = null
        var genericTextDataV3: GenericTextDataV3? = null
        var genericTextDataV4: GenericTextDataV4? = null
        var genericTipDataV1: GenericTipDataV1? = null
        var genericTipDataV2: GenericTipDataV2? = null
        var genericTipDataV3: GenericTipDataV3? = null
        var genericTipDataV4: GenericTipDataV4? = null
        var genericVerticalContainerDataV1: GenericVerticalContainerDataV1? = null
        var genericVerticalContainerDataV2: GenericVerticalContainerDataV2? = null
        var genericVisualizationDataV1: GenericVisualizationDataV1? = null
        // Last of the locals. Their declaration order mirrors options and is the order used for
        // the arguments of both constructor calls below.
        var genericVisualizationDataV2: GenericVisualizationDataV2? = null
        // One bit per property in option order; a cleared bit marks a property that was read.
        var mask0 = -1
        // mask1 covers option indices 32 to 63, with bit number equal to index minus 32. Starting
        // at -1 sets all 32 bits, meaning nothing seen yet.
        var mask1 = -1
        // mask2 covers indices 64 to 81, with bit number equal to index minus 64, so only bits 0
        // to 17 are ever cleared. Bits 18 to 31 stay set for the whole parse.
        var mask2 = -1
        // Throws JsonDataException if the next token is not the start of an object, for example
        // when the input holds null or an array at this position. Accepting a null top-level value
        // needs a null-safe wrapper around this adapter.
        reader.beginObject()
        // Loops until the object's closing brace is next. Each iteration consumes exactly one name
        // and its value, either through a nested adapter or through the skip branch.
        while (reader.hasNext()) {
            // On a match, selectName consumes the pending name and returns its index. On no match
            // it returns -1 and leaves the name unread, which is why the -1 branch calls skipName
            // before skipValue.
            when (reader.selectName(options)) {
                // Every branch follows the same pattern: parse the value, then clear bit (index
                // mod 32) in mask number (index div 32). Here index 0 clears bit 0, turning mask0
                // from -1 into -2. The bit is cleared even when the nested adapter returns null,
                // so a null it produces counts as present. That null is passed on rather than
                // replaced by a default.
                0 -> {
                    // The nested adapter consumes the whole value, including any nested objects or
                    // arrays. It leaves the reader at the next name or at the closing brace.
                    featureAddOnItemDataV1 = nullableFeatureAddOnItemDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    featureASEDataV1 = nullableFeatureASEDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    featureBizAttributesDataV1 = nullableFeatureBizAttributesDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    featureBizCallToActionDataV1 = nullableFeatureBizCallToActionDataV1Adapter.fromJson(reader)
                    // Clearing a bit is idempotent. If feature_biz_call_to_action_v1 appears
                    // twice, this branch runs twice: the second parse replaces the stored value,
                    // and the second AND leaves mask0 as it was.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    featureBizCallToActionDataV2 = nullableFeatureBizCallToActionDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    featureBizCategoriesDataV1 = nullableFeatureBizCategoriesDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    featureBizCloseBusinessDataV1 = nullableFeatureBizCloseBusinessDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    featureBizClosureDataV1 = nullableFeatureBizClosureDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    featureBizFromThisBusinessDataV1 = nullableFeatureBizFromThisBusinessDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    featureBizHeaderDataV1 = nullableFeatureBizHeaderDataV1Adapter.fromJson(reader)
                    // Worked number: 1 shl 9 is 512, and its inverse keeps every other bit, so a
                    // mask0 still at -1 becomes -513 after this line.
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    featureBizHeaderDataV2 = nullableFeatureBizHeaderDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    featureBizHighlightsDataV1 = nullableFeatureBizHighlightsDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    featureBizHighlightsDataV2 = nullableFeatureBizHighlightsDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    featureBizOperationHoursComponentDataV1 = nullableFeatureBizOperationHoursComponentDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    featureBizPortfolioDataV1 = nullableFeatureBizPortfolioDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    featureBizPortfolioDataV2 = nullableFeatureBizPortfolioDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    featureBizRemoveCompetitorAdsDataV1 = nullableFeatureBizRemoveCompetitorAdsDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    featureBizSlideshowDataV1 = nullableFeatureBizSlideshowDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    featureBizSlideshowDataV2 = nullableFeatureBizSlideshowDataV2Adapter.fromJson(reader)
                    // Worked example: for an object holding only this key, 1 shl 18 is 262144, so
                    // mask0 becomes 0xFFFBFFFF. The completeness check then fails, and the
                    // reflective path runs.
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    featureBizSubHeaderDataV1 = nullableFeatureBizSubHeaderDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    featureBizSubHeaderDataV2 = nullableFeatureBizSubHeaderDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    featureBizUnifiedSetupEntryPointV1 = nullableFeatureBizUnifiedSetupEntryPointV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    featureBizUnifiedSetupEntryPointV2 = nullableFeatureBizUnifiedSetupEntryPointV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    featureBizVerifiedLicenseV1 = nullableFeatureBizVerifiedLicenseV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    featureBusinessInfoDataV1 = nullableFeatureBusinessInfoDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    featureCallTrackingStatsDataV1 = nullableFeatureCallTrackingStatsDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    featureHomeHeaderDataV1 = nullableFeatureHomeHeaderDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    featureHomeHeaderDataV2 = nullableFeatureHomeHeaderDataV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    featureIBPDataV1 = nullableFeatureIBPDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    featureSpendDataV1 = nullableFeatureSpendDataV1Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    featureTableManagementLeadFormDataV1 = nullableFeatureTableManagementLeadFormDataV1Adapter.fromJson(reader)
                    // Index 30 takes the highest non-sign bit. A mask0 that had seen indices 0 to
                    // 30 but not 31 would be Int.MIN_VALUE rather than 0 and would fail the
                    // completeness check.
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    genericActionsTriggerDataV1 = nullableGenericActionsTriggerDataV1Adapter.fromJson(reader)
                    // Index 31 uses the sign bit. 1 shl 31 is Int.MIN_VALUE and its inverse is
                    // 0x7FFFFFFF, so reading only this key leaves mask0 equal to Int.MAX_VALUE, a
                    // positive number.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    genericAlertDataV2 = nullableGenericAlertDataV2Adapter.fromJson(reader)
                    // Index 32 is the first property beyond mask0's 32 bits, so the bit number
                    // restarts at 0 in mask1. Writing 1 shl 32 on mask0 instead would not work,
                    // because Kotlin keeps only the low five bits of an Int shift count, which
                    // makes it the same as 1 shl 0.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    genericAvatarWithLabelDataV1 = nullableGenericAvatarWithLabelDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    genericBadgeDataV3 = nullableGenericBadgeDataV3Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    genericBorderedContainerDataV1 = nullableGenericBorderedContainerDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    genericBorderedContainerDataV2 = nullableGenericBorderedContainerDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    genericBottomTabDataV1 = nullableGenericBottomTabDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                38 -> {
                    genericBusinessPassportLargeDataV1 = nullableGenericBusinessPassportLargeDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                39 -> {
                    genericButtonGridDataV1 = nullableGenericButtonGridDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }
                40 -> {
                    genericButtonDataV1 = nullableGenericButtonDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }
                41 -> {
                    genericButtonDataV2 = nullableGenericButtonDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 9).inv()
                }
                42 -> {
                    genericDismissibleSectionDataV1 = nullableGenericDismissibleSectionDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 10).inv()
                }
                43 -> {
                    genericDismissibleWrapperDataV1 = nullableGenericDismissibleWrapperDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 11).inv()
                }
                44 -> {
                    genericFiltersDataV1 = nullableGenericFiltersDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 12).inv()
                }
                45 -> {
                    genericGroupMarkerDataV1 = nullableGenericGroupMarkerDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 13).inv()
                }
                46 -> {
                    genericHeaderDataV1 = nullableGenericHeaderDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 14).inv()
                }
                47 -> {
                    genericHeaderDataV2 = nullableGenericHeaderDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 15).inv()
                }
                48 -> {
                    genericHorizontalContainerDataV1 = nullableGenericHorizontalContainerDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 16).inv()
                }
                49 -> {
                    genericIconDataV1 = nullableGenericIconDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 17).inv()
                }
                50 -> {
                    genericIllustrationDataV1 = nullableGenericIllustrationDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 18).inv()
                }
                51 -> {
                    genericIllustrationDataV2 = nullableGenericIllustrationDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 19).inv()
                }
                52 -> {
                    genericJsonComponentDataV1 = nullableGenericJsonComponentDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 20).inv()
                }
                53 -> {
                    genericJsonComponentDataV2 = nullableGenericJsonComponentDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 21).inv()
                }
                54 -> {
                    genericLottieAnimationDataV1 = nullableGenericLottieAnimationDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 22).inv()
                }
                55 -> {
                    genericLottieAnimationDataV2 = nullableGenericLottieAnimationDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 23).inv()
                }
                56 -> {
                    genericNavBarItemDataV1 = nullableGenericNavBarItemDataV1Adapter.fromJson(reader)
                    // Bit number here is 56 minus 32, which is 24.
                    mask1 = mask1 and (1 shl 24).inv()
                }
                57 -> {
                    genericNavigationItemDataV2 = nullableGenericNavigationItemDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 25).inv()
                }
                58 -> {
                    genericPaginatedCarouselDataV1 = nullableGenericPaginatedCarouselDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 26).inv()
                }
                59 -> {
                    genericPillDataV1 = nullableGenericPillDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 27).inv()
                }
                60 -> {
                    genericRatingDataV1 = nullableGenericRatingDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 28).inv()
                }
                61 -> {
                    genericSectionHeaderDataV1 = nullableGenericSectionHeaderDataV1Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 29).inv()
                }
                62 -> {
                    genericSectionHeaderDataV2 = nullableGenericSectionHeaderDataV2Adapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 30).inv()
                }
                63 -> {
                    genericSectionHeaderDataV3 = nullableGenericSectionHeaderDataV3Adapter.fromJson(reader)
                    // Index 63 takes mask1's sign bit, the counterpart of index 31 in mask0.
                    // Reading only this key leaves mask1 equal to Int.MAX_VALUE.
                    mask1 = mask1 and (1 shl 31).inv()
                }
                64 -> {
                    genericSectionHeaderDataV4 = nullableGenericSectionHeaderDataV4Adapter.fromJson(reader)
                    // Index 64 opens mask2 at bit 0; from here on the bit number is index minus
                    // 64.
                    mask2 = mask2 and (1 shl 0).inv()
                }
                65 -> {
                    genericSeparatorDataV1 = nullableGenericSeparatorDataV1Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 1).inv()
                }
                66 -> {
                    genericSpinnerDataV1 = nullableGenericSpinnerDataV1Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 2).inv()
                }
                67 -> {
                    genericTableDataV1 = nullableGenericTableDataV1Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 3).inv()
                }
                68 -> {
                    genericTabsContainerDataV1 = nullableGenericTabsContainerDataV1Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 4).inv()
                }
                69 -> {
                    genericTextLinkDataV2 = nullableGenericTextLinkDataV2Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 5).inv()
                }
                70 -> {
                    genericTextDataV1 = nullableGenericTextDataV1Adapter.fromJson(reader)
                    // Worked example for an object holding only generic_text_v1: index 70 clears
                    // bit 6 of mask2, giving -1 minus 64, which is 0xFFFFFFBF. That differs from
                    // 0xFFFC0000, and the other two masks are still -1, so construction goes
                    // through the reflective path.
                    mask2 = mask2 and (1 shl 6).inv()
                }
                71 -> {
                    genericTextDataV2 = nullableGenericTextDataV2Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 7).inv()
                }
                72 -> {
                    genericTextDataV3 = nullableGenericTextDataV3Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 8).inv()
                }
                73 -> {
                    genericTextDataV4 = nullableGenericTextDataV4Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 9).inv()
                }
                74 -> {
                    genericTipDataV1 = nullableGenericTipDataV1Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 10).inv()
                }
                75 -> {
                    genericTipDataV2 = nullableGenericTipDataV2Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 11).inv()
                }
                76 -> {
                    genericTipDataV3 = nullableGenericTipDataV3Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 12).inv()
                }
                77 -> {
                    genericTipDataV4 = nullableGenericTipDataV4Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 13).inv()
                }
                78 -> {
                    genericVerticalContainerDataV1 = nullableGenericVerticalContainerDataV1Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 14).inv()
                }
                79 -> {
                    genericVerticalContainerDataV2 = nullableGenericVerticalContainerDataV2Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 15).inv()
                }
                80 -> {
                    genericVisualizationDataV1 = nullableGenericVisualizationDataV1Adapter.fromJson(reader)
                    mask2 = mask2 and (1 shl 16).inv()
                }
                81 -> {
                    genericVisualizationDataV2 = nullableGenericVisualizationDataV2Adapter.fromJson(reader)
                    // Index 81 clears bit 17, the highest bit any branch touches. Once all 18
                    // branches for 64 to 81 have run, mask2 has bits 0 to 17 clear and bits 18 to
                    // 31 set, which is exactly 0xFFFC0000.
                    mask2 = mask2 and (1 shl 17).inv()
                }
                -1 -> {
                    // Unmatched names are skipped together with their value, so unknown or future
                    // component keys change no mask and no local. If the reader was configured to
                    // fail on unknown names, this call throws JsonDataException instead.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array if that is what follows,
                    // so the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The reader is left just after this object, where an
        // enclosing array or parent object reader expects it.
        reader.endObject()
        // mask0 and mask1 must have all 32 bits cleared, which means both equal 0. mask2 must have
        // exactly its low 18 bits cleared. Its upper 14 bits are never touched, so comparing mask2
        // with 0 would never succeed. Changing the number of keys in mask2's range changes this
        // constant.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0xfffc0000.toInt()) {
            // Every property was present, so the primary constructor can be used directly.
            return GenericComponentData(featureAddOnItemDataV1, featureASEDataV1, featureBizAttributesDataV1,
                featureBizCallToActionDataV1, featureBizCallToActionDataV2, featureBizCategoriesDataV1,
                featureBizCloseBusinessDataV1, featureBizClosureDataV1, featureBizFromThisBusinessDataV1,
                featureBizHeaderDataV1, featureBizHeaderDataV2, featureBizHighlightsDataV1,
                featureBizHighlightsDataV2, featureBizOperationHoursComponentDataV1, featureBizPortfolioDataV1,
                featureBizPortfolioDataV2, featureBizRemoveCompetitorAdsDataV1, featureBizSlideshowDataV1,
                featureBizSlideshowDataV2, featureBizSubHeaderDataV1, featureBizSubHeaderDataV2,
                featureBizUnifiedSetupEntryPointV1, featureBizUnifiedSetupEntryPointV2, featureBizVerifiedLicenseV1,
                featureBusinessInfoDataV1, featureCallTrackingStatsDataV1, featureHomeHeaderDataV1,
                featureHomeHeaderDataV2, featureIBPDataV1, featureSpendDataV1, featureTableManagementLeadFormDataV1,
                genericActionsTriggerDataV1, genericAlertDataV2, genericAvatarWithLabelDataV1, genericBadgeDataV3,
                genericBorderedContainerDataV1, genericBorderedContainerDataV2, genericBottomTabDataV1,
                genericBusinessPassportLargeDataV1, genericButtonGridDataV1, genericButtonDataV1, genericButtonDataV2,
                genericDismissibleSectionDataV1, genericDismissibleWrapperDataV1, genericFiltersDataV1,
                genericGroupMarkerDataV1, genericHeaderDataV1, genericHeaderDataV2, genericHorizontalContainerDataV1,
                genericIconDataV1, genericIllustrationDataV1, genericIllustrationDataV2, genericJsonComponentDataV1,
                genericJsonComponentDataV2, genericLottieAnimationDataV1, genericLottieAnimationDataV2,
                genericNavBarItemDataV1, genericNavigationItemDataV2, genericPaginatedCarouselDataV1, genericPillDataV1,
                genericRatingDataV1, genericSectionHeaderDataV1, genericSectionHeaderDataV2, genericSectionHeaderDataV3,
                genericSectionHeaderDataV4, genericSeparatorDataV1, genericSpinnerDataV1, genericTableDataV1,
                genericTabsContainerDataV1, genericTextLinkDataV2, genericTextDataV1, genericTextDataV2,
                genericTextDataV3, genericTextDataV4, genericTipDataV1, genericTipDataV2, genericTipDataV3,
                genericTipDataV4, genericVerticalContainerDataV1, genericVerticalContainerDataV2,
                genericVisualizationDataV1, genericVisualizationDataV2)
        }
        // Some properties were absent: the synthetic constructor applies their default values from the masks.
        val localConstructor: Constructor<GenericComponentData> = this.constructorRef
            ?: GenericComponentData::class.java.getDeclaredConstructor(
                FeatureAddOnItemDataV1::class.java,
                FeatureASEDataV1::class.java,
                FeatureBizAttributesDataV1::class.java,
                FeatureBizCallToActionDataV1::class.java,
                FeatureBizCallToActionDataV2::class.java,
                FeatureBizCategoriesDataV1::class.java,
                FeatureBizCloseBusinessDataV1::class.java,
                FeatureBizClosureDataV1::class.java,
                FeatureBizFromThisBusinessDataV1::class.java,
                FeatureBizHeaderDataV1::class.java,
                FeatureBizHeaderDataV2::class.java,
                FeatureBizHighlightsDataV1::class.java,
                FeatureBizHighlightsDataV2::class.java,
                FeatureBizOperationHoursComponentDataV1::class.java,
                FeatureBizPortfolioDataV1::class.java,
                FeatureBizPortfolioDataV2::class.java,
                FeatureBizRemoveCompetitorAdsDataV1::class.java,
                FeatureBizSlideshowDataV1::class.java,
                FeatureBizSlideshowDataV2::class.java,
                FeatureBizSubHeaderDataV1::class.java,
                FeatureBizSubHeaderDataV2::class.java,
                FeatureBizUnifiedSetupEntryPointV1::class.java,
                FeatureBizUnifiedSetupEntryPointV2::class.java,
                FeatureBizVerifiedLicenseV1::class.java,
                FeatureBusinessInfoDataV1::class.java,
                FeatureCallTrackingStatsDataV1::class.java,
                FeatureHomeHeaderDataV1::class.java,
                FeatureHomeHeaderDataV2::class.java,
                FeatureIBPDataV1::class.java,
                FeatureSpendDataV1::class.java,
                FeatureTableManagementLeadFormDataV1::class.java,
                GenericActionsTriggerDataV1::class.java,
                GenericAlertDataV2::class.java,
                GenericAvatarWithLabelDataV1::class.java,
                GenericBadgeDataV3::class.java,
                GenericBorderedContainerDataV1::class.java,
                GenericBorderedContainerDataV2::class.java,
                GenericBottomTabDataV1::class.java,
                GenericBusinessPassportLargeDataV1::class.java,
                GenericButtonGridDataV1::class.java,
                GenericButtonDataV1::class.java,
                GenericButtonDataV2::class.java,
                GenericDismissibleSectionDataV1::class.java,
                GenericDismissibleWrapperDataV1::class.java,
                GenericFiltersDataV1::class.java,
                GenericGroupMarkerDataV1::class.java,
                GenericHeaderDataV1::class.java,
                GenericHeaderDataV2::class.java,
                GenericHorizontalContainerDataV1::class.java,
                GenericIconDataV1::class.java,
                GenericIllustrationDataV1::class.java,
                GenericIllustrationDataV2::class.java,
                GenericJsonComponentDataV1::class.java,
                GenericJsonComponentDataV2::class.java,
                GenericLottieAnimationDataV1::class.java,
                GenericLottieAnimationDataV2::class.java,
                GenericNavBarItemDataV1::class.java,
                GenericNavigationItemDataV2::class.java,
                GenericPaginatedCarouselDataV1::class.java,
                GenericPillDataV1::class.java,
                GenericRatingDataV1::class.java,
                GenericSectionHeaderDataV1::class.java,
                GenericSectionHeaderDataV2::class.java,
                GenericSectionHeaderDataV3::class.java,
                GenericSectionHeaderDataV4::class.java,
                GenericSeparatorDataV1::class.java,
                GenericSpinnerDataV1::class.java,
                GenericTableDataV1::class.java,
                GenericTabsContainerDataV1::class.java,
                GenericTextLinkDataV2::class.java,
                GenericTextDataV1::class.java,
                GenericTextDataV2::class.java,
                GenericTextDataV3::class.java,
                GenericTextDataV4::class.java,
                GenericTipDataV1::class.java,
                GenericTipDataV2::class.java,
                GenericTipDataV3::class.java,
                GenericTipDataV4::class.java,
                GenericVerticalContainerDataV1::class.java,
                GenericVerticalContainerDataV2::class.java,
                GenericVisualizationDataV1::class.java,
                GenericVisualizationDataV2::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments go in option order, then the three masks, then null for the marker slot. Set
        // bits tell the Kotlin-generated constructor which parameters to replace with their
        // declared defaults; bits 18 to 31 of mask2 match no parameter. The lookup above succeeds
        // only if GenericComponentData has this synthetic constructor, which Kotlin emits when a
        // constructor parameter declares a default. Otherwise NoSuchMethodException surfaces on
        // the first incomplete object. Exceptions thrown inside the constructor arrive wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(featureAddOnItemDataV1, featureASEDataV1, featureBizAttributesDataV1,
            featureBizCallToActionDataV1, featureBizCallToActionDataV2, featureBizCategoriesDataV1,
            featureBizCloseBusinessDataV1, featureBizClosureDataV1, featureBizFromThisBusinessDataV1,
            featureBizHeaderDataV1, featureBizHeaderDataV2, featureBizHighlightsDataV1,
            featureBizHighlightsDataV2, featureBizOperationHoursComponentDataV1, featureBizPortfolioDataV1,
            featureBizPortfolioDataV2, featureBizRemoveCompetitorAdsDataV1, featureBizSlideshowDataV1,
            featureBizSlideshowDataV2, featureBizSubHeaderDataV1, featureBizSubHeaderDataV2,
            featureBizUnifiedSetupEntryPointV1, featureBizUnifiedSetupEntryPointV2, featureBizVerifiedLicenseV1,
            featureBusinessInfoDataV1, featureCallTrackingStatsDataV1, featureHomeHeaderDataV1,
            featureHomeHeaderDataV2, featureIBPDataV1, featureSpendDataV1, featureTableManagementLeadFormDataV1,
            genericActionsTriggerDataV1, genericAlertDataV2, genericAvatarWithLabelDataV1, genericBadgeDataV3,
            genericBorderedContainerDataV1, genericBorderedContainerDataV2, genericBottomTabDataV1,
            genericBusinessPassportLargeDataV1, genericButtonGridDataV1, genericButtonDataV1, genericButtonDataV2,
            genericDismissibleSectionDataV1, genericDismissibleWrapperDataV1, genericFiltersDataV1,
            genericGroupMarkerDataV1, genericHeaderDataV1, genericHeaderDataV2, genericHorizontalContainerDataV1,
            genericIconDataV1, genericIllustrationDataV1, genericIllustrationDataV2, genericJsonComponentDataV1,
            genericJsonComponentDataV2, genericLottieAnimationDataV1, genericLottieAnimationDataV2,
            genericNavBarItemDataV1, genericNavigationItemDataV2, genericPaginatedCarouselDataV1, genericPillDataV1,
            genericRatingDataV1, genericSectionHeaderDataV1, genericSectionHeaderDataV2, genericSectionHeaderDataV3,
            genericSectionHeaderDataV4, genericSeparatorDataV1, genericSpinnerDataV1, genericTableDataV1,
            genericTabsContainerDataV1, genericTextLinkDataV2, genericTextDataV1, genericTextDataV2,
            genericTextDataV3, genericTextDataV4, genericTipDataV1, genericTipDataV2, genericTipDataV3,
            genericTipDataV4, genericVerticalContainerDataV1, genericVerticalContainerDataV2,
            genericVisualizationDataV1, genericVisualizationDataV2,
            mask0, mask1, mask2,
            /* DefaultConstructorMarker */ null)
    }

    /**
     * Writes one GenericComponentData as a JSON object in option order. All 82 keys are named
     * whatever their values. A null property is handed to its nested adapter as null, and whether
     * the key then appears in the output depends on that adapter and on the writer's
     * serializeNulls setting. When every key is written, reading the result back clears every mask
     * bit and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, `value`: GenericComponentData?) {
        // A null top-level value is rejected rather than written as JSON null. Null properties
        // inside a non-null value are not affected by this check.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // JsonWriter accepts the object only where a value is allowed, such as at document start,
        // after a name or inside an array. The matching endObject closes it at the end of this
        // method unless a nested adapter throws first.
        writer.beginObject()
        // Each name call is followed by exactly one value from the matching adapter. JsonWriter
        // requires this pairing, and if a value were left out after its name, the next name call
        // would be rejected.
        writer.name("feature_add_on_item_v1")
        // value.featureAddOnItemV1 is read through the property getter, and the nested adapter
        // decides how that object, or null, is rendered.
        nullableFeatureAddOnItemDataV1Adapter.toJson(writer, `value`.featureAddOnItemV1)
        // The order of pairs here fixes only the key order in the output. fromJson accepts keys in
        // any order, so reordering these pairs would not affect reading.
        writer.name("feature_ase_v1")
        nullableFeatureASEDataV1Adapter.toJson(writer, `value`.featureAseV1)
        writer.name("feature_biz_attributes_v1")
        nullableFeatureBizAttributesDataV1Adapter.toJson(writer, `value`.featureBizAttributesV1)
        writer.name("feature_biz_call_to_action_v1")
        nullableFeatureBizCallToActionDataV1Adapter.toJson(writer, `value`.featureBizCallToActionV1)
        writer.name("feature_biz_call_to_action_v2")
        nullableFeatureBizCallToActionDataV2Adapter.toJson(writer, `value`.featureBizCallToActionV2)
        writer.name("feature_biz_categories_v1")
        nullableFeatureBizCategoriesDataV1Adapter.toJson(writer, `value`.featureBizCategoriesV1)
        writer.name("feature_biz_close_business_v1")
        nullableFeatureBizCloseBusinessDataV1Adapter.toJson(writer, `value`.featureBizCloseBusinessV1)
        writer.name("feature_biz_closure_v1")
        nullableFeatureBizClosureDataV1Adapter.toJson(writer, `value`.featureBizClosureV1)
        writer.name("feature_biz_from_this_business_v1")
        nullableFeatureBizFromThisBusinessDataV1Adapter.toJson(writer, `value`.featureBizFromThisBusinessV1)
        writer.name("feature_biz_header_v1")
        nullableFeatureBizHeaderDataV1Adapter.toJson(writer, `value`.featureBizHeaderV1)
        writer.name("feature_biz_header_v2")
        nullableFeatureBizHeaderDataV2Adapter.toJson(writer, `value`.featureBizHeaderV2)
        writer.name("feature_biz_highlights_v1")
        nullableFeatureBizHighlightsDataV1Adapter.toJson(writer, `value`.featureBizHighlightsV1)
        writer.name("feature_biz_highlights_v2")
        nullableFeatureBizHighlightsDataV2Adapter.toJson(writer, `value`.featureBizHighlightsV2)
        writer.name("feature_biz_operation_hours_v1")
        nullableFeatureBizOperationHoursComponentDataV1Adapter.toJson(writer, `value`.featureBizOperationHoursV1)
        writer.name("feature_biz_portfolio_v1")
        nullableFeatureBizPortfolioDataV1Adapter.toJson(writer, `value`.featureBizPortfolioV1)
        writer.name("feature_biz_portfolio_v2")
        nullableFeatureBizPortfolioDataV2Adapter.toJson(writer, `value`.featureBizPortfolioV2)
        writer.name("feature_biz_remove_competitor_ads_v1")
        nullableFeatureBizRemoveCompetitorAdsDataV1Adapter.toJson(writer, `value`.featureBizRemoveCompetitorAdsV1)
        writer.name("feature_biz_slide_show_v1")
        // The key says slide_show while the class says Slideshow. This string and the options
        // entry must stay identical for a written object to come back into the same property.
        nullableFeatureBizSlideshowDataV1Adapter.toJson(writer, `value`.featureBizSlideShowV1)
        writer.name("feature_biz_slide_show_v2")
        nullableFeatureBizSlideshowDataV2Adapter.toJson(writer, `value`.featureBizSlideShowV2)
        writer.name("feature_biz_sub_header_v1")
        nullableFeatureBizSubHeaderDataV1Adapter.toJson(writer, `value`.featureBizSubHeaderV1)
        writer.name("feature_biz_sub_header_v2")
        nullableFeatureBizSubHeaderDataV2Adapter.toJson(writer, `value`.featureBizSubHeaderV2)
        writer.name("feature_biz_unified_setup_entry_point_v1")
        nullableFeatureBizUnifiedSetupEntryPointV1Adapter.toJson(writer, `value`.featureBizUnifiedSetupEntryPointV1)
        writer.name("feature_biz_unified_setup_entry_point_v2")
        nullableFeatureBizUnifiedSetupEntryPointV2Adapter.toJson(writer, `value`.featureBizUnifiedSetupEntryPointV2)
        writer.name("feature_biz_verified_license_v1")
        nullableFeatureBizVerifiedLicenseV1Adapter.toJson(writer, `value`.featureBizVerifiedLicenseV1)
        writer.name("feature_business_info_v1")
        nullableFeatureBusinessInfoDataV1Adapter.toJson(writer, `value`.featureBusinessInfoV1)
        writer.name("feature_call_tracking_stats_v1")
        nullableFeatureCallTrackingStatsDataV1Adapter.toJson(writer, `value`.featureCallTrackingStatsV1)
        writer.name("feature_home_header_v1")
        nullableFeatureHomeHeaderDataV1Adapter.toJson(writer, `value`.featureHomeHeaderV1)
        writer.name("feature_home_header_v2")
        nullableFeatureHomeHeaderDataV2Adapter.toJson(writer, `value`.featureHomeHeaderV2)
        writer.name("feature_ibp_v1")
        // The written keys mirror options exactly. A typo in any string here would produce a key
        // that fromJson skips as unknown, leaving that property's mask bit set on the way back.
        nullableFeatureIBPDataV1Adapter.toJson(writer, `value`.featureIbpV1)
        writer.name("feature_spend_data_v1")
        nullableFeatureSpendDataV1Adapter.toJson(writer, `value`.featureSpendDataV1)
        writer.name("feature_table_management_lead_form_v1")
        nullableFeatureTableManagementLeadFormDataV1Adapter.toJson(writer, `value`.featureTableManagementLeadFormV1)
        writer.name("generic_actions_trigger_v1")
        nullableGenericActionsTriggerDataV1Adapter.toJson(writer, `value`.genericActionsTriggerV1)
        writer.name("generic_alert_v2")
        nullableGenericAlertDataV2Adapter.toJson(writer, `value`.genericAlertV2)
        writer.name("generic_avatar_with_label_v1")
        nullableGenericAvatarWithLabelDataV1Adapter.toJson(writer, `value`.genericAvatarWithLabelV1)
        writer.name("generic_badge_v3")
        nullableGenericBadgeDataV3Adapter.toJson(writer, `value`.genericBadgeV3)
        writer.name("generic_bordered_container_v1")
        nullableGenericBorderedContainerDataV1Adapter.toJson(writer, `value`.genericBorderedContainerV1)
        writer.name("generic_bordered_container_v2")
        nullableGenericBorderedContainerDataV2Adapter.toJson(writer, `value`.genericBorderedContainerV2)
        writer.name("generic_bottom_tab_v1")
        nullableGenericBottomTabDataV1Adapter.toJson(writer, `value`.genericBottomTabV1)
        writer.name("generic_business_passport_large_v1")
        nullableGenericBusinessPassportLargeDataV1Adapter.toJson(writer, `value`.genericBusinessPassportLargeV1)
        writer.name("generic_button_grid_v1")
        nullableGenericButtonGridDataV1Adapter.toJson(writer, `value`.genericButtonGridV1)
        writer.name("generic_button_v1")
        nullableGenericButtonDataV1Adapter.toJson(writer, `value`.genericButtonV1)
        writer.name("generic_button_v2")
        nullableGenericButtonDataV2Adapter.toJson(writer, `value`.genericButtonV2)
        writer.name("generic_dismissible_section_v1")
        nullableGenericDismissibleSectionDataV1Adapter.toJson(writer, `value`.genericDismissibleSectionV1)
        writer.name("generic_dismissible_wrapper_v1")
        nullableGenericDismissibleWrapperDataV1Adapter.toJson(writer, `value`.genericDismissibleWrapperV1)
        writer.name("generic_filters_v1")
        nullableGenericFiltersDataV1Adapter.toJson(writer, `value`.genericFiltersV1)
        writer.name("generic_group_marker_v1")
        nullableGenericGroupMarkerDataV1Adapter.toJson(writer, `value`.genericGroupMarkerV1)
        writer.name("generic_header_v1")
        nullableGenericHeaderDataV1Adapter.toJson(writer, `value`.genericHeaderV1)
        writer.name("generic_header_v2")
        nullableGenericHeaderDataV2Adapter.toJson(writer, `value`.genericHeaderV2)
        writer.name("generic_horizontal_container_v1")
        nullableGenericHorizontalContainerDataV1Adapter.toJson(writer, `value`.genericHorizontalContainerV1)
        writer.name("generic_icon_v1")
        nullableGenericIconDataV1Adapter.toJson(writer, `value`.genericIconV1)
        writer.name("generic_illustration_v1")
        nullableGenericIllustrationDataV1Adapter.toJson(writer, `value`.genericIllustrationV1)
        writer.name("generic_illustration_v2")
        nullableGenericIllustrationDataV2Adapter.toJson(writer, `value`.genericIllustrationV2)
        writer.name("generic_json_component_v1")
        nullableGenericJsonComponentDataV1Adapter.toJson(writer, `value`.genericJsonComponentV1)
        writer.name("generic_json_component_v2")
        nullableGenericJsonComponentDataV2Adapter.toJson(writer, `value`.genericJsonComponentV2)
        writer.name("generic_lottie_animation_v1")
        nullableGenericLottieAnimationDataV1Adapter.toJson(writer, `value`.genericLottieAnimationV1)
        writer.name("generic_lottie_animation_v2")
        nullableGenericLottieAnimationDataV2Adapter.toJson(writer, `value`.genericLottieAnimationV2)
        writer.name("generic_nav_bar_item_v1")
        nullableGenericNavBarItemDataV1Adapter.toJson(writer, `value`.genericNavBarItemV1)
        writer.name("generic_navigation_item_v2")
        nullableGenericNavigationItemDataV2Adapter.toJson(writer, `value`.genericNavigationItemV2)
        writer.name("generic_paginated_carousel_v1")
        nullableGenericPaginatedCarouselDataV1Adapter.toJson(writer, `value`.genericPaginatedCarouselV1)
        writer.name("generic_pill_v1")
        nullableGenericPillDataV1Adapter.toJson(writer, `value`.genericPillV1)
        writer.name("generic_rating_v1")
        nullableGenericRatingDataV1Adapter.toJson(writer, `value`.genericRatingV1)
        writer.name("generic_section_header_v1")
        nullableGenericSectionHeaderDataV1Adapter.toJson(writer, `value`.genericSectionHeaderV1)
        writer.name("generic_section_header_v2")
        nullableGenericSectionHeaderDataV2Adapter.toJson(writer, `value`.genericSectionHeaderV2)
        writer.name("generic_section_header_v3")
        nullableGenericSectionHeaderDataV3Adapter.toJson(writer, `value`.genericSectionHeaderV3)
        writer.name("generic_section_header_v4")
        nullableGenericSectionHeaderDataV4Adapter.toJson(writer, `value`.genericSectionHeaderV4)
        writer.name("generic_separator_v1")
        nullableGenericSeparatorDataV1Adapter.toJson(writer, `value`.genericSeparatorV1)
        writer.name("generic_spinner_v1")
        nullableGenericSpinnerDataV1Adapter.toJson(writer, `value`.genericSpinnerV1)
        writer.name("generic_table_v1")
        nullableGenericTableDataV1Adapter.toJson(writer, `value`.genericTableV1)
        writer.name("generic_tabs_container_v1")
        nullableGenericTabsContainerDataV1Adapter.toJson(writer, `value`.genericTabsContainerV1)
        writer.name("generic_text_link_v2")
        nullableGenericTextLinkDataV2Adapter.toJson(writer, `value`.genericTextLinkV2)
        writer.name("generic_text_v1")
        nullableGenericTextDataV1Adapter.toJson(writer, `value`.genericTextV1)
        writer.name("generic_text_v2")
        nullableGenericTextDataV2Adapter.toJson(writer, `value`.genericTextV2)
        writer.name("generic_text_v3")
        nullableGenericTextDataV3Adapter.toJson(writer, `value`.genericTextV3)
        writer.name("generic_text_v4")
        nullableGenericTextDataV4Adapter.toJson(writer, `value`.genericTextV4)
        writer.name("generic_tip_v1")
        nullableGenericTipDataV1Adapter.toJson(writer, `value`.genericTipV1)
        writer.name("generic_tip_v2")
        nullableGenericTipDataV2Adapter.toJson(writer, `value`.genericTipV2)
        writer.name("generic_tip_v3")
        nullableGenericTipDataV3Adapter.toJson(writer, `value`.genericTipV3)
        writer.name("generic_tip_v4")
        nullableGenericTipDataV4Adapter.toJson(writer, `value`.genericTipV4)
        writer.name("generic_vertical_container_v1")
        nullableGenericVerticalContainerDataV1Adapter.toJson(writer, `value`.genericVerticalContainerV1)
        writer.name("generic_vertical_container_v2")
        nullableGenericVerticalContainerDataV2Adapter.toJson(writer, `value`.genericVerticalContainerV2)
        writer.name("generic_visualization_v1")
        nullableGenericVisualizationDataV1Adapter.toJson(writer, `value`.genericVisualizationV1)
        writer.name("generic_visualization_v2")
        // Last of the 82 name and value pairs, matching option index 81.
        nullableGenericVisualizationDataV2Adapter.toJson(writer, `value`.genericVisualizationV2)
        // Closes the object opened at the start of the method. After this the writer is ready for
        // whatever the caller writes next, such as the following array element.
        writer.endObject()
    }
}
