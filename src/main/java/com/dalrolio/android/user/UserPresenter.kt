package com.dalrolio.android.user

import com.dalrolio.android.appdata.webrequests.LoginManager

/**
 * The signed-in user as the screens read it.
 */
class UserPresenter(private val loginManager: LoginManager) {

    /** What is known of the user now; read again on each access. */
    val viewModel: UserViewModel
        get() = UserViewModel(loginManager.currentUserId)

    class UserViewModel(val currentUserId: String?)
}
