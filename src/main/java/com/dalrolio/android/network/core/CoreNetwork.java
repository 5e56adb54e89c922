package com.dalrolio.android.network.core;

/**
 * The core network layer, handed out by BaseAppData.getCoreNetwork.
 */
public class CoreNetwork {
}
