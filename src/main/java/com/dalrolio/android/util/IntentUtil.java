/*
 * Measures the bytes a Bundle or an Intent's extras take when written to a Parcel, only when
 * DebugConfig.isEnabled is set. Each check method parcels the bundle, reads the size, recycles the
 * parcel and hands size, class name and a description to logBundleSizeWarning, which chooses
 * error, warning or debug logging. describeBundle and describeIntent build that description,
 * listing Parcelable list extras with their lengths.
 */
package com.dalrolio.android.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.debug.DebugConfig;
import com.dalrolio.android.description.DescriptionBuilder;
import com.dalrolio.android.tuples.ValuePair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Debug helpers that measure and describe the size of Intent extras and Bundles.
 */
public final class IntentUtil {

    private static final String TAG = "IntentUtil";

    // Bundle size thresholds in bytes.
    private static final int MAX_BUNDLE_SIZE_BYTES = 200 * 1024;
    /**
     * Danger threshold is half the maximum, so the 50 in the warning text below matches it.
     */
    private static final int BUNDLE_DANGER_SIZE_BYTES = 100 * 1024;

    /**
     * Used for sizes from the danger threshold up to, but below, the maximum; passed to the
     * logger, not thrown.
     */
    public static class BundleSizeWarningException extends IllegalStateException {
        public BundleSizeWarningException(String message) {
            super(message);
        }
    }

    /**
     * Used for sizes at or above the maximum; passed to the logger, not thrown.
     */
    public static class BundleTooLargeException extends IllegalStateException {
        public BundleTooLargeException(String message) {
            super(message);
        }
    }

    /**
     * Sizes of at least 204800 bytes go to remoteError as BundleTooLargeException, sizes from
     * 102400 as BundleSizeWarningException, smaller ones only to debug log; a null className drops
     * the prefix.
     */
    public static void logBundleSizeWarning(final int bundleSize,
                                            final String className,
                                            final String message) {
        if (bundleSize >= MAX_BUNDLE_SIZE_BYTES) {
            final String errorMessage = String.format(
                    Locale.ENGLISH,
                    "Intent bundle size (%d) is over bundle size limit (%d) !!! %s",
                    bundleSize, MAX_BUNDLE_SIZE_BYTES, message);
            final String exceptionMessage;
            if (className != null) {
                exceptionMessage = "In class " + className + ": " + errorMessage;
            } else {
                exceptionMessage = errorMessage;
            }
            YelpLog.remoteError(new BundleTooLargeException(exceptionMessage));
        } else if (bundleSize >= BUNDLE_DANGER_SIZE_BYTES) {
            // Example: 153600 bytes gives (int)(153600 * 100 / 204800) = 75, so the message reads
            // over 50% (75%).
            final String warningMessage = String.format(
                    Locale.ENGLISH,
                    "Intent bundle size (%d) is over %d%% (%d%%) of the bundle size limit! This is likely concerning," +
                            " for example if you're using a list and it increases, you may hit the limit. %s",
                    bundleSize,
                    50, (int) (bundleSize * 100f / MAX_BUNDLE_SIZE_BYTES),
                    message);
            final String exceptionMessage;
            if (className != null) {
                exceptionMessage = "In class " + className + ": " + warningMessage;
            } else {
                exceptionMessage = warningMessage;
            }
            YelpLog.remoteError(TAG, new BundleSizeWarningException(exceptionMessage));
        } else {
            YelpLog.d(TAG, message);
        }
    }

    /**
     * Class name is read before the debug check, so activity must be non-null even when checks are
     * off.
     */
    public static void checkActivityBundleSize(final Activity activity, final Bundle bundle) {
        final String className = activity.getClass().getName();
        if (DebugConfig.isEnabled) {
            final Parcel parcel = Parcel.obtain();
            bundle.writeToParcel(parcel, 0);
            final int bundleSize = parcel.dataSize();
            // dataSize is read before recycle because the parcel goes back to the pool and may be
            // reused.
            parcel.recycle();
            logBundleSizeWarning(bundleSize, className, describeBundle(bundleSize, bundle));
        }
    }

