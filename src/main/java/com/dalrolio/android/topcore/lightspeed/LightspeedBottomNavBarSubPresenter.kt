/*
 * An open presenter base typed on MviEvent and MviState that passes null to AutoMviPresenter; its
 * protected constructor allows creation only through subclasses.
 */
package com.dalrolio.android.topcore.lightspeed

import android.annotation.SuppressLint
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState

@SuppressLint("AndroidSdkOrAppDataImported")
open class LightspeedBottomNavBarSubPresenter protected constructor() : AutoMviPresenter<MviEvent, MviState>(null)
