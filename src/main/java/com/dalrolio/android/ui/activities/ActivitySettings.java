/*
 * Builds the settings screen from a preference resource, adds a footer with the app version and
 * linked terms and privacy text, fills the locale and notification lists, and attaches a listener
 * to each preference. Account-backed choices are sent to the server as partial
 * RemoteConfigPreferences through saveAccountConfig. That method locks each affected preference
 * and shows a saving summary until onSuccess or onError re-enables them and calls loadSettings,
 * which redraws from the LoginManager's cached config. onSuccess first merges the non-null fields
 * of the server's answer into that cache. A receiver registered in onCreate and released in
 * onDestroy reloads the screen when a new account config is broadcast, and returning from the
 * login activity reloads it as well.
 */
package com.dalrolio.android.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.appdata.RemoteConfigPreferences.CheckInCommentNotification;
import com.dalrolio.android.appdata.RemoteConfigPreferences.ComplimentNotificationSetting;
import com.dalrolio.android.appdata.RemoteConfigPreferences.NotificationLocation;
import com.dalrolio.android.appdata.RemoteConfigPreferences.NotificationSchedule;
import com.dalrolio.android.appdata.RemoteConfigPreferences.PhotoAlertNotificationSetting;
import com.dalrolio.android.appdata.RemoteConfigPreferences.TipAlertNotificationSetting;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.SaveAccountConfigRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.database.Database;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.ui.dialogs.ConcreteDialogPreference;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.HttpClient;

/**
 * This activity is passed as the callback into SaveAccountConfigRequest, so the request's outcome
 * arrives in onSuccess or onError below. The Helpable methods at the end supply the view IRI and
 * its parameters.
 */
