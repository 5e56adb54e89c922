/*
 * Tells the server to end a session by sending its token both as a POST field and as a URL
 * parameter, with no callback.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

/**
 * Handles a server request to log out
 */
public class LogoutRequest extends ResultlessApiRequest {

	public LogoutRequest(HttpClient httpClient, String sessionToken) {
		super("account/logout", httpClient, null);
		this.addPostParam("session_token", sessionToken);
		this.addUrlParam("session_token", sessionToken);
	}

}
