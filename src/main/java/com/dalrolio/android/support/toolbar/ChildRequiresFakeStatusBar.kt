package com.dalrolio.android.support.toolbar

/**
 * Marks an activity whose fragments draw under the status bar and put a view of its height
 * at their top themselves.
 */
interface ChildRequiresFakeStatusBar
