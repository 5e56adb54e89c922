package com.dalrolio.android.appdata.webrequests;

import android.content.Intent;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.appdata.YelpLoginManager;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.onboardingbroadcasts.OnboardingBroadcasts;
import com.dalrolio.android.serializable.YelpSession;
import com.dalrolio.android.services.HttpRequestWrapped;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/**
 * A class that manages all aspects of logins, storage of credentials and handling
 * authenticated communication with the server.
 *
 */
public class LoginManager implements DeviceInfo.StatusDumper, YelpLoginManager {


	/**
	 *  need to take a reference of the DeviceInfo object for getting
	 *  the android id
	 */
	private final DeviceInfo mDeviceInfo;

	private final ApplicationSettings mSettings;

	public boolean mRunning;

	public Collection<IManageLogin> mListeners;

	public YelpSession mSession;

	/** The signed-in user as last fetched (with their elite years); see {@link #setUser}. */
	private com.dalrolio.android.users.UserSummary mUser;


	private RemoteConfigPreferences mAccountConfig;
	private AccountConfigRequest.Callback mAccountConfigListener;

	private boolean mLoginAttemptedOnce;
	private final static String TAG = LoginManager.class.getSimpleName();
	public final static String ACTION_NEW_CONFIG = "com.dalrolio.android.intent.new_account_config";

	public LoginManager(ApplicationSettings settings, DeviceInfo deviceInfo) {
		mListeners  = new HashSet<IManageLogin>();
		mSettings = settings;
		mDeviceInfo = deviceInfo;
		mSession = settings.getSession();
	}

	/**
	 * Returns true if there is a current session.
	 */
	public synchronized boolean isLoggedIn() {
		return (mSession != null);
	}
	
	/**
	 * The login flow does not know the notion of a 'king'.
	 */
	public synchronized boolean isKing() {
		return false;
	}

	/**
	 * Returns true if there is a current session and it is confirmed.
	 *
	 */
	public synchronized boolean isConfirmed() {
		return (mSession != null ? mSession.getIsConfirmed() : false);
	}

	/**
	 * Whether the user may send a compliment: a compliment needs a confirmed account.
	 */
	public synchronized boolean canCompliment() {
		return isConfirmed();
	}

	public interface IManageLogin {
		public void onLoginComplete(boolean success, YelpException e);
	}

