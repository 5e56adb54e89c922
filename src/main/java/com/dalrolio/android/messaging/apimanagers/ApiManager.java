package com.dalrolio.android.messaging.apimanagers;

/**
 * The base of the messaging API managers.
 */
public abstract class ApiManager {
}
