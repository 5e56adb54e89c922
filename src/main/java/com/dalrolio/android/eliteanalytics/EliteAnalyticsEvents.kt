package com.dalrolio.android.eliteanalytics

/** Analytics events of the elite invite and congrats screens; each carries the invite id. */
data class EliteInviteViewed(val inviteId: String)

data class EliteInviteAcceptClicked(val inviteId: String)

data class EliteInviteDeclineClicked(val inviteId: String)

data class EliteInviteCloseClicked(val inviteId: String)

data class EliteInviteContinueClicked(val inviteId: String)

data class EliteInviteLearnMoreClicked(val inviteId: String)

data class EliteInviteTermsClicked(val inviteId: String)

data class EliteInviteTermsDismissed(val inviteId: String)

data class EliteCongratsViewed(val inviteId: String)

data class EliteCongratsBackClicked(val inviteId: String)
