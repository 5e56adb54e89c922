/*
 * Shows the user's bookmarked businesses on a map, with a search box whose suggestions appear in a
 * popup list. The fragment sends user events to a presenter: map taps, typing, pressing enter,
 * picking a suggestion, losing focus and retrying after an error. The presenter calls back through
 * the view methods here to draw markers, fill suggestions, reset the box, open results or show
 * error and empty panels. The methods run in lifecycle order. onAttach captures the host activity,
 * onCreateView builds the map and finds the search views, and onActivityCreated creates the
 * presenter, attaches the listeners, builds the popup and starts the presenter. The suggestion
 * adapter is shared state: showSuggestions writes it and the suggestion click listener reads it.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.dialogs.DialogFactory;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.app.BookmarksBundle;
import com.dalrolio.android.model.bookmarks.app.BookmarksParams;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.R;
import com.dalrolio.android.search.shared.RichSearchSuggestionAdapter;
import com.dalrolio.android.support.YelpMapFragment;
import com.dalrolio.android.ui.map.callbacks.MapCallback;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.util.AnimationDurations;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ObjectListAdapter;
import com.dalrolio.android.widgets.EditTextAndClearButton;

import java.util.List;

public class BookmarksMapFragment extends YelpMapFragment<YelpBusiness> implements BookmarksMapContract.MapView {
    /**
     * Passed to the intent factory in openSearchResults, so the results screen is told the search
     * came from bookmarks.
     */
    private static final BizSource bizSource = BizSource.Bookmarks;
    private ObjectListAdapter<RichSearchSuggestion> suggestionAdapter;
    ListPopupWindow suggestionsPopup;
    private View searchBoxContainer;
    private EditTextAndClearButton searchBox;
    /**
     * Used as the slide distance for the search bar animation. It only ever grows, because
     * updateSearchBoxHeight keeps the larger of the stored and freshly measured values.
     */
    private int searchBoxHeight;
    private View popupAnchor;
    private SearchBarAnimator searchBarAnimator;
    private BookmarksContract.BookmarksView host;
    private BookmarksMapContract.MapPresenter presenter;
    /**
     * Listener to handle when people click a business item on the map
     */
    private final MapCallback<YelpBusiness> mapItemListener = new MapCallback() {

        @Override
        public final void onBusinessClicked(final Object data) {
           // Items are added through showBookmarks only, so every map item's data is a YelpBusiness;
           // any other type would throw here.
           YelpBusiness business = (YelpBusiness) data;
            BookmarksMapFragment.this.presenter.onBusinessClicked(business);
        }

        @Override
        public final void onBusinessUnclicked(final Object data) {
        }
    };

    /* suggestions bindings */
    private final TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            EditText editText = searchBox.editText;
            // Reads the box's full current text rather than the changed range, so the presenter
            // gets the whole query on every edit.
            BookmarksMapFragment.this.presenter.onSearchTextChanged(editText.getText().toString());
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
            // Only an IME_NULL action carrying an enter key event counts as a submit. Any other
            // action returns false so the default handling still runs.
            boolean isSearchAction = actionId == EditorInfo.IME_NULL && KeyboardUtils.isEnterKey(event);
            if (isSearchAction) {
                String location = searchBox.editText.getText()
                                                         .toString();
                BookmarksMapFragment.this.presenter.onSearchSubmitted(location);
                return true;
            } else {
                return false;
            }
        }
    };

    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            // Gaining focus always opens the suggestions popup. Losing focus reaches the presenter
            // only once the popup is no longer showing.
            if (hasFocus) {
                BookmarksMapFragment.this.suggestionsPopup.show();
            } else if (!hasFocus && !BookmarksMapFragment.this.suggestionsPopup.isShowing()) {
                BookmarksMapFragment.this.presenter.onSearchFocusLost();
            }
        }
    };

    private final AdapterView.OnItemClickListener suggestionClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The position indexes the same adapter the popup was given, so it matches the list
            // last set by showSuggestions.
            RichSearchSuggestion richSearchSuggestion = BookmarksMapFragment.this.suggestionAdapter.getItem(position);
            BookmarksMapFragment.this.presenter.onSuggestionClicked(richSearchSuggestion);
           }
    };

    private final PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public final void onDismiss() {
            // Closing the popup, for example by tapping outside it, drops focus from the search
            // box so it does not stay focused with no suggestions visible.
            BookmarksMapFragment.this.searchBox.clearFocus();
        }
    };

    private final ErrorPanelListener panelRetryListener = new ErrorPanelListener() {

        @Override
        public final void onRetry() {
            // This listener is only attached when showError is asked for a retry button.
            BookmarksMapFragment.this.presenter.onErrorRetryClicked();
        }
    };

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The hosting activity must implement BookmarksView, because its presenter is handed to
        // the map presenter in onActivityCreated. A failed cast is rethrown with a message naming
        // the context.
        try {
            host = (BookmarksContract.BookmarksView) context;
        }
        catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement BookmarksContract.View.");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmarks_map_fragment, container, false);
        this.initMapView(view);

        // The saved state is passed so the map can restore itself. The tap callback is set before
        // finishMapSetup.
        map.initialize(savedInstanceState, new DialogFactory(getActivity()));
        map.setMapCallback(mapItemListener);
        finishMapSetup();

        searchBox = (EditTextAndClearButton) view.findViewById(R.id.searchBox);
        searchBoxContainer = view.findViewById(R.id.searchBoxContainer);
        popupAnchor = view.findViewById(R.id.suggestionsAnchor);

        // The animator is given the container and the box. The distance it moves them is measured
        // later, in animateSearchBox.
        searchBarAnimator = new SearchBarAnimator(null, null, searchBoxContainer, this.searchBox);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The default sort comes from a stored int used as an index into
        // BookmarksSortType.values(). For example, 0 picks the first constant, and a value past
        // the last constant would throw. Saved state, when present, is read by fromBundle together
        // with these defaults.
        BookmarksParams bookmarksParams = BookmarksParams.fromBundle(savedInstanceState, BookmarksSortType.values()[AppData.instance()
                                                                                        .settings().getBookmarksSortType()], BookmarksBundle.ViewShown.MAP);

        AppData appData = AppData.instance();
        BookmarksMapContract.MapPresenter presenter = appData.getPresenterFactory().createBookmarksMapPresenter(this.host.getPresenter(), this,
            bookmarksParams);
        this.presenter = presenter;

        // Listeners are attached only after the presenter is assigned, since every one of them
        // calls into it.
        searchBox.setOnEditorActionListener(this.editorActionListener);
        searchBox.addTextChangedListener(this.searchTextWatcher);
        searchBox.editText.setOnFocusChangeListener(this.focusChangeListener);

        suggestionAdapter = new RichSearchSuggestionAdapter();
        suggestionsPopup = new ListPopupWindow(getContext());
        suggestionsPopup.clearListSelection();
        // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the popup is open, so typing
        // can continue with suggestions shown.
        suggestionsPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        suggestionsPopup.setOnItemClickListener(suggestionClickListener);
        suggestionsPopup.setAnchorView(popupAnchor);
        suggestionsPopup.setVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.suggestionsPopupSize));
        suggestionsPopup.setAdapter(suggestionAdapter);
        suggestionsPopup.setOnDismissListener(this.popupDismissListener);
        BookmarksMapContract.MapPresenter presenter2 = this.presenter;
        // The presenter is stored as the inherited lifecyclePresenter before start(), so it is
        // known to the base class from the moment it runs.
        lifecyclePresenter = presenter2;
        presenter2.start();
    }

    @Override
    public Iri getIri() {
        return ViewIri.BookmarksMap;
    }

    @Override
    public final void showBookmarks(List<YelpBusiness> businesses) {
        // Clearing first means the map shows exactly the given list and no stale markers. The zoom
        // then fits all of them.
        map.clear();
        map.addBusinesses(businesses, null);
        map.zoomToMarkers();
    }

    /* suggestions */
    @Override
    public final void showSuggestions(List<RichSearchSuggestion> suggestions) {
        // The popup reads from this adapter, so new items appear in the open popup.
        this.suggestionAdapter.setItems(suggestions, true);
    }

    @Override
    public final void resetSearch(final String text) {
        // A null text keeps whatever the user typed. In every case the popup is dismissed, focus
        // is cleared and the keyboard is hidden.
        if (text != null) {
            this.searchBox.editText.setText(text);
        }
        this.suggestionsPopup.dismiss();
        this.searchBox.clearFocus();
        KeyboardUtils.hideKeyboard(this.searchBox);
    }

    @Override
    public final void setSearchText(final String text) {
        this.searchBox.editText.setText(text);
    }

    @Override
    public final void openSearchResults(final String query) {
        final BusinessIntentFactory businessIntentFactory = BusinessIntentFactory.instance();
        startActivity(businessIntentFactory.createIntent(this.getActivity(), query, bizSource));
    }

    /* errors */
    @Override
    public final void showError(final ErrorType errorType, boolean showRetryButton) {
        // The loading state is hidden first. With no retry button, a null listener is passed so
        // the panel offers no retry.
        hideLoadingState();
        showRetryableErrorPanel(errorType, showRetryButton ? this.panelRetryListener : null);
    }

    @Override
    public final void showEmptyState() {
        // The empty state reuses the error panel with the NO_BOOKMARKS type instead of a separate
        // view.
        showErrorPanel(ErrorType.NO_BOOKMARKS);
    }

    @Override
    public final void onRetry() {
        presenter.reload();
    }

    @Override
    public final PanelError createPanelError(final ErrorPanelListener panelRetry) {
        PanelError panelError = super.createPanelError(panelRetry);
        panelError.setBackgroundResource(R.color.errorPanelBackground);
        return panelError;
    }

    @Override
    public final void showSearchBox() {
        // Uses the standard duration. showSearchBoxImmediately uses 0 for the same move with no
        // visible animation.
        animateSearchBox(true, AnimationDurations.STANDARD);
    }

    @Override
    public final void hideSearchBox() {
        animateSearchBox(false, AnimationDurations.STANDARD);
    }

    @Override
    public final void showSearchBoxImmediately() {
        animateSearchBox(true, 0);
    }

    @Override
    public final void showMapOverlay(final View mapOverlay) {
        // getView() is null before onCreateView returns and after the view is destroyed; in that
        // case the call does nothing.
        if (getView() != null) {
            ((ViewGroup) getView().findViewById(R.id.mapContainer)).addView(mapOverlay, 1);
            getView().findViewById(R.id.hiddenByMapOverlay).setVisibility(View.GONE);
        }
    }

    @Override
    public final void hideMapOverlay(final View mapOverlay) {
        if (getView() != null) {
            ((ViewGroup) getView().findViewById(R.id.mapContainer)).removeView(mapOverlay);
            // Reverses showMapOverlay by removing the overlay and making the hidden view visible
            // again.
            getView().findViewById(R.id.hiddenByMapOverlay).setVisibility(View.VISIBLE);
        }
    }

    private void animateSearchBox(final boolean visible, final int duration) {
        final int visibility = searchBox.getVisibility();
        // This returns early when the box is already in the requested state. An INVISIBLE box
        // still animates in either direction, because it matches neither check.
        if (visibility == View.VISIBLE && visible || visibility == View.GONE && !visible) {
            return;
        }
        updateSearchBoxHeight();
        // !visible tells the animator to run in the hiding direction.
        searchBarAnimator.createAnimator(searchBoxHeight, duration, !visible).start();
    }

    private void updateSearchBoxHeight() {
        final int searchVisibility = searchBox.getVisibility();
        // The box is made visible for the measurement and its previous visibility is restored at
        // the end, so a hidden box still reports its real size.
        searchBox.setVisibility(View.VISIBLE);
        // Measured at the container's width with no height limit, so the box reports its full height
        int widthSpec = View.MeasureSpec.makeMeasureSpec(searchBoxContainer.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        searchBox.measure(widthSpec, heightSpec);
        searchBoxContainer.measure(widthSpec, heightSpec);
        final ViewGroup.MarginLayoutParams boxParams = (ViewGroup.MarginLayoutParams) searchBox.getLayoutParams();
        final int margin = boxParams.bottomMargin + boxParams.topMargin;
        // Example: measured height 48, current height 0 and margins of 8 top and 8 bottom give 48
        // + 16 = 64. A smaller later result never replaces a larger stored one.
        searchBoxHeight = Math.max(searchBoxHeight, Math.max(searchBox.getMeasuredHeight(), searchBox.getHeight()) + margin);
        searchBox.setVisibility(searchVisibility);
    }
}
