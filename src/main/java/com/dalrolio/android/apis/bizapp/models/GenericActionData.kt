package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericActionData(
    /**
    An ActionData for opening a section of the business info.
     */
    @Json(name = "feature_biz_info_open_section_v1")
    val featureBizInfoOpenSectionV1: FeatureBizInfoOpenSectionV1? = null, 
    /**
    An ActionData for opening the consumer app.
     */
    @Json(name = "feature_open_consumer_app_v1")
    val featureOpenConsumerAppV1: FeatureOpenConsumerAppV1? = null, 
    /**
    An ActionData for showing a location switcher.
     */
    @Json(name = "feature_show_location_switcher_v1")
    val featureShowLocationSwitcherV1: FeatureShowLocationSwitcherV1? = null, 
    /**
    An ActionData for getting started with the table management pitch.
     */
    @Json(name = "feature_table_management_pitch_get_started_v1")
    val featureTableManagementPitchGetStartedV1: FeatureTableManagementPitchGetStartedDataV1? = null, 
    /**
    An ActionData for a table management pitch request.
     */
    @Json(name = "feature_table_management_pitch_request_v1")
    val featureTableManagementPitchRequestV1: FeatureTableManagementPitchRequestDataV1? = null, 
    /**
    An ActionData for changing the YG status.
     */
    @Json(name = "feature_yg_status_change_v1")
    val featureYgStatusChangeV1: FeatureChangeYGStatusDataV1? = null, 
    /**
    An ActionData for closing a screen.
     */
    @Json(name = "generic_close_screen_v2")
    val genericCloseScreenV2: GenericCloseScreenV2? = null, 
    /**
    An ActionData for configuring a bottom sticky container.
     */
    @Json(name = "generic_configure_bottom_sticky_container_v1")
    val genericConfigureBottomStickyContainerV1: GenericConfigureBottomStickyContainerV1? = null, 
    /**
    An ActionData for firing a request to a URL without showing a screen.
     */
    @Json(name = "generic_fire_forget_url_v1")
    val genericFireForgetUrlV1: GenericFireForgetUrlV1? = null, 
    /**
    An ActionData for opening a client-side modal.
     */
    @Json(name = "generic_open_client_side_modal_v1")
    val genericOpenClientSideModalV1: GenericOpenClientSideModalV1? = null, 
    /**
    An ActionData for opening a URL.
     */
    @Json(name = "generic_open_url_v1")
    val genericOpenUrlV1: GenericOpenUrlV1? = null, 
    @Json(name = "generic_open_url_v2")
    val genericOpenUrlV2: GenericOpenUrlV2? = null, 
    /**
    An ActionData for reconfiguring a screen.
     */
    @Json(name = "generic_reconfigure_screen_v1")
    val genericReconfigureScreenV1: GenericReconfigureScreenV1? = null, 
    /**
    An ActionData for scrolling to a component on the screen.
     */
    @Json(name = "generic_scroll_to_component_v1")
    val genericScrollToComponentV1: GenericScrollToComponentV1? = null, 
    /**
    An ActionData for sending a single action to the client.
     */
    @Json(name = "generic_send_biz_action_v1")
    val genericSendBizActionV1: GenericSendBizActionV1? = null, 
    /**
    An ActionData for sending multiple action to the client.
     */
    @Json(name = "generic_send_biz_action_v2")
    val genericSendBizActionV2: GenericSendBizActionV2? = null, 
    /**
    An ActionData for sending a single bunsen event to the client.
     */
    @Json(name = "generic_send_bunsen_event_v1")
    val genericSendBunsenEventV1: GenericSendBunsenEventV1? = null, 
    /**
    An ActionData for setting property data.
     */
    @Json(name = "generic_set_property_data_v1")
    val genericSetPropertyDataV1: GenericSetPropertyDataV1? = null, 
    /**
    An ActionData for showing a bottom sheet.
     */
    @Json(name = "generic_show_bottom_sheet_v1")
    val genericShowBottomSheetV1: GenericShowBottomSheetV1? = null, 
    /**
    An ActionData for showing floating action buttons.
     */
    @Json(name = "generic_show_floating_action_button_v1")
    val genericShowFloatingActionButtonV1: GenericShowFloatingActionButtonV1? = null, 
    @Json(name = "generic_show_floating_action_button_v2")
    val genericShowFloatingActionButtonV2: GenericShowFloatingActionButtonV2? = null, 
    /**
    An ActionData for showing half modals.
     */
    @Json(name = "generic_show_half_modal_v1")
    val genericShowHalfModalV1: GenericShowHalfModalV1? = null, 
    @Json(name = "generic_show_half_modal_v2")
    val genericShowHalfModalV2: GenericShowHalfModalV2? = null, 
    @Json(name = "generic_show_screen_v1")
    val genericShowScreenV1: GenericShowScreenV1? = null, 
    @Json(name = "generic_show_screen_v2")
    val genericShowScreenV2: GenericShowScreenV2? = null, 
    @Json(name = "generic_show_screen_v3")
    val genericShowScreenV3: GenericShowScreenV3? = null, 
    @Json(name = "generic_show_screen_v4")
    val genericShowScreenV4: GenericShowScreenV4? = null, 
    /**
    An ActionData for showing a toast on the view.
     */
    @Json(name = "generic_show_toast_v1")
    val genericShowToastV1: GenericShowToastV1? = null, 
    /**
    An ActionData for updating a screen's features.
     */
    @Json(name = "generic_update_screen_features_v1")
    val genericUpdateScreenFeaturesV1: GenericUpdateScreenFeaturesV1? = null, 
)
