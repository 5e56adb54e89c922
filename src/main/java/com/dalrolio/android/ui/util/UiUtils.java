package com.dalrolio.android.ui.util;

/**
 * View helpers, handed out by BaseAppData.getUiUtils.
 */
public class UiUtils {
}
