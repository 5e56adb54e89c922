package com.dalrolio.android.chaoscomponents

import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.ui.bento.ErrorPanelComponent
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener

/** The error panel a screen shows when it failed to load; retry runs [listener]. */
class ErrorPanelViewModel(listener: ErrorPanelListener, count: Int) :
    ErrorPanelComponent(ErrorType.CONNECTION_ERROR, listener, count)
