package com.dalrolio.android.warrevamp

import android.net.ConnectivityManager
import androidx.fragment.app.Fragment

/**
 * The network watch the revamped write-a-review screen ([fragment]) registers while it is
 * resumed, over the validated networks that reach the internet.
 */
class WarRevampNetworkCallback(val fragment: Fragment) : ConnectivityManager.NetworkCallback()
