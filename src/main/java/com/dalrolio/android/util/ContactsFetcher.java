package com.dalrolio.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Set;

/**
 * A class to fetch information about a user's phone contacts.
 */
public abstract class ContactsFetcher {

    /**
     * Holder idiom: the fetcher is created lazily and thread-safely on the first getDefault call.
     */
    private static class FetcherHolder {
        private static final ContactsFetcher fetcher = new EclairFetcher();
    }

    public static ContactsFetcher getDefault() {
        return FetcherHolder.fetcher;
    }

    /**
     * Fetches all of the contact names (name + phone number or email address) for this user.
     *
     * @param context The calling context.
     * @return All of the fully-qualified contact names for this user.
     */
    public abstract List<String> getContactNames(final Context context);

    /**
     * Fetches the fully-qualified contact name (name + phone number or email address) for this
     * contact ID.
     *
     * @param context The calling context.
     * @param id The ID that represents the contact to fetch.
     * @return The full, formatted contact name for this contact ID.
     */
    public abstract String getContactName(final Context context, final String id);

    /**
     * Returns an {@link com.dalrolio.android.util.ContactsFetcher.Contact} from an contact ID string
     * (as found in an Intent returned by an action to display a contact child-activity).
     *
     * @param context The calling context.
     * @param data - Intent returned from the contact chooser
     * @return a {@link com.dalrolio.android.util.ContactsFetcher.Contact} object.
     */
    public abstract Contact getContact(final Context context, final Intent data);

    /**
     * Search local contacts and return at most {@code numResults} contacts.
     *
     * @param context The calling context.
     * @param query to search for
     * @param numResults limit on number of results
     *
     * @return List of results matching {@code query}. May be empty,
     */
    public abstract List<Contact> searchContacts(final Context context, final String query,
                                                 final int numResults);

    /**
     * Returns the list of Contact information for the given set of contact IDs.
     *
     * @param context The calling context.
     * @param ids Set of contact IDs.
     * @return The contacts for the given IDs.
     */
    public abstract List<Contact> getContactsForIds(final Context context, final Set<String> ids);

    /**
     * Returns an {@code Intent} that is used to start the contact chooser.
     *
     * @return The {@code Intent} used to start the system's contact chooser.
     */
    public abstract Intent getPickerIntent();

    /**
     * Contains information about a phone contact.
     */
    public static abstract class Contact implements Parcelable {

        /**
         * name, label and photo are loaded lazily and cached. A loader that returns null is called
         * again on every access.
         */
        protected String name;
        protected String label;
        protected android.graphics.Bitmap photo;

        public String getName(final Context context) {
            if (name == null) {
                name = loadName(context);
            }
            return name;
        }

        protected abstract String loadName(final Context context);

        public String getLabel(final Context context) {
            if (label == null) {
                label = loadLabel(context);
            }
            return label;
        }

        protected abstract String loadLabel(final Context context);

        public android.graphics.Bitmap getPhoto(final Context context) {
            if (photo == null) {
                photo = loadPhoto(context);
            }
            return photo;
        }

        protected abstract android.graphics.Bitmap loadPhoto(Context context);

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            // Field order is label, name, photo. readFromParcel must read in the same order.
            out.writeString(label);
            out.writeString(name);
            out.writeParcelable(photo, flags);
        }

        protected void readFromParcel(final Parcel in) {
            label = in.readString();
            name = in.readString();
            // The photo is read back with this subclass's class loader; it was written with
            // writeParcelable, so the two must stay paired.
            photo = in.readParcelable(getClass().getClassLoader());
        }
    }
}