public class ActivitySettings extends YelpSettingsActivity
        implements ResultApiRequest.ResultCallback<RemoteConfigPreferences>, YelpActivityHelper.Helpable {
    private static final String TAG = "ActivitySettingsNew";
    /**
     * These five managers are read from AppData in onCreate and stay null until then, so no
     * listener or load method may run before onCreate has filled them.
     */
    LoginManager mLoginManager;
    LocaleSettings mLocaleManager;
    LocationService mLocationManager;
    Database mDatabaseManager;
    ApplicationSettings mSettingsManager;
    /**
     * The title switches between log in and log out in loadLoginSettings, and a click goes to
     * logInOut.
     */
    private Preference mLogInPreference;

    // Pointers to all the preferences we need to load from resource
    private ListPreference mNotifySchedulePreference;
    /**
     * Only the MY_CITY and ALL_CITIES options are listed. The list is enabled only while the
     * schedule is not NO_ALERTS.
     */
    private ListPreference mNotifyLocationPreference;

    /**
     * One checkbox carries both the tip alert and the photo alert setting. A change sends both
     * values together, and loading reads both of them back into this checkbox.
     */
    private CheckBoxPreference mTipAlertPreference;
    private CheckBoxPreference mComplimentPreference;
    private CheckBoxPreference mShareAwardsPreference;

    /**
     * Entry values here are ordinal strings of CheckInCommentNotification, such as "0", and not
     * enum names.
     */
    private ListPreference mCheckInCommentsPreference;

    /**
     * Vibrate and LED are enabled only while push notifications are active, as decided in
     * updateVibrateAndLedEnabled.
     */
    private CheckBoxPreference mVibrateSetting;
    private CheckBoxPreference mLedSetting;

    private ConcreteDialogPreference mClearHistoryPreference;
    private ListPreference mLocalePreference;

    /**
     * Each key must match a key in R.xml.settings, because findPreference returns null for an
     * unknown key and the setup calls that follow would then fail.
     */
    private static final String KEY_NOTIFY_SCHEDULE = "notification_schedule_preference";
    private static final String KEY_NOTIFY_LOCATION = "notification_location_preference";
    private static final String KEY_CHECK_IN_COMMENTS = "check_in_comment_notification";

    private static final String KEY_CLEAR_HISTORY = "clear_history";
    private static final String KEY_LOCALE = "locale_preference";

    private static final String KEY_LOGIN = "log_in";
    private static final String KEY_SHARE_AWARDS = "share_awards";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference tree has to be inflated before any findPreference call below, since the
        // lookups search this tree.
        addPreferencesFromResource(R.xml.settings);

        ListView listView = getListView();
        listView.setCacheColorHint(getResources().getColor(android.R.color.white)); // we're white

        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Passing the list as parent with attach false gives the footer the list's layout params
        // without adding it; addFooterView adds it later.
        final View view = layoutInflater.inflate(R.layout.settings_footer, listView, false);

        TextView tosView = (TextView) view.findViewById(R.id.tos_phrase);

        final TextView versionTextView = (TextView) view.findViewById(R.id.version);
        String versionName = BaseYelpApplication.getAppVersion(ActivitySettings.this);
        final CharSequence appVersion = getString(R.string.version_name, versionName);
        versionTextView.setText(appVersion);

        CharSequence termsOfService = getTermsOfService();
        tosView.setText(termsOfService);
        // Without LinkMovementMethod the URLSpans from getTermsOfService would be drawn but would
        // not react to taps.
        tosView.setMovementMethod(LinkMovementMethod.getInstance());

        // The false selectable flag keeps the footer from acting as a clickable row in the list.
        listView.addFooterView(view, null, false);

        // get references to our data managers
        AppData appData = AppData.instance();
        mLoginManager = appData.getLoginManager();
        mLocaleManager = appData.getLocaleSettings();
        mDatabaseManager = appData.getDatabase();
        mSettingsManager = appData.getApplicationSettings();
        mLocationManager = appData.getLocationService();

        // setup  our settings
        PreferenceScreen prefScreen = getPreferenceScreen();

        mNotifySchedulePreference = (ListPreference) prefScreen.findPreference(KEY_NOTIFY_SCHEDULE);
        mNotifyLocationPreference = (ListPreference) prefScreen.findPreference(KEY_NOTIFY_LOCATION);
        mCheckInCommentsPreference = (ListPreference) prefScreen.findPreference(KEY_CHECK_IN_COMMENTS);

        mClearHistoryPreference = (ConcreteDialogPreference) prefScreen.findPreference(KEY_CLEAR_HISTORY);
        mLocalePreference = (ListPreference) prefScreen.findPreference(KEY_LOCALE);
        // The label and value arrays are parallel, and the last slot in each is kept for the
        // device's own country.
        String[] arrayLocales = getResources().getStringArray(R.array.locale_list_preferences);
        String[] arrayLocaleValue = getResources().getStringArray(R.array.localevalue_list_preferences);

        Locale currentLocale = getResources().getConfiguration().locale;
        boolean doesDeviceLocaleExist = false;
        // This is a substring test on the country code, so a device in country "DE" matches any
        // value containing "DE". When the device locale has no country, getCountry returns "" and
        // contains("") is true, so the first value already counts as a match.
        for (String locale : arrayLocaleValue) {
            if (locale.contains(currentLocale.getCountry())) {
                // if our list of locales has the device locale than don't add an addition item
                doesDeviceLocaleExist = true;
                break;
            }
        }

        // When the device country is already listed, the reserved last slot is dropped from both
        // arrays. For example, 5 labels become 4, copied from index 0.
        if (doesDeviceLocaleExist) {
            String[] newArrayLocales = new String[arrayLocales.length - 1];
            System.arraycopy(arrayLocales, 0, newArrayLocales, 0, newArrayLocales.length);

            String[] newArrayLocaleValue = new String[arrayLocales.length - 1];
            System.arraycopy(arrayLocaleValue, 0, newArrayLocaleValue, 0, newArrayLocaleValue.length);

            arrayLocales = newArrayLocales;
            arrayLocaleValue = newArrayLocaleValue;

        } else {
            // Otherwise only the last label is replaced with the device country's name in its own
            // language, such as "México" for Locale("es","MX"). The matching value in the value
            // array is kept as it was.
            arrayLocales[arrayLocales.length - 1] = currentLocale.getDisplayCountry(currentLocale);
        }

        mLocalePreference.setEntries(arrayLocales);
        mLocalePreference.setEntryValues(arrayLocaleValue);

        mLogInPreference = prefScreen.findPreference(KEY_LOGIN);

        // These four keys come from string resources rather than the constants above, so they must
        // agree with the keys in the settings XML.
        mTipAlertPreference = (CheckBoxPreference) prefScreen.findPreference(getString(R.string.key_tips_notify));
        mComplimentPreference = (CheckBoxPreference) prefScreen.findPreference(getString(R.string.key_compliments_notify));
        mShareAwardsPreference = (CheckBoxPreference) prefScreen.findPreference(KEY_SHARE_AWARDS);
        mVibrateSetting = (CheckBoxPreference) prefScreen.findPreference(getText(R.string.key_vibrate_notify));
        mLedSetting = (CheckBoxPreference) prefScreen.findPreference(getText(R.string.key_light_notify));

        // load the settings
        setListeners();

        // The list entries are filled before loadSettings selects values by enum name, so the
        // chosen value names one of the listed entries.
        setupNotificationSettings();

        // The first display uses the cached account config. Later changes arrive through
        // onSuccess, onError, the broadcast receiver and onActivityResult, each of which calls
        // loadSettings again.
        loadSettings();

        // register for broadcasts
        registerReceiver(mNewConfigReceiver, new IntentFilter("com.dalrolio.android.intent.new_account_config"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The phrase is formatted with both link texts, and each text is then found with indexOf and
     * wrapped in a URLSpan. For example, with the phrase "Terms and Privacy", the terms link
     * covers 0 to 5 and the privacy link covers 10 to 17. Both texts must appear verbatim in the
     * formatted phrase, or indexOf returns -1 and setSpan rejects the range. Only the first
     * occurrence of each text is linked.
     */
    private CharSequence getTermsOfService() {
        final String termsOfService = getString(R.string.terms_of_service);
        final String privacyPolicy = getString(R.string.privacy_policy);
        String termsOfServicePhrase = getString(R.string.tos_privacy_format, termsOfService, privacyPolicy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(termsOfServicePhrase);

        int termsStart = termsOfServicePhrase.indexOf(termsOfService);
        int termsEnd = termsStart + termsOfService.length();

        int privacyStart = termsOfServicePhrase.indexOf(privacyPolicy);
        int privacyEnd = privacyStart + privacyPolicy.length();

        String privacyURLSpan = getString(R.string.privacy_policy_url);
        String termsOfServiceURLSpan = getString(R.string.terms_of_service_url);

        // With EXCLUSIVE_EXCLUSIVE spans, text inserted right at either edge of a link does not
        // become part of that link.
        ssb.setSpan(new URLSpan(privacyURLSpan), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new URLSpan(termsOfServiceURLSpan), termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate is released here. unregisterReceiver throws for a
        // receiver that is not registered, so the two calls must stay paired.
        super.onDestroy();

        // be safe, unregister the receivers
        unregisterReceiver(this.mNewConfigReceiver);
    }

    /**
     * Each NotificationSchedule constant becomes an entry in declaration order, with its name() as
     * the value, so valueOf in the schedule listener can turn the stored value back into the enum.
     */
    private void setupNotificationSettings() {
        // setup the check in schedule info
        LinkedList<CharSequence> checkInTitles = new LinkedList<CharSequence>();
        LinkedList<CharSequence> checkInValues = new LinkedList<CharSequence>();

        for (NotificationSchedule notificationSchedule : NotificationSchedule.values()) {
            checkInTitles.add(getText(notificationSchedule.titleRes));
            checkInValues.add(notificationSchedule.name());
        }

        mNotifySchedulePreference.setEntries(checkInTitles.toArray(new CharSequence[checkInTitles.size()]));
        mNotifySchedulePreference.setEntryValues(checkInValues.toArray(new CharSequence[checkInValues.size()]));

        // setup the check in location info
        LinkedList<CharSequence> notificationTitles = new LinkedList<CharSequence>();
        LinkedList<CharSequence> notificationValues = new LinkedList<CharSequence>();

        // An EnumSet iterates in ordinal order whatever the order of the of() arguments, so the
        // list order follows the enum declaration.
        for (NotificationLocation location : EnumSet.of(NotificationLocation.MY_CITY, NotificationLocation.ALL_CITIES)) {
            notificationTitles.add(getText(location.titleRes));
            notificationValues.add(location.name());
        }

        mNotifyLocationPreference.setEntries(notificationTitles.toArray(new CharSequence[notificationTitles.size()]));
        mNotifyLocationPreference.setEntryValues(notificationValues.toArray(new CharSequence[notificationValues.size()]));
    }

    private void setListeners() {
        // This listener returns true for a Boolean, so the checkbox keeps the new state at once
        // while the server request runs. It returns false for any other value type, which rejects
        // the change.
        mTipAlertPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof Boolean) {

                    // Mirror the setting in the default shared preferences.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ActivitySettings.this);
                    // commit() writes synchronously, so the mirrored photo feedback flag is stored
                    // before the request is built.
                    sharedPreferences.edit()
                            .putBoolean(getString(R.string.photo_feedback_alerts_settings_key), (Boolean) newValue)
                            .commit();

                    // The single checkbox value sets both the tip and the photo setting, and both
                    // go out in one request.
                    TipAlertNotificationSetting tipAlerts = ((Boolean) newValue) ? TipAlertNotificationSetting.ENABLED : TipAlertNotificationSetting.DISABLED;
                    PhotoAlertNotificationSetting photoAlerts = ((Boolean) newValue) ? PhotoAlertNotificationSetting.ENABLED : PhotoAlertNotificationSetting.DISABLED;

                    saveAccountConfig(new RemoteConfigPreferences()
                            .setTipAlertNotificationSettings(tipAlerts)
                            .setPhotoNotificationSettings(photoAlerts));

                    return true;
                }

                return false;
            }
        });

        mComplimentPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof Boolean) {
                    // The variable is named tipAlerts but holds the compliment setting, mapped
                    // from the checkbox the same way as above.
                    ComplimentNotificationSetting tipAlerts = ((Boolean) newValue) ? ComplimentNotificationSetting.ENABLED : ComplimentNotificationSetting.DISABLED;

                    saveAccountConfig(new RemoteConfigPreferences()
                            .setComplimentNotificationSettings(tipAlerts));

                    return true;
                }

                return false;
            }
        });

        mNotifySchedulePreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The value is an enum name from setupNotificationSettings. valueOf throws
                // IllegalArgumentException for any other string.
                NotificationSchedule schedule = NotificationSchedule.valueOf(String.valueOf(newValue));

                // Vibrate and LED are refreshed from the current push state before the save, and
                // again by loadSettings after the server answers.
                updateVibrateAndLedEnabled();

                RemoteConfigPreferences cachedRemoteConfigs = mLoginManager.getAccountConfig();

                // Only save when there is no cached config or the setting actually changed
                if (cachedRemoteConfigs == null || cachedRemoteConfigs.getNotificationSchedule() != schedule) {
                    saveAccountConfig(new RemoteConfigPreferences().setNotificationSchedule(schedule));
                }

                // we deferred committing the change to saveAccountConfig().  Always return false.
                return false;
            }
        });

        mNotifyLocationPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                NotificationLocation location = NotificationLocation.valueOf(String.valueOf(newValue));

                RemoteConfigPreferences cachedRemoteConfigs = mLoginManager.getAccountConfig();

                // Only save when there is no cached config or the setting actually changed
                if (cachedRemoteConfigs == null || cachedRemoteConfigs.getNotificationLocation() != location) {
                    // This follows the schedule listener: a request is sent only when there is no
                    // cache or the location differs, and the shown value updates later through
                    // loadSettings.
                    saveAccountConfig(new RemoteConfigPreferences().setNotificationLocation(location));
                }

                // we deferred committing the change to saveAccountConfig().  always return false.
                return false;
            }
        });

        mCheckInCommentsPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The value is an ordinal string. "2" selects values()[2]. A non-numeric value
                // throws NumberFormatException, and an index past the last constant throws
                // ArrayIndexOutOfBoundsException.
                int newPrefIdx = Integer.valueOf(String.valueOf(newValue));
                CheckInCommentNotification newPref = CheckInCommentNotification.values()[newPrefIdx];

                RemoteConfigPreferences cachedRemoteConfigs = mLoginManager.getAccountConfig();

                // Unlike the schedule and location listeners, this one sends nothing when there is
                // no cached config.
                if (cachedRemoteConfigs != null && cachedRemoteConfigs.getCheckInCommentSettings() != newPref) {
                    saveAccountConfig(new RemoteConfigPreferences().setCheckInCommentSetting(newPref));
                }

                // we deferred committing the change to saveAccountConfig().  always return false.
                return false;
            }
        });

        // This returns true even for a non-Boolean value. The checkbox keeps its new state
        // immediately, and a request is sent only when the value is a Boolean.
        mShareAwardsPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof Boolean) {
                    saveAccountConfig(new RemoteConfigPreferences().setShareAwardsEnabled((Boolean) newValue));
                }

                return true;
            }
        });

        mClearHistoryPreference.setOnDialogClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                // Only the positive button clears history; any other button closes the dialog and
                // leaves the history as it is.
                if (position == DialogInterface.BUTTON_POSITIVE) {
                    clearSearchHistory();
                }
            }
        });

        mLocalePreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // parse out the language, country or variant
                Locale currentLocale = getResources().getConfiguration().locale;
                // The entry value is used as a format string, with the current language and
                // country as arguments. A value with no specifiers, such as "fr_CA", passes
                // through unchanged, while a value with %s placeholders gets the current language
                // and country filled in. A literal % in a value would be read as a format
                // specifier.
                String locale = String.format(String.valueOf(newValue), currentLocale.getLanguage(), currentLocale.getCountry());
                // The parts map to language, country and variant. "fr_CA" gives Locale("fr","CA").
                // TextUtils.split returns an empty array for an empty string, and that case, like
                // four or more parts, falls to the default and keeps the current locale.
                String[] split = TextUtils.split(locale, "_");

                Locale newLocale = null;
                switch (split.length) {
                    case 1:
                        newLocale = new Locale(split[0]);
                        break;
                    case 2:
                        newLocale = new Locale(split[0], split[1]);
                        break;
                    case 3:
                        newLocale = new Locale(split[0], split[1], split[2]);
                        break;
                    default:
                        newLocale = currentLocale;
                }

                // saveLocale returns early when the chosen locale equals the stored one, so
                // returning true here does not trigger a configuration change by itself.
                saveLocale(newLocale);

                return true;
            }
        });

        mLogInPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                logInOut();
                // Returning false leaves the click unconsumed, so the preference's default click
                // handling still runs after logInOut.
                return false;
            }
        });
    }

    /**
     * Order matters. loadLoginSettings enables or disables all account options first, and
     * loadAccountConfigSettings then sets the location list's final enabled state from the
     * schedule.
     */
    private void loadSettings() {
        loadLoginSettings();
        loadAccountConfigSettings();
    }

    /**
     * The account options are enabled only when the user is logged in and a cached account config
     * exists. Vibrate, LED, locale and clear history are left untouched here.
     */
    private void loadLoginSettings() {
        boolean isLoggedIn = mLoginManager.isLoggedIn();

        if (isLoggedIn) {
            mLogInPreference.setTitle(R.string.log_out);
        } else {
            mLogInPreference.setTitle(R.string.login);
        }

        boolean enableOptions = isLoggedIn;

        if (mLoginManager.getAccountConfig() == null) {
            enableOptions = false;
        }

        mNotifySchedulePreference.setEnabled(enableOptions);
        mNotifyLocationPreference.setEnabled(enableOptions);
        mShareAwardsPreference.setEnabled(enableOptions);
        mTipAlertPreference.setEnabled(enableOptions);
        mComplimentPreference.setEnabled(enableOptions);
        mCheckInCommentsPreference.setEnabled(enableOptions);
    }

    /**
     * Schedule and location fall back to their DEFAULT constants when there is no cache or the
     * cached field is null. The checkboxes keep their current state when their field is null.
     */
    private void loadAccountConfigSettings() {
        RemoteConfigPreferences cachedRemoteConfigs = mLoginManager.getAccountConfig();

        NotificationSchedule schedule = NotificationSchedule.DEFAULT_SCHEDULE;
        NotificationLocation location = NotificationLocation.DEFAULT_LOCATION;

        if (cachedRemoteConfigs != null) {
            if (cachedRemoteConfigs.getNotificationSchedule() != null) {
                schedule = cachedRemoteConfigs.getNotificationSchedule();
            }

            if (cachedRemoteConfigs.getNotificationLocation() != null) {
                location = cachedRemoteConfigs.getNotificationLocation();
            }

            if (cachedRemoteConfigs.getTipAlertNotificationSettings() != null) {
                mTipAlertPreference.setChecked(
                        cachedRemoteConfigs.getTipAlertNotificationSettings().id ==
                                TipAlertNotificationSetting.ENABLED.id);
            }

            // This writes the same checkbox as the tip setting just above, so when both are
            // present the photo setting is the value left showing.
            if (cachedRemoteConfigs.getPhotoNotificationSettings() != null) {
                mTipAlertPreference.setChecked(
                        cachedRemoteConfigs.getPhotoNotificationSettings().id ==
                                PhotoAlertNotificationSetting.ENABLED.id);
            }

            if (cachedRemoteConfigs.getComplimentNotificationSetting() != null) {
                mComplimentPreference.setChecked(
                        cachedRemoteConfigs.getComplimentNotificationSetting().id ==
                                ComplimentNotificationSetting.ENABLED.id);
            }

            if (cachedRemoteConfigs.getCheckInCommentSettings() != null) {
                CheckInCommentNotification checkInCommentPref = cachedRemoteConfigs.getCheckInCommentSettings();
                mCheckInCommentsPreference.setSummary(checkInCommentPref.summary);
                // The value is stored as an ordinal string so that it matches the Integer parsing
                // in the check-in comments listener.
                final String newValue = String.valueOf(checkInCommentPref.ordinal());
                mCheckInCommentsPreference.setValue(newValue);
            }

            // This is read whenever a cache exists, with no null check like the fields above.
            mShareAwardsPreference.setChecked(cachedRemoteConfigs.isShareAwardsEnabled());
        }

        mNotifySchedulePreference.setValue(schedule.name());
        mNotifyLocationPreference.setValue(location.name());

        // With NO_ALERTS there is nothing for the location to scope, so the location list is
        // disabled.
        boolean enabled = schedule != NotificationSchedule.NO_ALERTS;
        mNotifyLocationPreference.setEnabled(enabled);

        updateVibrateAndLedEnabled();

        // set the summaries
        mNotifyLocationPreference.setSummary(location.titleRes);
        // These fixed summaries replace the saving text set in saveAccountConfig. The check-in
        // comments summary is set only when its setting is present in the cache.
        mNotifySchedulePreference.setSummary(schedule.titleRes);
        mShareAwardsPreference.setSummary(R.string.share_awards_description);
        mTipAlertPreference.setSummary(R.string.tip_alerts_description);
        mComplimentPreference.setSummary(R.string.compliment_alerts_description);
    }

    /**
     * A null field in configs means the setting is not being changed. Each non-null field locks
     * its preference and shows a saving summary, and the same partial values are then sent. When
     * the user is not logged in, no request is sent, so neither onSuccess nor onError runs for
     * this call.
     */
    private void saveAccountConfig(RemoteConfigPreferences configs) {
        NotificationLocation checkinLocationSettings = configs.getNotificationLocation();
        NotificationSchedule checkinSchedule = configs.getNotificationSchedule();
        Boolean shareAwards = configs.getShareAwardsAsBoolean();

        TipAlertNotificationSetting tipAlertSetting = configs.getTipAlertNotificationSettings();
        PhotoAlertNotificationSetting photoNotificationSetting = configs.getPhotoNotificationSettings();

        ComplimentNotificationSetting complimentSetting = configs.getComplimentNotificationSetting();
        CheckInCommentNotification commentNotification = configs.getCheckInCommentSettings();

        if (checkinLocationSettings != null) {
            mNotifyLocationPreference.setEnabled(false);
            mNotifyLocationPreference.setSummary(R.string.saving);
        }

        if (checkinSchedule != null) {
            mNotifySchedulePreference.setEnabled(false);
            mNotifySchedulePreference.setSummary(R.string.saving);
        }

        if (shareAwards != null) {
            mShareAwardsPreference.setEnabled(false);
            mShareAwardsPreference.setSummary(R.string.saving);
        }

        // The tip and photo settings share one checkbox, so either field being set locks it.
        if (tipAlertSetting != null || photoNotificationSetting != null) {
            mTipAlertPreference.setEnabled(false);
            mTipAlertPreference.setSummary(R.string.saving);
        }

        if (complimentSetting != null) {
            mComplimentPreference.setEnabled(false);
            mComplimentPreference.setSummary(R.string.saving);
        }


        if (commentNotification != null) {
            mCheckInCommentsPreference.setEnabled(false);
            mCheckInCommentsPreference.setSummary(R.string.saving);
        }

        LoginManager loginManager = AppData.from(this).getLoginManager();
        HttpClient httpClient = AppData.from(this).getHttpClient();
        // The best known location is sent with the request, exactly as getBestLocation returns it.
        Location location = AppData.from(this).getLocationService().getBestLocation();

        // Only send the request while logged in.
        if (loginManager.isLoggedIn()) {
            // Passing this means the server's answer reaches onSuccess or onError on this
            // activity.
            ApiRequest<?, ?, ?> request = new SaveAccountConfigRequest(httpClient, this, checkinLocationSettings,
                    checkinSchedule, tipAlertSetting, photoNotificationSetting, complimentSetting, commentNotification,
                    location, null, shareAwards, null);
            request.execute();
        }
    }

    /**
     * Nulls in the result leave the matching cached fields unchanged. Every account preference is
     * then re-enabled, because any of them may have been locked, and loadSettings replaces the
     * saving summaries.
     */
    @Override
    public void onSuccess(ResultApiRequest<RemoteConfigPreferences> request, RemoteConfigPreferences result) {
        // If we are logged in, apply the changes to the local copy of the accountConfigs.
        NotificationLocation location = result.getNotificationLocation();
        NotificationSchedule schedule = result.getNotificationSchedule();
        TipAlertNotificationSetting tipAlertToken = result.getTipAlertNotificationSettings();
        ComplimentNotificationSetting complimentToken = result.getComplimentNotificationSetting();
        PhotoAlertNotificationSetting photoAlertToken = result.getPhotoNotificationSettings();

        Boolean shareAwards = result.getShareAwardsAsBoolean();
        CheckInCommentNotification comments = result.getCheckInCommentSettings();

        // The login state is checked again here because it may have changed while the request was
        // running.
        if (mLoginManager.isLoggedIn()) {
            updateAccountConfig(location, schedule, tipAlertToken, photoAlertToken, complimentToken, comments, shareAwards);
        }

        // Push registration is refreshed from the server's answer whether or not the user is still
        // logged in.
        AppData.instance().registerPushNotificationFromRemotePreferences(result);

        Toast.makeText(this, getString(R.string.notification_settings_saved), Toast.LENGTH_SHORT).show();

        // re-enable them
        mNotifySchedulePreference.setEnabled(true);
        mNotifyLocationPreference.setEnabled(true);
        mShareAwardsPreference.setEnabled(true);
        mTipAlertPreference.setEnabled(true);
        mComplimentPreference.setEnabled(true);
        mCheckInCommentsPreference.setEnabled(true);

        loadSettings();
    }

    /**
     * The cached config object is changed in place, so later getAccountConfig calls return the
     * merged values. With no cache nothing is stored, and each null argument leaves its field as
     * it was.
     */
    private void updateAccountConfig(NotificationLocation location, NotificationSchedule schedule,
                                     TipAlertNotificationSetting tipAlertToken,
                                     PhotoAlertNotificationSetting photoAlertToken,
                                     ComplimentNotificationSetting complimentToken,
                                     CheckInCommentNotification commentToken, Boolean shareAwards) {
        // If we are logged in, apply the changes to the local copy of the accountConfigs.
        RemoteConfigPreferences cachedAccountConfigs = mLoginManager.getAccountConfig();

        if (cachedAccountConfigs != null) {
            if (location != null) {
                cachedAccountConfigs.setNotificationLocation(location);
            }

            if (schedule != null) {
                cachedAccountConfigs.setNotificationSchedule(schedule);
            }

            if (shareAwards != null) {
                cachedAccountConfigs.setShareAwardsEnabled(shareAwards);
            }

            if (tipAlertToken != null) {
                cachedAccountConfigs.setTipAlertNotificationSettings(tipAlertToken);
            }

            if (photoAlertToken != null) {
                cachedAccountConfigs.setPhotoNotificationSettings(photoAlertToken);
            }

            if (commentToken != null) {
                cachedAccountConfigs.setCheckInCommentSetting(commentToken);
            }

            if (complimentToken != null) {
                cachedAccountConfigs.setComplimentNotificationSettings(complimentToken);
            }
        }
    }

    /**
     * Every account preference is re-enabled, since any of them may have been locked by
     * saveAccountConfig. loadSettings then restores the summaries and states from the cached
     * config, and the check-in comments summary is set from its stored value.
     */
    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        // The message text comes from the exception resolved against this activity. The toast
        // itself uses the application context.
        Toast.makeText(getApplicationContext(), e.getMessage(this), Toast.LENGTH_SHORT).show();

        // re-enable them
        mNotifySchedulePreference.setEnabled(true);
        mNotifyLocationPreference.setEnabled(true);
        mShareAwardsPreference.setEnabled(true);
        mTipAlertPreference.setEnabled(true);
        mComplimentPreference.setEnabled(true);
        mCheckInCommentsPreference.setEnabled(true);

        loadSettings();

        // the preference value holds the ordinal of the selected option
        String valueString = mCheckInCommentsPreference.getValue();

        // An empty value, which means nothing was ever selected or loaded, falls back to
        // ALL_OF_EM's ordinal.
        if (TextUtils.isEmpty(valueString)) {
            valueString = String.valueOf(CheckInCommentNotification.ALL_OF_EM.ordinal());
        }

        // This matches the stored value against each ordinal string. For example, "1" picks the
        // second constant's summary. With no match, the summary stays as loadSettings left it.
        for (CheckInCommentNotification notification : CheckInCommentNotification.values()) {
            if (TextUtils.equals(valueString, String.valueOf(notification.ordinal()))) {
                mCheckInCommentsPreference.setSummary(notification.summary);
            }
        }
    }

    // dialog and callback methods
    private void clearSearchHistory() {
        // Both the search terms and the near terms stored in the database are cleared, and the
        // clear event is tracked first.
        AppData.trackIri(EventIri.SearchClearHistory);
        mDatabaseManager.getAdapterSearchTerms().clearTerms();
        mDatabaseManager.getAdapterNearTerms().clearTerms();
        Toast.makeText(ActivitySettings.this, R.string.clear_history_success, Toast.LENGTH_SHORT).show();
    }

    // dialog and callback methods
    private void saveLocale(Locale locale) {
        LocaleSettings localeManager = mLocaleManager;
        // The comparison uses the locale stored in LocaleSettings, not the one in the current
        // Resources configuration.
        Locale currentLocale = localeManager.getLocale();

        // -- if the locales are the same than return
        if (currentLocale.equals(locale)) {
            return;
        }

        // get the current config
        Resources res = getResources();
        // The configuration is copied so that the Resources' own object is not changed. The copy
        // is handed to AppData.
        Configuration config = new Configuration(res.getConfiguration());
        if (locale != null) {
            config.locale = locale;
        }

        // set the new locale
        mSettingsManager.saveLocaleSetting(locale);

        // AppData receives the updated configuration only after the locale setting has been saved.
        AppData.from(this).onConfigurationChanged(config);

        Toast.makeText(this, R.string.locale_saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logging out refreshes only the login-dependent states. Logging in is handled in a separate
     * activity, and its return is handled in onActivityResult under ACTIVITY_REQUESTID_LOGIN.
     */
    private void logInOut() {
        if (mLoginManager.isLoggedIn()) {
            mLoginManager.logout();
            loadLoginSettings();
            Toast.makeText(ActivitySettings.this, getString(R.string.logged_out), Toast.LENGTH_SHORT).show();

        } else {
            Intent intent = LoginIntents.newIntent(this);
            intent.putExtra("com.dalrolio.android.ui.ActivityLogin.showSuccessDlgOnCompletion", true);
            // Together with CLEAR_TOP, if the login activity is already in the task, the
            // activities above it are closed and the existing instance receives the intent instead
            // of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, ACTIVITY_REQUESTID_LOGIN);
        }
    }

    /**
     * The receiver is registered as not exported, so only broadcasts from within the app reach it.
     * Each one redraws both the login and the account config parts.
     */
    private final BroadcastReceiver mNewConfigReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadSettings();
        }
    };

    /**
     * This code only needs to differ from any other request code that this activity passes to
     * startActivityForResult.
     */
    private static final int ACTIVITY_REQUESTID_LOGIN = 807;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful login may have brought a new account config, so the whole screen reloads.
        // Otherwise only the login title and the enabled states are refreshed.
        switch (requestCode) {
            case ACTIVITY_REQUESTID_LOGIN:
                // check if we're logged in
                if (mLoginManager.isLoggedIn()) {
                    loadSettings();
                } else {
                    loadLoginSettings();
                }
                break;
            default:
                break;
        }
    }


    // Iris methods

    @Override
    public ViewIri getIri() {
        // This fixed view IRI identifies the settings screen to the analytics helper.
        return ViewIri.Settings;
    }

    private void updateVibrateAndLedEnabled() {
        // Push notification state is read from AppData on every call, so vibrate and LED follow
        // any change made by the last save.
        final boolean arePushNotificationsActive = AppData.from(this).arePushNotificationsActive();
        mVibrateSetting.setEnabled(arePushNotificationsActive);
        mLedSetting.setEnabled(arePushNotificationsActive);
    }

    @Override
    public final Map<String, String> getParametersForIri(IriWithCategory iri) {
        // This returns a one-entry immutable map, with "is_portrait" set to "true" or "false" from
        // the current orientation.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return Collections.singletonMap("is_portrait", Boolean.toString(isPortrait));
    }

    @Override
    public String getRequestIdForIri(IriWithCategory iri) {
        // No request id is attached to this screen's IRIs.
        return null;
    }
}
