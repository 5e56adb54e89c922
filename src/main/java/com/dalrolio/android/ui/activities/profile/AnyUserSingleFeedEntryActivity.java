package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.network.User;

import java.util.Collections;
import java.util.Map;

/**
 * Adds a user to a single-feed activity: the user travels in the intent under its own key and
 * feeds analytics parameters.
 */
public abstract class AnyUserSingleFeedEntryActivity extends SingleFeedEntryActivity {

	private static final String USER_KEY = "user_key";

	protected User user;

	public static Intent createUserIntent(Context context, User user, Class activityClass, int objectsTotal) {
		Intent intent = SingleFeedEntryActivity.createIntent(context, activityClass, objectsTotal);
		intent.putExtra(USER_KEY, user);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The user is read before super.onCreate, because the parent's onCreate goes on to load
		// the first page, and subclasses may need user for that request.
		user = (User) getIntent().getParcelableExtra(USER_KEY);
		super.onCreate(savedInstanceState);

	}

	@Override
	public Map getParametersForIri(Iri iri) {
		// An empty map when no user was passed; otherwise a single entry mapping "id" to the
		// user's id.
		Map<String,String> map = Collections.emptyMap();
		if (user != null) {
			map = Collections.singletonMap("id", user.getId());		
		}
		return map;
	}

}
