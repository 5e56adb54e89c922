package com.dalrolio.android.retry;

import com.dalrolio.android.ui.panels.ErrorPanel;

/** A screen whose error panel's retry loads again. */
public interface RetryListener extends ErrorPanel.ErrorPanelListener {
}
