/*
 * Reads an authorization string and a JSON configuration from the intent extras on the service's
 * worker thread. It walks the configuration section by section and posts analytics through
 * AnalyticsSender only once every required read has passed. The authorization feeds both the
 * BraintreeHttpClient and the send call. Reads that use get methods can throw and end handling,
 * while opt and isNull reads fall back to defaults. The inner try blocks keep a bad
 * supportedNetworks entry or samsungPay card brand list from aborting the whole intent.
 */
package com.braintreepayments.api.internal;

import android.app.IntentService;
import android.content.Intent;

import com.braintreepayments.api.internal.AnalyticsSender;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.internal.BraintreeHttpClient;
import com.braintreepayments.api.models.Authorization;
import com.braintreepayments.api.models.CardConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsIntentService extends IntentService {

    /**
     * Intent extra keys for the authorization and configuration strings that onHandleIntent reads
     * back.
     */
    private static final String EXTRA_AUTHORIZATION = "com.braintreepayments.api.internal.AnalyticsIntentService.EXTRA_AUTHORIZATION";
    private static final String EXTRA_CONFIGURATION = "com.braintreepayments.api.internal.AnalyticsIntentService.EXTRA_CONFIGURATION";

    public AnalyticsIntentService() {
        // IntentService uses this name for its worker thread, and intents are handled one at a
        // time on that thread.
        super(AnalyticsIntentService.class.getSimpleName());
        // If the process dies before onHandleIntent returns, the system restarts the service and
        // delivers the intent again, so a send that was cut short is attempted once more.
        setIntentRedelivery(true);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // With no intent there is nothing to read, so the call ends without sending.
        if (intent == null) {
            return;
        }

        // Any InvalidArgumentException or JSONException ends handling quietly without sending. The
        // intent then counts as handled, so redelivery does not retry it.
        try {
            String authorizationString = intent.getStringExtra(EXTRA_AUTHORIZATION);
            // The parsed authorization is used twice later: to build the HTTP client and as an
            // argument to AnalyticsSender.send.
            Authorization authorization = Authorization.fromString(authorizationString);

            String configurationString = intent.getStringExtra(EXTRA_CONFIGURATION);
            // Filled from the configuration's challenges array. Because it is a set, duplicate
            // entries collapse, so ["a", "a", "b"] gives two members.
            Set<String> challenges = new HashSet<>();
            if (configurationString == null) {
                // Turning a missing configuration into a JSONException sends it to the same catch
                // as malformed JSON, so nothing is sent.
                throw new JSONException("Configuration cannot be null");
            }

            // Reads the whole configuration so that a malformed one aborts sending; only the analytics URL is used
            JSONObject configuration = new JSONObject(configurationString);
            // isNull is true both when the key is absent and when it holds JSON null, so the
            // optional string reads in this method run only for present values.
            if (!configuration.isNull("assetsUrl")) {
                configuration.optString("assetsUrl", "");
            }
            // clientApiUrl, environment and merchantId are required: getString throws
            // JSONException when one is absent, which ends handling before any send.
            configuration.getString("clientApiUrl");
            JSONArray challengesArray = configuration.optJSONArray("challenges");
            if (challengesArray != null) {
                for (int i = 0; i < challengesArray.length(); i++) {
                    // optString with a fallback never throws, so an odd entry cannot abort the
                    // loop.
                    challenges.add(challengesArray.optString(i, ""));
                }
            }
            configuration.getString("environment");
            configuration.getString("merchantId");
            if (!configuration.isNull("merchantAccountId")) {
                configuration.optString("merchantAccountId", null);
            }

            // optJSONObject returns null when the key is missing or is not an object. Substituting
            // an empty object lets the url lookup below run without null checks, and the same
            // pattern repeats for each section that follows.
            JSONObject analyticsJson = configuration.optJSONObject("analytics");
            if (analyticsJson == null) {
                analyticsJson = new JSONObject();
            }
            // Example: {"analytics":{}} or {"analytics":{"url":null}} both leave url null, and
            // that null is what AnalyticsSender.send receives.
            String url = analyticsJson.isNull("url") ? null : analyticsJson.optString("url", null);

            JSONObject apiJson = configuration.optJSONObject("braintreeApi");
            if (apiJson == null) {
                apiJson = new JSONObject();
            }
            if (!apiJson.isNull("accessToken")) {
                apiJson.optString("accessToken", "");
            }
            if (!apiJson.isNull("url")) {
                apiJson.optString("url", "");
            }

            // optJSONObject hands null to CardConfiguration.fromJson when creditCards is absent or
            // not an object.
            CardConfiguration.fromJson(configuration.optJSONObject("creditCards"));
            configuration.optBoolean("paypalEnabled", false);

            JSONObject payPalJson = configuration.optJSONObject("paypal");
            if (payPalJson == null) {
                payPalJson = new JSONObject();
            }
            if (!payPalJson.isNull("displayName")) {
                payPalJson.optString("displayName", null);
            }
            if (!payPalJson.isNull("clientId")) {
                payPalJson.optString("clientId", null);
            }
            if (!payPalJson.isNull("privacyUrl")) {
                payPalJson.optString("privacyUrl", null);
            }
            if (!payPalJson.isNull("userAgreementUrl")) {
                payPalJson.optString("userAgreementUrl", null);
            }
            if (!payPalJson.isNull("directBaseUrl")) {
                payPalJson.optString("directBaseUrl", null);
            }
            if (!payPalJson.isNull("environment")) {
                payPalJson.optString("environment", null);
            }
            // Unlike the other flags read here, touchDisabled falls back to true when missing.
            payPalJson.optBoolean("touchDisabled", true);
            if (!payPalJson.isNull("currencyIsoCode")) {
                payPalJson.optString("currencyIsoCode", null);
            }
            payPalJson.optBoolean("billingAgreementsEnabled", false);

            JSONObject androidPayJson = configuration.optJSONObject("androidPay");
            if (androidPayJson == null) {
                androidPayJson = new JSONObject();
            }
            androidPayJson.optBoolean("enabled", false);
            if (!androidPayJson.isNull("googleAuthorizationFingerprint")) {
                androidPayJson.optString("googleAuthorizationFingerprint", null);
            }
            if (!androidPayJson.isNull("environment")) {
                androidPayJson.optString("environment", null);
            }
            if (!androidPayJson.isNull("displayName")) {
                androidPayJson.optString("displayName", "");
            }
            JSONArray supportedNetworksArray = androidPayJson.optJSONArray("supportedNetworks");
            if (supportedNetworksArray != null) {
                // The array is sized to the JSON length. An entry whose getString throws leaves
                // its slot null, and the inner catch keeps that from ending the intent.
                String[] supportedNetworks = new String[supportedNetworksArray.length()];
                for (int i = 0; i < supportedNetworksArray.length(); i++) {
                    try {
                        supportedNetworks[i] = supportedNetworksArray.getString(i);
                    } catch (JSONException ignored) {}
                }
            }

            configuration.optBoolean("threeDSecureEnabled", false);

            JSONObject venmoJson = configuration.optJSONObject("payWithVenmo");
            if (venmoJson == null) {
                venmoJson = new JSONObject();
            }
            if (!venmoJson.isNull("accessToken")) {
                venmoJson.optString("accessToken", "");
            }
            if (!venmoJson.isNull("environment")) {
                venmoJson.optString("environment", "");
            }
            if (!venmoJson.isNull("merchantId")) {
                venmoJson.optString("merchantId", "");
            }

            JSONObject kountJson = configuration.optJSONObject("kount");
            if (kountJson == null) {
                kountJson = new JSONObject();
            }
            if (!kountJson.isNull("kountMerchantId")) {
                kountJson.optString("kountMerchantId", "");
            }

            // The one-line form applies the same empty-object fallback as the other sections.
            JSONObject unionPayJson = configuration.optJSONObject("unionPay");
            (unionPayJson == null ? new JSONObject() : unionPayJson).optBoolean("enabled", false);

            JSONObject visaCheckoutJson = configuration.optJSONObject("visaCheckout");
            if (visaCheckoutJson == null) {
                visaCheckoutJson = new JSONObject();
            }
            // apikey becomes the empty string when absent or JSON null.
            String visaCheckoutApiKey = visaCheckoutJson.isNull("apikey") ? "" : visaCheckoutJson.optString("apikey", "");
            boolean visaCheckoutAvailable = false;
            try {
                // Reflection tells whether the VisaCheckout class is on the classpath;
                // ClassNotFoundException leaves visaCheckoutAvailable false.
                Class.forName("com.braintreepayments.api.VisaCheckout");
                visaCheckoutAvailable = true;
            } catch (ClassNotFoundException ignored) {}
            if (visaCheckoutAvailable) {
                visaCheckoutApiKey.equals("");
            }
            if (!visaCheckoutJson.isNull("externalClientId")) {
                visaCheckoutJson.optString("externalClientId", "");
            }
            Set<String> visaCheckoutCardBrands = CardConfiguration.fromJson(visaCheckoutJson).getSupportedCardTypes();
            ArrayList<String> cardTypes = new ArrayList<>();
            for (String brand : visaCheckoutCardBrands) {
                // Brands are lowercased with Locale.ROOT so matching does not depend on the device
                // locale. Example: "American Express" becomes "american express" and maps to AMEX,
                // while a brand outside the four cases adds nothing.
                switch (brand.toLowerCase(Locale.ROOT)) {
                    case "visa":
                        cardTypes.add("VISA");
                        break;
                    case "mastercard":
                        cardTypes.add("MASTERCARD");
                        break;
                    case "discover":
                        cardTypes.add("DISCOVER");
                        break;
                    case "american express":
                        cardTypes.add("AMEX");
                        break;
                    default:
                        break;
                }
            }

            JSONObject idealJson = configuration.optJSONObject("ideal");
            if (idealJson == null) {
                idealJson = new JSONObject();
            }
            if (!idealJson.isNull("routeId")) {
                idealJson.optString("routeId", "");
            }
            if (!idealJson.isNull("assetsUrl")) {
                idealJson.optString("assetsUrl", "");
            }

            JSONObject graphQlJson = configuration.optJSONObject("graphQL");
            if (graphQlJson == null) {
                graphQlJson = new JSONObject();
            }
            if (!graphQlJson.isNull("url")) {
                graphQlJson.optString("url", "");
            }
            JSONArray featuresArray = graphQlJson.optJSONArray("features");
            // Feature names are collected into a set, so repeated names count once.
            Set<String> graphQlFeatures = new HashSet<>();
            if (featuresArray != null) {
                for (int i = 0; i < featuresArray.length(); i++) {
                    graphQlFeatures.add(featuresArray.optString(i, ""));
                }
            }

            JSONObject samsungPayJson = configuration.optJSONObject("samsungPay");
            Set<String> samsungPayCardBrands = new HashSet<>();
            if (samsungPayJson == null) {
                samsungPayJson = new JSONObject();
            }
            if (!samsungPayJson.isNull("displayName")) {
                samsungPayJson.optString("displayName", "");
            }
            if (!samsungPayJson.isNull("serviceId")) {
                samsungPayJson.optString("serviceId", "");
            }
            // getJSONArray throws when supportedCardBrands is missing or not an array. The local
            // catch leaves the brand set empty instead of aborting, and an exception part way
            // through keeps the brands already added.
            try {
                JSONArray cardBrandsArray = samsungPayJson.getJSONArray("supportedCardBrands");
                for (int i = 0; i < cardBrandsArray.length(); i++) {
                    samsungPayCardBrands.add(cardBrandsArray.getString(i));
                }
            } catch (JSONException ignored) {}
            if (!samsungPayJson.isNull("samsungAuthorization")) {
                samsungPayJson.optString("samsungAuthorization", "");
            }
            if (!samsungPayJson.isNull("environment")) {
                samsungPayJson.optString("environment", "");
            }

            BraintreeHttpClient httpClient = new BraintreeHttpClient(authorization);
            // Reached only when every required read above has succeeded. The call runs on the
            // service's worker thread, not the main thread.
            AnalyticsSender.send(this, authorization, httpClient, url, true);
        } catch (InvalidArgumentException ignored) {
        } catch (JSONException ignored) {}
    }
}
