/*
 * Exception subclass that passes its possibly null message straight to Exception.
 */
package com.dalrolio.android.featurelib.chaos.ui

class InvalidCardShadowException(message: String?) : Exception(message)