    public static void checkFragmentBundleSize(final Fragment fragment, final Bundle bundle) {
        final String className = fragment.getClass().getName();
        if (DebugConfig.isEnabled) {
            final Parcel parcel = Parcel.obtain();
            bundle.writeToParcel(parcel, 0);
            final int bundleSize = parcel.dataSize();
            parcel.recycle();
            logBundleSizeWarning(bundleSize, className, describeBundle(bundleSize, bundle));
        }
    }

    public static void checkIntentExtrasSize(final Intent intent) {
        if (DebugConfig.isEnabled) {
            // With no intent or no extras there is nothing to parcel, so only the description,
            // with size 0, is logged at debug level.
            if (intent != null && intent.getExtras() != null) {
                final Bundle intentExtras = intent.getExtras();
                final Parcel parcel = Parcel.obtain();
                intentExtras.writeToParcel(parcel, 0);
                final int bundleSize = parcel.dataSize();
                parcel.recycle();

                logBundleSizeWarning(bundleSize, null, describeIntent(intent, bundleSize));
            } else {
                YelpLog.d(TAG, describeIntent(intent, 0));
            }
        }
    }

    /**
     * Returns text like Bundle[notNull,size=N,key=listOfSize(3),hasNonListElements]; dataSize is
     * only echoed, not measured here.
     */
    public static String describeBundle(final int dataSize, final Bundle bundle) {
        final StringBuilder builder = new StringBuilder("Bundle[");
        if (bundle == null) {
            builder.append("null]");
            return builder.toString();
        } else {
            builder.append("notNull,size=");
            builder.append(dataSize);
        }

        YelpLog.d(TAG, "Inspecting Bundle for list entries, this will trigger " +
                "ClassCastException warnings in logs, can disregard.");
        final Set<ValuePair<String, Integer>> foundListsMetadata = new HashSet<>();
        // The class loader lets bundle.get unparcel the app's own Parcelable types while the keys
        // are scanned.
        bundle.setClassLoader(IntentUtil.class.getClassLoader());
        for (final String key : bundle.keySet()) {
            final Object intentExtra = bundle.get(key);
            // Only non-empty lists whose first element is Parcelable are counted; empty lists and
            // other lists count as non-list elements.
            if (intentExtra instanceof List
                    && ((List<?>) intentExtra).size() > 0
                    && ((List<?>) intentExtra).get(0) instanceof Parcelable) {
                // This returns null when the stored value is not an ArrayList, so such lists are
                // skipped.
                ArrayList<? extends Parcelable> listValue = bundle.getParcelableArrayList(key);
                if (listValue != null) {
                    ValuePair<String, Integer> listMetadata =
                            new ValuePair<>(key, listValue.size());
                    foundListsMetadata.add(listMetadata);
                }
            }
        }
        YelpLog.d(TAG, "Finished inspecting Bundle for list entries.");
        if (foundListsMetadata.isEmpty()) {
            builder.append(",noLists");
        } else {
            for (final ValuePair<String, Integer> list : foundListsMetadata) {
                builder.append(",");
                builder.append(list.first);
                builder.append("=listOfSize(");
                builder.append(list.second);
                builder.append(")");
            }
        }
        // Example: 3 keys with one counted list gives 3 > 1, so hasNonListElements is appended.
        if (bundle.keySet().size() > foundListsMetadata.size()) {
            builder.append(",hasNonListElements");
        }
        builder.append("]");
        return builder.toString();
    }

    public static String describeIntent(final Intent intent, final int dataSize) {
        if (intent == null) {
            return "null Intent";
        }
        // The extras are described with the size the caller measured; checkIntentExtrasSize passes
        // 0 when there are no extras, giving Bundle[null].
        DescriptionBuilder descriptionKeyVals = new DescriptionBuilder(intent);
        descriptionKeyVals.add("component", intent.getComponent());
        descriptionKeyVals.add("action", intent.getAction());
        descriptionKeyVals.add("data", intent.getDataString());
        descriptionKeyVals.add("bundle", describeBundle(dataSize, intent.getExtras()));
        return descriptionKeyVals.build();
    }
}
