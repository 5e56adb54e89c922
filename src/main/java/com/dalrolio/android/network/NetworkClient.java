package com.dalrolio.android.network;

/**
 * The application's network client, handed out by BaseAppData.getNetworkClient.
 */
public class NetworkClient {
}
