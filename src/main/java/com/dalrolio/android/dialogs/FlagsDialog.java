/*
 * Shows a country picker listing one flag per country code in a string-array resource, each paired
 * with the app's language and a drawable named "flag_" plus the code. The chosen locale lives in
 * selectedLocale, seeded from saved state or the "locale" argument, and the adapter is re-sorted
 * by it in onCreateDialog and onPause: that country first, then the device's country, then the
 * rest by collated name. A tap records the row's locale and hands its Flag to flagListener, while
 * dialogShowing, set in show and cleared in onDismiss, keeps a repeat show from adding the
 * fragment twice.
 */
package com.dalrolio.android.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.util.ObjectListAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class FlagsDialog extends DialogFragment
{

    /**
     * Listener for when a user selects a country flag.
     */
    public interface OnFlagSelectedListener
    {

        /**
         * Called when the user taps a flag in the list.
         */
        void onFlagSelected (FlagsDialog.FlagAdapter.Flag flag);
    }


    /**
     * Created lazily by getAdapter; onCreateDialog can use this field directly because the builder
     * calls getAdapter() first.
     */
    private FlagAdapter adapter;
    /**
     * While true, show re-displays the existing dialog instead of adding the fragment again.
     */
    private boolean dialogShowing = false;
    /**
     * Country placed first when sorting; may be null, in which case the device country leads the
     * list.
     */
    private Locale selectedLocale;
    /**
     * Called on every row tap with no null check, so set it through setFlagSelectedListener before
     * rows can be tapped.
     */
    public OnFlagSelectedListener flagListener;


    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        // The null choice listener is replaced below by one set on the list view; Done has no
        // listener of its own, so it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder (getActivity ())
                .setSingleChoiceItems (getAdapter (), 0, null)
                .setTitle (R.string.country_picker_title)
                .setPositiveButton (R.string.done, null)
                .create ();
        dialog.getListView ().setItemChecked (0, false);
        dialog.getListView ().setOnItemClickListener (itemClickListener);

        // A locale already in the field, such as one from an earlier tap on this instance, wins
        // over saved state and arguments.
        if (selectedLocale == null)
        {
            // Saved state comes before the arguments, so a choice saved by onSaveInstanceState
            // replaces the locale the dialog was created with.
            if (savedInstanceState != null)
            {
                selectedLocale = (Locale) savedInstanceState
                        .getSerializable ("locale");
            }
            else
            {
                selectedLocale = (Locale) getArguments ()
                        .getSerializable ("locale");
            }
        }
        // Sorting after the locale is settled puts its country at the top the first time the list
        // is shown.
        adapter.sortFlags (AppData.instance (),
                           selectedLocale);
        adapter.notifyDataSetChanged ();

        return dialog;
    }


    /**
     * Replaces the list's own click handling, so a tap neither closes the dialog nor goes through
     * a DialogInterface listener.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener () {
        @Override
        public final void onItemClick (AdapterView<?> parent,
                                                         View view,
                                                         int position,
                                                         long id)
        {
            FlagAdapter.Flag item = adapter.getItem (position);
            selectedLocale = item.getLocale ();
            flagListener.onFlagSelected (item);
        }
    };


    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState (outState);
        // Stored under the same "locale" key that onCreateDialog reads back; a null locale is
        // stored as null.
        outState.putSerializable ("locale", selectedLocale);
    }


    @Override
    public void onPause ()
    {
        super.onPause ();
        // Re-sorting on pause moves the most recently tapped country to the top, so the list is in
        // that order when next shown.
        getAdapter ().sortFlags (AppData.instance (),
                                 selectedLocale);
        getAdapter ().notifyDataSetChanged ();
    }

    
    @Override
    public void show (FragmentManager manager,
                      String tag)
    {
        // The first call adds the fragment normally; later calls before onDismiss re-show the one
        // already added under the tag instead.
        if (!dialogShowing)
        {
            dialogShowing = true;
            super.show (manager,
                        tag);
        }
        else
        {
            Fragment frag = manager.findFragmentByTag (tag);
            if (frag instanceof DialogFragment)
            {
                ((DialogFragment) frag).getDialog ().show ();
            }
        }
    }


    @Override
    public void onDismiss (DialogInterface dialog)
    {
        dialogShowing = false;
        super.onDismiss (dialog);
    }


    public final void setFlagSelectedListener (OnFlagSelectedListener listener)
    {
        this.flagListener = listener;
    }


    /**
     * The locale travels as a serializable argument under "locale" so it is still there when the
     * fragment is recreated.
     */
    public static FlagsDialog newInstance (Locale currentLocale)
    {
        FlagsDialog f = new FlagsDialog ();
        Bundle args = new Bundle ();
        args.putSerializable ("locale", currentLocale);
        f.setArguments (args);
        return f;
    }

    
    public final FlagAdapter getAdapter ()
    {
        if (adapter == null)
        {
            adapter = new FlagAdapter ();
        }
        return adapter;
    }

    /**
     * Backs the list with Flag objects built once from resources; rows use the platform
     * single-choice layout with the flag as a left drawable.
     */
    public final static class FlagAdapter extends ObjectListAdapter<FlagAdapter.Flag>
    {

        public static final class Flag
        {

            /**
             * Found by name with getIdentifier, so it is 0 when no matching drawable exists and
             * the row then shows no image.
             */
            public final int flagResId;
            /**
             * App language plus a country code from the resource array, e.g. language "fr" with
             * code "CA" gives fr_CA.
             */
            public final Locale locale;


            public final int getFlagResId ()
            {
                return flagResId;
            }


            public final Locale getLocale ()
            {
                return locale;
            }


            public Flag (Locale locale,
                         int flagResId)
            {
                super ();
                this.locale = locale;
                this.flagResId = flagResId;
            }

        }


        public FlagAdapter ()
        {
            setList (createFlagList ());
        }


        /**
         * Get all the countries we support and their flags.
         *
         * @return Non-null ArrayList of 
         *         {@link FlagsDialog.FlagAdapter.Flag} objects.
         */
        public static ArrayList<Flag> createFlagList ()
        {
            Context context = AppData.instance ();
            Locale localeOfApp = AppData.instance ().getLocaleSettings ().locale;
            String[] supportedCountries = context.getResources ()
                    .getStringArray (R.array.supported_countries);
            ArrayList<Flag> flagList = new ArrayList<Flag> (supportedCountries.length);
            for (String s : supportedCountries)
            {
                // Resolves drawable "flag_" plus the code by name in this app's package;
                // getIdentifier returns 0 when none matches.
                int resId = context.getResources ()
                        .getIdentifier ("flag_" + s, "drawable", context.getPackageName ());
                flagList.add (new Flag (new Locale (localeOfApp.getLanguage (), s), resId));
            }
            return flagList;
        }


        /**
         * Sort the flags to put the given locale's country on top, then the device locale's
         * country, and then alphabetically sort the rest by country name
         *
         * @param context
         *            context whose configuration supplies the device locale
         * @param preferredLocale
         *            country to be placed at the top of the list
         */
        public final void sortFlags (Context context,
                                     Locale preferredLocale)
        {
            // Sorts the backing list in place; the device locale comes from the context's
            // configuration, while names are ordered by the app-language collator.
            Collections.sort (getList (),
                              new LocaleComparator (context.getResources ()
                                      .getConfiguration ().locale,
                                                    preferredLocale));
            notifyDataSetChanged ();
        }


        @Override
        public final View getView (int position,
                                   View convertView,
                                   ViewGroup parent)
        {
            CheckedTextView checkedTextView;
            // Rows are recycled: a new row is inflated once and keeps its CheckedTextView as the
            // tag, so later binds skip findViewById.
            if (convertView == null)
            {
                convertView = LayoutInflater.from (parent.getContext ())
                        .inflate (android.R.layout.select_dialog_singlechoice,
                                  parent,
                                  false);
                checkedTextView = (CheckedTextView) convertView
                        .findViewById (android.R.id.text1);
                checkedTextView.setCompoundDrawablePadding (parent.getResources ()
                        .getDimensionPixelSize (R.dimen.flag_drawable_padding));
                convertView.setTag (checkedTextView);
            }
            else
            {
                checkedTextView = (CheckedTextView) convertView.getTag ();
            }
            FlagAdapter.Flag flag = getItem (position);
            // Flag on the left only; an id of 0 clears any drawable left over from the recycled
            // row's earlier country.
            checkedTextView.setCompoundDrawablesWithIntrinsicBounds (flag.getFlagResId (),
                                                                     0,
                                                                     0,
                                                                     0);
            // Each name is in its own locale, so with app language "de" the code "FR" is shown as
            // Frankreich.
            checkedTextView.setText (flag.getLocale ()
                    .getDisplayCountry (flag.getLocale ()));
            return convertView;
        }


        /**
         * LocaleComparator puts the country of the preferred {@link java.util.Locale} first,
         * then the country of the device locale, and sorts the rest by display name.
         */
        final static class LocaleComparator implements Comparator<Object>
        {

            private final Locale deviceLocale;
            private final Locale preferredLocale;
            private final Collator collator;


            public LocaleComparator (Locale currentLocale,
                                     Locale preferredLocale)
            {
                super ();
                this.preferredLocale = preferredLocale;
                this.deviceLocale = currentLocale;
                // Names are collated by the app language's rules, matching the names in each
                // flag's own locale that are compared below and shown in the list.
                collator = Collator.getInstance (AppData.instance ().getLocaleSettings ().locale);
            }


            /**
             * Is the flag for the country associated with this {@link java.util.Locale} the
             * same as the country from the preferred Locale given to the constructor.
             * 
             * @return True if the flag's locale shares the country of preferredLocale
             */
            private boolean isPreferredCountry (Flag flag)
            {
                if (preferredLocale == null)
                {
                    return false;
                }
                return TextUtils.equals (flag.locale.getCountry (),
                                         preferredLocale.getCountry ());
            }


            /**
             * Is the flag for the country associated with this {@link java.util.Locale} the
             * same as the country of the device locale?
             * 
             * @return True if the flag's locale.country equals the device locale's country.
             */
            private boolean isDeviceCountry (Flag flag)
            {
                return TextUtils.equals (flag.locale.getCountry (),
                                         deviceLocale.getCountry ());
            }


            @Override
            public final int compare (Object object1,
                                      Object object2)
            {
                Flag localeA = (Flag) object1;
                Flag localeB = (Flag) object2;

                // Rank order is preferred country, then device country, then collator order: with
                // preferred US and device GB, US sorts first, GB second, the rest by name.
                if (isPreferredCountry (localeA))
                {
                    return -1;
                }

                if (isPreferredCountry (localeB))
                {
                    return 1;
                }

                if (isDeviceCountry (localeA))
                {
                    return -1;
                }

                if (isDeviceCountry (localeB))
                {
                    return 1;
                }
                // Neither flag is promoted, so they are ordered by country name, each in its own
                // locale as shown in the rows.
                return collator.compare (localeA.locale.getDisplayCountry (localeA.locale),
                                  localeB.locale.getDisplayCountry (localeB.locale));
            }
        }
    }

}
