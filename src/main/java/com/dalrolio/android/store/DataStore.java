package com.dalrolio.android.store;

/**
 * The application's data store, held by BaseAppData.
 */
public class DataStore {
}
