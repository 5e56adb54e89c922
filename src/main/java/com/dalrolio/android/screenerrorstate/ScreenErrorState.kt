package com.dalrolio.android.screenerrorstate

import com.dalrolio.android.model.arch.enums.ErrorType

/** A screen whose content failed to load shows [message] in place of it, with a retry. */
data class ScreenErrorState(val errorType: ErrorType, val message: String)
