/*
 * Defines the analytics events for the projects workspace screens as a closed hierarchy of
 * IriEvent types. Each subtype passes its fixed event name and category to the base constructor:
 * screen views use VIEW, while taps and content loads use EVENT. Subtypes that carry data override
 * parameters with a map built from their constructor values, and the data-free objects inherit the
 * empty map.
 */
package com.dalrolio.android.serviceslib.analytics

import com.dalrolio.android.analytics.AnalyticCategory
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.IriEvent

sealed class ProjectsWorkspaceIri(
    final override val iriName: String,
    final override val category: AnalyticCategory,
) : IriEvent {
    /**
     * The default is an empty map, so events with no fields report no parameters; the overriding
     * subtypes replace it with a val built once when the event is constructed.
     */
    override open val parameters: Map<String, Any> get() = emptyMap()

    data class ProjectsScreenViewed(
        val source: IriSource,
    ) : ProjectsWorkspaceIri(
        "projects_workspace/project_landing",
        AnalyticCategory.VIEW,
    ) {
        // The source's parameterValue is turned into a string, so this map's only value is always
        // a String.
        override val parameters = mapOf("source" to source.parameterValue.toString())
    }

    data class ProjectsScreenContentLoaded(val type: Type) : ProjectsWorkspaceIri(
        "projects_workspace/project_landing/content_loaded",
        AnalyticCategory.EVENT,
    ) {
        /**
         * value is what gets reported under "type"; for example, EmptyState is sent as
         * "empty_state".
         */
        enum class Type(val value: String) {
            HasProjects("project_cards"),
            EmptyState("empty_state"),
        }

        override val parameters = mapOf("type" to type.value)
    }

    /**
     * Declared as an object because this event carries no data, so a single shared instance serves
     * every tap.
     */
    object CreateProjectCtaTapped
        : ProjectsWorkspaceIri(
        "projects_workspace/project_landing/empty_state/create_project_cta/tapped",
        AnalyticCategory.EVENT,
    )

    object RaqCtaTapped : ProjectsWorkspaceIri(
        "projects_workspace/project_landing/cards/raq_cta/tapped",
        AnalyticCategory.EVENT,
    )

    object ProjectCardTapped : ProjectsWorkspaceIri(
        "projects_workspace/project_landing/project_card/tapped",
        AnalyticCategory.EVENT,
    )

    data class ProjectDetailsScreenViewed(
        val source: IriSource,
    ) : ProjectsWorkspaceIri(
        "projects_workspace/project_details",
        AnalyticCategory.VIEW,
    ) {
        override val parameters = mapOf("source" to source.parameterValue.toString())
    }

    data class ConversationCardTapped(val businessId: String, val rating: Float) : ProjectsWorkspaceIri(
        "projects_workspace/project_details/conversation_card/tapped",
        AnalyticCategory.EVENT,
    ) {
        /**
         * rating is kept as a Float rather than a string, which is why parameters is typed
         * Map<String, Any>.
         */
        override val parameters = mapOf(
            "businessId" to businessId,
            "rating" to rating,
        )
    }

    object ProjectCreationScreenViewed : ProjectsWorkspaceIri(
        "projects_workspace/project_creation",
        AnalyticCategory.VIEW,
    )

    data class ServiceCategoryTapped(val serviceCategoryAlias: String) : ProjectsWorkspaceIri(
        "projects_workspace/project_creation/service_category_button/tapped",
        AnalyticCategory.EVENT,
    ) {
        override val parameters = mapOf("category_alias" to serviceCategoryAlias)
    }

    object SearchOtherServiceTapped : ProjectsWorkspaceIri(
        "projects_workspace/project_creation/search_other_service_button/tapped",
        AnalyticCategory.EVENT,
    )
}
