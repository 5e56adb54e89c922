package com.dalrolio.android.model.network;

/**
 * A request that BaseAppData.execute runs in the background.
 */
public abstract class YelpRequest implements Runnable {
}
