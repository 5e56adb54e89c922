package com.dalrolio.android.reviewcomponent

import android.content.Intent
import com.dalrolio.android.appdata.webrequests.LoginManager

/**
 * One review's actions that need a signed-in user: the flag or compliment the user asked for
 * ([pendingAction], "flag" or "compliment") and the screen that does it ([destinationIntent]),
 * kept while the user signs in.
 */
class SingleReviewComponent(val loginManager: LoginManager) {
    var pendingAction: String = ""
    var destinationIntent: Intent = Intent()
}