	/**
	 * Starts a login unless one is already running. The listener is
	 * notified when the login completes.
	 */
	public void login(String email, String password, IManageLogin listener) {
		if (listener != null  && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
		if (!mRunning) {
			mRunning = true;
			setSession(null);
			login(email, password);
		}
	}

	// Fetches config info such as notification settings after login.
	public void fetchAccountConfig(final AccountConfigRequest.Callback listener) {
		if (mSession != null) {
			mAccountConfigListener = listener;
			AccountConfigRequest accountRequest = new AccountConfigRequest(HttpRequestWrapped.getSharedHttpClient(), mConfigCallback);
			accountRequest.execute();
		}
	}

	// Fetches config info such as notification settings after login.
	public void fetchAccountConfig() {
		fetchAccountConfig(null);
	}

	/**
	 * Notifies the server that we should expire our current session. Next
	 * local call to isLoggedIn should return FALSE
	 */
	@Override
	public void logout() {
		final YelpSession sessionCopy = mSettings.getSession();
		mSettings.saveSession(null); // clear the last session
		mSettings.saveLoginEmailAddress("");
		mSettings.saveLoginPassword("");
		mSettings.clearFacebookCredentials();
		expire();
		AppData.instance().sendBroadcast(new Intent(OnboardingBroadcasts.ACTION_LOGIN_STATE_CHANGED));
		if (sessionCopy != null && !TextUtils.isEmpty(sessionCopy.getSessionToken())) {
			// let the server know that it can trash the session too
			LogoutRequest request = new LogoutRequest(HttpRequestWrapped.getSharedHttpClient(), sessionCopy.getSessionToken());
			request.execute();
		}
	}

	/**
	 * Removes listeners and ends session.
	 */
	public void expire() {
		mListeners.clear();
		mAccountConfig = null;
		setSession(null);
		AppData.instance().shutDownAllPushNotifications();
	}

	/**
	 * Called when a login or account creation finishes. Notifies and then
	 * removes all listeners; a session kept is broadcast as a login state change.
	 */
	private void onLoginComplete(boolean success, YelpException e) {
		mRunning = false;
		mLoginAttemptedOnce = true;
		if (success) {
			fetchAccountConfig();
		}
		for (IManageLogin listener : mListeners) {
			listener.onLoginComplete(success, e);
		}
		mListeners.clear();
		if (isLoggedIn()) {
			AppData.instance().sendBroadcast(new Intent(OnboardingBroadcasts.ACTION_LOGIN_STATE_CHANGED));
		}
	}

	public RemoteConfigPreferences getAccountConfig() {
		return mAccountConfig;
	}

	public RemoteConfigPreferences.NotificationSchedule getNotificationsPref() {
		if(mAccountConfig != null) {
			return mAccountConfig.getNotificationSchedule();
		} else {
			return RemoteConfigPreferences.NotificationSchedule.DEFAULT_SCHEDULE;
		}
	}

	public boolean getIsRunning() {
		return mRunning;
	}

	@Override
	public String getCurrentUserId() {
		return (mSession != null ? mSession.getUserId() : null);
	}

	/** The signed-in user's id, null before sign-in. */
	public String getUserId() {
		return getCurrentUserId();
	}

	/** The signed-in user's id, null before sign-in (as the newer screens ask for it). */
	public String currentUserId() {
		return getCurrentUserId();
	}

	/** Whether a user is signed in (as the newer screens ask for it). */
	public boolean isUserLoggedIn() {
		return isLoggedIn();
	}

	/** Whether a user is signed in with a confirmed account (one that may post). */
	public synchronized boolean isFullyLoggedIn() {
		return isLoggedIn() && isConfirmed();
	}

	/** The signed-in account's id (the user's), null before sign-in. */
	public String getAccountId() {
		return getCurrentUserId();
	}

	/**
	 * The signed-in user as the session names them, or null when no one is signed in.
	 */
	public synchronized User getCurrentUser() {
		if (mSession == null) {
			return null;
		}
		try {
			return User.CREATOR.parse(new org.json.JSONObject().put("id", mSession.getUserId())
					.put("name", mSession.getFirstName() + " " + mSession.getLastName())
					.put("gender", mSession.getIsMale() ? "m" : "f"));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The signed-in account, as the screens ask for it: the signed-in user, none before sign-in. */
	public User getAccount() {
		return getCurrentUser();
	}

	/**
	 * The signed-in user: as last fetched, else as the session names them (no elite years); null
	 * when no one is signed in.
	 */
	public synchronized com.dalrolio.android.users.UserSummary getUser() {
		if (isUserLoaded()) {
			return mUser;
		}
		return mSession == null ? null : new com.dalrolio.android.users.UserSummary(mSession.getUserId(),
				mSession.getFirstName() + " " + mSession.getLastName());
	}

	/** Whether the signed-in user was fetched (and kept with {@link #setUser}). */
	public synchronized boolean isUserLoaded() {
		return mUser != null && mSession != null && mUser.id.equals(mSession.getUserId());
	}

	/** Keeps the signed-in user as just fetched. */
	public synchronized void setUser(com.dalrolio.android.users.UserSummary user) {
		mUser = user;
	}

	public boolean getLoginAttemptedOnce() {
		return mLoginAttemptedOnce;
	}

	public boolean isCurrentUser(final User user) {
		return (user != null ? isCurrentUser(user.getId()) : false);
	}

	public boolean isCurrentUser(String strId) {
		return (strId != null && mSession != null ? strId.equals(mSession.getUserId()) : false);
	}

	public void addListener(IManageLogin listener) {
		if (mRunning && listener != null  && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void removeListener(IManageLogin listener)  {
		if (listener != null) {
			mListeners.remove(listener);
		}
	}

	/*----------------------------------------------------------------------------------------
	 * Webconduit calls
	 ---------------------------------------------------------------------------------------*/
	private void saveSuccessfulLoginInfo(String email, String password, YelpSession session) {
		mSettings.saveLoginEmailAddress(email);
		mSettings.saveLoginPassword(password);
		mSettings.saveSession(session);
	}

	private void login(String email, String password) {
		LoginRequest loginRequest = new LoginRequest(email, password, mDeviceInfo.getAndroidId(),
				HttpRequestWrapped.getSharedHttpClient(), mLoginCallback);
		loginRequest.execute();
	}



	/*----------------------------------------------------------------------------------------
	 * Callbacks
	 ---------------------------------------------------------------------------------------*/

	private final LoginRequest.Callback mLoginCallback = new LoginRequest.Callback() {

		@Override
		public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
			LoginManager.this.onLoginComplete(false, e);
		}

		@Override
		public void onSuccess(LoginRequest request, YelpSession session) {
			ApiException unconfirmed = null;
			if (!session.getIsConfirmed()) {
				// error code for an unconfirmed account
				unconfirmed = ApiException.getExceptionForCode(11, null);
			}
			LoginManager.this.saveSuccessfulLoginInfo(request.getEmail(), request.getPassword(), session);
			LoginManager.this.setSession(session);
			LoginManager.this.onLoginComplete(unconfirmed == null, unconfirmed);
		}
	};


	private final AccountConfigRequest.Callback mConfigCallback = new AccountConfigRequest.Callback() {

		@Override
		public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
			if (mAccountConfigListener != null) {
				mAccountConfigListener.onError(request, e);
				mAccountConfigListener = null;
			}
		}

		@Override
		public void onSuccess(AccountConfigRequest request, RemoteConfigPreferences accountConfig) {
			//register push notifications from the new config
			AppData.instance().registerPushNotificationFromRemotePreferences(accountConfig);
			mAccountConfig = accountConfig;
			if (mAccountConfigListener != null) {
				mAccountConfigListener.onSuccess(request, accountConfig);
				mAccountConfigListener = null;
			}
			//let people know that we got a new config
			AppData.instance().sendBroadcast(new Intent(ACTION_NEW_CONFIG));
		}
	};


	/*----------------------------------------------------------------------------------------
	 * Session Info
	 *----------------------------------------------------------------------------------------*/

	@Override
	public synchronized String getSessionToken() {
		String session = AppData.instance().getDebug().getDebugSession();
		if (TextUtils.isEmpty(session)) {
			session = mSession != null ? mSession.getSessionToken() : "";
		}
		return (session);
	}

	public synchronized String getEmailAddress() {
		String email = "";
		if (mSession != null) {
			email = mSession.getEmailAddress();
			if (TextUtils.isEmpty(email)) {
				email = mSettings.getLoginEmailAddress();
			}
		}
		return email;
	}

	public synchronized boolean getIsMale() {
		return (mSession != null ? mSession.getIsMale() : true);
	}

	/**
	 * Stores a copy of the given session
	 */
	private synchronized void setSession(YelpSession session) {
		if (session != null) {
			mSession = new YelpSession(session);
		} else {
			mSession = null;
		}
	}

	/**
	 * Returns true if we think the current session token has expired. Can
	 * generate false negatives if the clients time is backdated. However this
	 * method is only useful if we can do it locally with out hitting the
	 * network.
	 */
	public synchronized boolean isCurrentLoginExpired() {
		return (mSession == null
				|| System.currentTimeMillis() > (1000L * mSession.getSessionExpiryInSeconds()));
	}



	/*----------------------------------------------------------------------------------------
	 * Status Dump - called by DeviceInfo
	 ---------------------------------------------------------------------------------------*/
	@Override
	public synchronized String dumpStatus() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("Logged In: ");
		sb.append(mSession != null);
		if (mSession != null) {
			sb.append("\nLoginName: ");
			sb.append(mSession.getFirstName());
			sb.append(")");
			sb.append("\nExpires: ");
			sb.append(new Date(mSession.getSessionExpiryInSeconds() * 1000L).toLocaleString());
			sb.append("\nConfirmed: ");
			sb.append(mSession.getIsConfirmed());
		}

		return sb.toString();
	}



	/*-----------------------------------------
	 * Account Creation Methods
	 *----------------------------------------*/

	public void createAccount(final String firstName, final String lastName,
			final String email, final String password, final String city,
			final String zip, final String gender, final String dob,
			final String photoHref, boolean emailVerified, final IManageLogin listener)
					throws FileNotFoundException {

		/*
		 * Only starts a request if no other login or account creation
		 * request is already in progress, and then sets mRunning to true.
		 * Otherwise it does nothing.
		 */
		if (!mRunning) {
			if (listener != null  && !mListeners.contains(listener)) {
				mListeners.add(listener);
			}
			AccountCreateRequest.Callback createAcctCallback = new AccountCreateRequest.Callback() {
				@Override
				public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
					mCurrentRequest = null;
					LoginManager.this.onLoginComplete(false, e);
				}

				@Override
				public void onSuccess(AccountCreateRequest request, YelpSession session) {
					mCurrentRequest = null;
					session.mWasNewAccountCreated = true;
					LoginManager.this.saveSuccessfulLoginInfo(email, password, session);
					LoginManager.this.setSession(session);
					LoginManager.this.onLoginComplete(true, null);
				}
			};

			AccountCreateRequest createAcctRequest =
				new AccountCreateRequest(firstName, lastName,
						email, password, city, zip, gender, dob, photoHref, emailVerified,
						AppData.instance().getHttpClient(), createAcctCallback);
			mCurrentRequest = createAcctRequest;
			mRunning = true;
			createAcctRequest.execute();
		}
	}

	/**
	 * This function will return whether or not the given login event number is
	 * one that should trigger a splash. Matches 1, then 20, 40, 90, 170, ...:
	 * the gap starts at 20 and grows by 30 each time.
	 */
	protected static boolean loginSplashMatch(long number) {
		if (number == 1) {
			return true;
		} else {
			long i = 20;
			long interval = 20;
			while (i <= number) {
				if (i == number) {
					return true;
				}

				i += interval;
				interval += 30;
			}
			return false;
		}
	}

	/**
	 * This function will return true if:
	 *  - the login number matches the loginSplashMatch function
	 *  - if we are not already logged in.
	 *  Otherwise it returns false.
	 */
	public boolean makeSplash() {
		boolean shouldMakeSplashForStart = loginSplashMatch(AppData.instance().getApplicationSettings().getStartNumber());
		// don't make splash if we already have an account
		return shouldMakeSplashForStart && !isLoggedIn();
	}

	
	public String getCurrentUserFirstName() {
		return (mSession != null ? mSession.getFirstName() : null);
	}
	
	public String getCurrentUserLastName() {
		return (mSession != null ? mSession.getLastName() : null);
	}
	
	public String getCanonicalUserName() {
		if(mSession == null) {
			return null;
		} else {
			return AppData.instance().getApplicationContext().getString(
					R.string.name_canonical_format,
					mSession.getFirstName(),
					getCurrentUserSurnameInitial());
		}
	}
	
	public String getCurrentUserSurnameInitial() {
		final String lastName = (mSession != null ? mSession.getLastName() : null);
		return (!TextUtils.isEmpty(lastName) ? String.valueOf(lastName.charAt(0)) : lastName);
	}

	/*-----------------------------------------
	 * The sign-up screen's account creation and social sign-ups
	 *----------------------------------------*/

	/** The e-mail address and password a sign-up request signs in with once it succeeds. */
	public class Credentials {
		public final String mEmail;
		public final String mPassword;

		public Credentials(String email, String password) {
			mEmail = email;
			mPassword = password;
		}
	}

	private AccountCreateRequest mCurrentRequest;

	/**
	 * Creates the account (createAccount); the city stands for the location where the locale has
	 * no zip codes. The listener hears how it ended; a photo that can't be read ends it at once.
	 */
	public void signUp(String firstName, String lastName, String email, String password, String city,
			String zip, String gender, String dob, String photoHref, java.util.Locale locale,
			boolean emailVerified, IManageLogin listener,
			com.dalrolio.android.intents.ActivityConfirmAccountIntentsBase.Source source) {
		try {
			createAccount(firstName, lastName, email, password, city, zip, gender, dob, photoHref,
					emailVerified, listener);
		} catch (FileNotFoundException e) {
			if (listener != null) {
				listener.onLoginComplete(false, new YelpException(e, YelpException.ERROR_UNKNOWN));
			}
		}
	}

	/**
	 * Sends a sign-up request of a social service (when none is running); its session is kept as
	 * a new account's, with the request's credentials.
	 */
	public void startRequest(final com.dalrolio.android.apirequests.FacebookSignupRequest request,
			IManageLogin listener) {
		if (mRunning) {
			return;
		}
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
		request.setCallback(new AccountCreateRequest.Callback() {
			@Override
			public void onError(ApiRequest<?, ?, ?> failed, YelpException e) {
				mCurrentRequest = null;
				LoginManager.this.onLoginComplete(false, e);
			}

			@Override
			public void onSuccess(AccountCreateRequest done, YelpSession session) {
				mCurrentRequest = null;
				session.mWasNewAccountCreated = true;
				Credentials credentials = request.mCredentials;
				LoginManager.this.saveSuccessfulLoginInfo(credentials.mEmail, credentials.mPassword, session);
				LoginManager.this.setSession(session);
				LoginManager.this.onLoginComplete(true, null);
			}
		});
		mCurrentRequest = request;
		mRunning = true;
		request.execute();
	}

	/** Stops the sign-up request that is running; its listeners hear nothing more. */
	public void cancel() {
		if (mCurrentRequest != null) {
			mCurrentRequest.cancel(true);
			mCurrentRequest = null;
		}
		mRunning = false;
		mListeners.clear();
	}

	/** A Facebook sign-up signed in to an existing account: a login has now been made. */
	public void onFacebookLoginSucceeded() {
		mLoginAttemptedOnce = true;
	}

	/** Fetches the signed-in user's account again. */
	public void refreshCurrentUser() {
		if (isLoggedIn()) {
			fetchAccountConfig();
		}
	}

	/** The signed-in user (as the revamped write-a-review screen asks for it), null when no one is signed in. */
	public User currentUser() {
		return getCurrentUser();
	}

	/** Keeps the signed-in user as the API just gave them. */
	public void updateCurrentUser(User user) {
		setUser(new com.dalrolio.android.users.UserSummary(user.getId(), user.getUserName()));
	}
}
