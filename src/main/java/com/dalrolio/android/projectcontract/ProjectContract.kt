package com.dalrolio.android.projectcontract

import androidx.annotation.StringRes
import com.dalrolio.android.projecttabs.ProjectTab

/** A state of the project screen (any object its presenter posts). */
typealias ProjectViewState = Any

/** The project is being loaded: the screen shows its loading indicator. */
object ShowLoading

/** The project is loaded again while what is shown stays. */
object ShowReloading

/** The tabs of the project, in order. */
data class SetupTabs(val tabs: List<ProjectTab>)

/** The menu items offered now (ids), and whether the menu shows. */
data class UpdateMenuItems(val menuItems: List<Int>, val showMenu: Boolean)

/** Ask the user for the project's new name. */
object ShowRenameDialog

/** Ask the user to confirm archiving the project. */
data class ShowArchiveConfirmation(val projectId: String)

/** Ask the user to confirm taking the project out of the archive. */
data class ShowUnarchiveConfirmation(val projectId: String)

/** A failure to tell the user (a string resource). */
data class ShowErrorMessage(@StringRes val messageRes: Int)

/** A success to tell the user. */
data class ShowSuccessMessage(val message: String)

/** The screen's enter transition ended. */
object EnterTransitionAnimEndEvent

/** The project was archived (after the user confirmed it). */
object ProjectArchivedEvent

/** The project was taken out of the archive (after the user confirmed it). */
object ProjectUnarchivedEvent

/** The user asked to load the project again. */
object ReloadProjectEvent

/** The user retried a project whose load failed. */
object RetryFailedProjectLoadEvent

/** The user tapped the archived project's reminder to take it out of the archive. */
object UnarchiveReminderCtaClickedEvent

/** The user gave the project a new name. */
data class RenameProjectEvent(val projectId: String, val newName: String)
