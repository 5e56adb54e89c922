package com.dalrolio.android.model.network;

/**
 * Content a user can report.
 */
public interface Reportable {
}
