package com.dalrolio.android.connectrouting

import android.content.Context
import android.content.Intent
import com.dalrolio.android.appdata.AppData

/**
 * The ways to the screens that show businesses' posts.
 */
class ConnectRouter {

    fun viewPostsRouter(): ViewPostsRouter = ViewPostsRouter()

    /** Posts are shown on the home, which opens the post waiting in the settings. */
    class ViewPostsRouter {
        fun createIntent(context: Context): Intent = AppData.instance().homeIntents().homeIntent(context)
    }
}
