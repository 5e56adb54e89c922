package com.dalrolio.android.featurelib.chaos.ui

/**
 * Exception thrown when a Bento component type is not supported.
 */
class UnsupportedBentoComponentType : Exception("UnsupportedBentoComponentType")
