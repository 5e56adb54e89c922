package com.dalrolio.android.projects.banner

import com.dalrolio.android.projectsdata.Project
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.util.ResourceProvider

/** What banner a project's conversation with a business shows (none: no banner). */
interface ProjectBannerConfig {
    fun banner(project: Project, business: YelpBusiness, resources: ResourceProvider): ProjectBanner?
}
