/*
 * Shows the user's bookmarked businesses in a list whose first row is a header with a sort
 * spinner, a horizontal row of collections, a search field with a suggestion popup, and loading,
 * empty and error panels. The fragment is a passive view: each listener field forwards its UI
 * event to the presenter, and the presenter calls back through the contract methods below to fill
 * adapters, switch visibility, show dialogs and start screens. The host activity must implement
 * BookmarksContract.BookmarksView; it is captured in onAttach and its presenter becomes the parent
 * of this fragment's presenter. Views are found in onCreateView, while adapters, listeners, the
 * popup and the presenter are set up in onActivityCreated, so contract callbacks rely on both
 * having run. Because the header occupies list position 0, list positions are shifted down by one
 * to index bookmark items.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.dialogs.AddToCollectionDialogFactory;
import com.dalrolio.android.dialogs.CollectionDialogBase;
import com.dalrolio.android.dialogs.NewCollectionDialog;
import com.dalrolio.android.experiments.CollectionsTabExperiment;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.app.BookmarksBundle;
import com.dalrolio.android.model.bookmarks.app.BookmarksParams;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.search.shared.RichSearchSuggestionAdapter;
import com.dalrolio.android.styleguide.widgets.ShimmerFrameLayout;
import com.dalrolio.android.ui.activities.support.YelpSwipeRefreshListFragment;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksContract;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.util.AnimationDurations;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ObjectListAdapter;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.utils.ObjectDirtyEvent;
import com.dalrolio.android.widgets.EditTextAndClearButton;

import java.util.List;

public class BookmarksListFragment extends YelpSwipeRefreshListFragment implements BookmarksListContract.View {
    /**
     * Source tag attached to every business intent started from this list.
     */
    private static final BizSource bookmarksSource = BizSource.Bookmarks;
    private View searchAnchor;
    private ObjectListAdapter<RichSearchSuggestion> suggestionAdapter;
    private BusinessListAdapter<BookmarkItem> businessAdapter;
    private CollectionListAdapter collectionAdapter;
    private BookmarksContract.BookmarksView contractView;
    /**
     * Tallest height seen for the search field plus its vertical margins; measureSearchField only
     * ever raises it, and setSearchVisible passes it to the animator together with the three
     * margin fields below.
     */
    private int headerHeight;
    private int topMargin;
    private int bottomMargin;
    private int extraHeight;
    /**
     * Created in onActivityCreated; the focus and dismiss listeners expect it to exist, so search
     * focus events before that point would fail.
     */
    ListPopupWindow suggestionPopup;
    private BookmarksListContract.Presenter presenter;
    private View headerView;
    private View spinnerContainer;
    private YelpRecyclerView recyclerView;
    private SearchBarAnimator transitionHelper;
    private Spinner sortSpinner;
    private View searchContainer;
    private EditTextAndClearButton searchField;
    private LinearLayout loadingContainer;
    private ShimmerFrameLayout listShimmer;
    private ShimmerFrameLayout suggestionShimmer;
    private PanelError errorPanel;
    private View emptyContainer;
    private Button newCollectionButton;
    private ImageButton createButton;
    /**
     * Last list handed to setCollections, kept so showDialog can offer it; it stays null until the
     * presenter first calls setCollections.
     */
    private List<Collection> collections;
    /**
     * The spinner's items are cast to BookmarksSortType, so its adapter must hold sort-type
     * values; every outcome, including no selection, first reports the menu as closed.
     */
    private final AdapterView.OnItemSelectedListener sortListener = new AdapterView.OnItemSelectedListener() {
        @Override // android.widget.AdapterView.OnItemSelectedListener
        public final void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
            BookmarksListFragment.this.presenter.onSortMenuClosed();
            BookmarksSortType sortType = (BookmarksSortType) adapterView.getItemAtPosition(position);
            BookmarksListFragment.this.presenter.onSortTypeSelected(sortType);
        }

        @Override // android.widget.AdapterView.OnItemSelectedListener
        public final void onNothingSelected(AdapterView<?> adapterView) {
            BookmarksListFragment.this.presenter.onSortMenuClosed();
        }
    };
    /**
     * Only onTextChanged is used; it reads the whole field text instead of the changed span, so
     * setText calls from setSearchText and resetSearch also reach the presenter.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String query = BookmarksListFragment.this.searchField.editText.getText().toString();
            BookmarksListFragment.this.presenter.onSearchTextChanged(query);
        }

        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable editable) {
        }
    };
    private final TextView.OnEditorActionListener searchEditorListener = new TextView.OnEditorActionListener() {
        @Override // android.widget.TextView.OnEditorActionListener
        public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // A submit counts only when the editor action is IME_NULL and the key event is Enter;
            // any other action returns false so the widget's default handling runs.
            if (actionId != EditorInfo.IME_NULL || !KeyboardUtils.isEnterKey(keyEvent)) {
                return false;
            }
            String query = BookmarksListFragment.this.searchField.editText.getText().toString();
            BookmarksListFragment.this.presenter.onSearchSubmitted(query);
            return true;
        }
    };
    private final View.OnFocusChangeListener searchFocusListener = new View.OnFocusChangeListener() {
        @Override // android.view.View.OnFocusChangeListener
        public final void onFocusChange(View view, boolean hasFocus) {
            // Gaining focus opens the suggestions only while the fragment is visible; losing focus
            // is reported only when the popup is not showing, and the popup's dismiss listener
            // clears the field's focus when it closes.
            if (hasFocus && BookmarksListFragment.this.isVisible()) {
                BookmarksListFragment.this.presenter.onSearchFocused();
                BookmarksListFragment.this.suggestionPopup.show();
            } else if (!hasFocus && !BookmarksListFragment.this.suggestionPopup.isShowing()) {
                BookmarksListFragment.this.presenter.onSearchFocusLost();
            }
        }
    };
    private final AdapterView.OnItemClickListener suggestionClickListener = new AdapterView.OnItemClickListener() {
        @Override // android.widget.AdapterView.OnItemClickListener
        public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
            // The popup list has no header, so the position indexes the suggestion adapter
            // directly.
            RichSearchSuggestion suggestion = BookmarksListFragment.this.suggestionAdapter.getItem(position);
            BookmarksListFragment.this.presenter.onSuggestionClicked(suggestion);
        }
    };
    private final PopupWindow.OnDismissListener suggestionDismissListener = new PopupWindow.OnDismissListener() {
        @Override // android.widget.PopupWindow.OnDismissListener
        public final void onDismiss() {
            BookmarksListFragment.this.searchField.clearFocus();
        }
    };
    /**
     * Used for errors shown inside the business list itself; retry reloads bookmarks.
     */
    private final ErrorPanelListener panelRetryListener = new ErrorPanelListener() {
        @Override
        public final void onRetry() {
            BookmarksListFragment.this.presenter.onBookmarksRetry();
        }
    };
    /**
     * Used for the header's empty or error panel; retry reloads collections rather than bookmarks.
     */
    private final ErrorPanelListener emptyStateListener = new ErrorPanelListener() {
        @Override
        public final void onRetry() {
            BookmarksListFragment.this.presenter.onCollectionsRetry();
        }
    };
    private final CollectionListAdapter.OnCollectionClickListener collectionClickListener = new CollectionListAdapter.OnCollectionClickListener() {
        @Override
        public final void onCollectionClick(Collection collection) {
            BookmarksListFragment.this.presenter.onCollectionClicked(collection);
        }
    };
    private final View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            BookmarksListFragment.this.presenter.onRefreshClicked();
        }
    };
    /**
     * Shared by both the new-collection button and the create button, so both open the same dialog
     * path.
     */
    private final View.OnClickListener newCollectionClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            BookmarksListFragment.this.presenter.onNewCollectionClicked();
        }
    };
    private final CollectionDialogBase.SaveListener saveCollectionListener = new CollectionDialogBase.SaveListener() {
        @Override
        public final void onSave(String collectionName, boolean makePublic) {
            BookmarksListFragment.this.presenter.onNewCollectionSaved(collectionName, makePublic);
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the bookmarks view contract; a failed cast is
            // rethrown with a message naming the activity before any view is built.
            this.contractView = (BookmarksContract.BookmarksView) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BookmarksContract.View.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the list layout; the header is inflated against the ListView
        // only for layout params and is not attached until addHeaderView in onActivityCreated.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        this.headerView = inflater.inflate(R.layout.bookmarks_list_header, listView, false);
        this.sortSpinner = (Spinner) this.headerView.findViewById(R.id.sort_spinner);
        this.searchContainer = this.headerView.findViewById(R.id.search_container);
        this.searchField = (EditTextAndClearButton) this.headerView.findViewById(R.id.search_field);
        // The search field starts GONE, which setSearchVisible treats as the hidden state.
        this.searchField.setVisibility(View.GONE);
        this.searchAnchor = this.headerView.findViewById(R.id.search_anchor);
        this.recyclerView = (YelpRecyclerView) this.headerView.findViewById(R.id.collections_recycler_view);
        this.spinnerContainer = this.headerView.findViewById(R.id.spinner_container);
        this.collectionAdapter = new CollectionListAdapter(this.collectionClickListener);
        // Collections scroll horizontally in a single row inside the header.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setAdapter(this.collectionAdapter);
        this.loadingContainer = (LinearLayout) this.headerView.findViewById(R.id.loading_container);
        this.listShimmer = (ShimmerFrameLayout) this.headerView.findViewById(R.id.list_shimmer);
        this.suggestionShimmer = (ShimmerFrameLayout) this.headerView.findViewById(R.id.suggestion_shimmer);
        this.errorPanel = (PanelError) this.headerView.findViewById(R.id.error_panel);
        this.emptyContainer = this.headerView.findViewById(R.id.empty_container);
        this.newCollectionButton = (Button) this.headerView.findViewById(R.id.new_collection_button);
        this.newCollectionButton.setOnClickListener(this.newCollectionClickListener);
        this.createButton = (ImageButton) this.headerView.findViewById(R.id.create_button);
        this.createButton.setOnClickListener(this.newCollectionClickListener);
        // The animator gets the four views it resizes or fades when the search bar shows or hides.
        this.transitionHelper = new SearchBarAnimator(this.spinnerContainer, this.recyclerView, this.searchContainer, this.searchField);
        CollectionsTabExperiment collectionsTabExperiment = Experiments.collectionsTab;
        // The sort spinner's container is hidden outright, and the content view gets a top margin
        // from header_top_margin with the other three margins set to zero.
        this.headerView.findViewById(R.id.spinner_container).setVisibility(View.GONE);
        LinearLayout contentView = (LinearLayout) this.headerView.findViewById(R.id.content_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.header_top_margin), 0, 0);
        this.headerView.findViewById(R.id.content_view).setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state wins; otherwise the stored setting is used as an index into
        // BookmarksSortType.values(), e.g. a stored 1 selects the second enum constant, with the
        // LIST view as default.
        BookmarksParams params = BookmarksParams.fromBundle(savedInstanceState, BookmarksSortType.values()[AppData.instance().settings().getBookmarksSortType()], BookmarksBundle.ViewShown.LIST);
        // The presenter must exist before any listener below can fire, since they all dereference
        // it.
        this.presenter = AppData.instance().getPresenterFactory().createBookmarksListPresenter(this.contractView.getPresenter(), this, params);
        this.sortSpinner.setAdapter(new BookmarksSortAdapter());
        // The spinner position is the sort type's ordinal, so the spinner's adapter is expected to
        // list sort types in enum order.
        this.sortSpinner.setSelection(params.bookmarksBundle.getSortType().ordinal());
        this.sortSpinner.setOnItemSelectedListener(this.sortListener);
        // The dimension is negated so the dropdown opens upward by that many pixels, over the
        // spinner.
        this.sortSpinner.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.sort_dropdown_offset) * (-1));
        this.searchField.setOnEditorActionListener(this.searchEditorListener);
        this.searchField.addTextChangedListener(this.searchTextWatcher);
        // Focus is tracked on the inner EditText, not on the wrapper that holds the clear button.
        this.searchField.editText.setOnFocusChangeListener(this.searchFocusListener);
        CollectionsTabExperiment collectionsTabExperiment = Experiments.collectionsTab;
        this.suggestionAdapter = new RichSearchSuggestionAdapter();
        this.suggestionPopup = new ListPopupWindow(getContext());
        this.suggestionPopup.clearListSelection();
        // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the popup is open, so typing
        // can continue under the suggestions.
        this.suggestionPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        this.suggestionPopup.setOnItemClickListener(this.suggestionClickListener);
        this.suggestionPopup.setAnchorView(this.searchAnchor);
        this.suggestionPopup.setVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.suggestion_popup_offset));
        this.suggestionPopup.setAdapter(this.suggestionAdapter);
        this.suggestionPopup.setOnDismissListener(this.suggestionDismissListener);
        // The header is added as non-selectable and before setListAdapter, which older platform
        // versions require for header views.
        getListView().addHeaderView(this.headerView, null, false);
        BusinessListAdapter<BookmarkItem> businessListAdapter = new BusinessListAdapter<>((AppCompatActivity) getActivity());
        // Chooses which business details each bookmark row shows, including a divider between
        // rows.
        businessListAdapter.setDisplayFeatures(BusinessAdapter.DisplayFeature.ALTERNATE_NAMES, BusinessAdapter.DisplayFeature.RATING, BusinessAdapter.DisplayFeature.CATEGORY, BusinessAdapter.DisplayFeature.PRICE, BusinessAdapter.DisplayFeature.ADDRESS, BusinessAdapter.DisplayFeature.DISTANCE, BusinessAdapter.DisplayFeature.DIVIDER);
        this.businessAdapter = businessListAdapter;
        setListAdapter(this.businessAdapter);
        // Started only after both adapters are set, so any contract call the presenter makes at
        // once finds them in place.
        this.presenter.start();
        registerForContextMenu(getListView());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The position counts the header row, so position 0 gets no bookmark menu.
        int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        // Position 0 is the list header.
        if (index != 0) {
            getActivity().getMenuInflater().inflate(R.menu.bookmark_context_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        // Converts list position to bookmark index by skipping the header, e.g. position 3 becomes
        // item 2; the header never shows this menu, so the index is not negative.
        int index = menuInfo.position - 1;
        return this.presenter.onContextMenuItemSelected(menuItem.getItemId(), index);
    }

    @Override
    public final void onCollectionAdded(Collection newCollection) {
        // Announces the new collection to other app components through a dirty event with the
        // collection-add action string.
        new ObjectDirtyEvent<>(newCollection, "com.dalrolio.android.collection.add").broadcast(AppData.instance());
    }

    @Override
    public Iri getIri() {
        return ViewIri.BookmarksList;
    }

    @Override
    public final void onRetry() {
        this.presenter.retry();
    }

    @Override
    public final void setBusinesses(List<BookmarkItem> businesses) {
        // The presenter is told before the adapter is refilled and redrawn.
        this.presenter.onBookmarksShown();
        this.businessAdapter.setItems(businesses);
        this.businessAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setCollections(List<Collection> collections) {
        this.collections = collections;
        // An empty list is stored but leaves the adapter and row visibility untouched, so a
        // previously shown row stays visible.
        if (!this.collections.isEmpty()) {
            CollectionListAdapter collectionListAdapter = this.collectionAdapter;
            // Replaces the adapter's contents entirely rather than appending.
            collectionListAdapter.items.clear();
            collectionListAdapter.items.addAll(collections);
            this.collectionAdapter.notifyDataSetChanged();
            this.recyclerView.setVisibility(View.VISIBLE);
            this.newCollectionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void animateHeaderOut() {
        SearchBarAnimator searchBarAnimator = this.transitionHelper;
        View view = this.emptyContainer;
        int duration = AnimationDurations.DEFAULT_DURATION;
        // Uses the larger of measured and laid-out height so the collapse starts from a real size;
        // e.g. measured 0 before layout but height 120 gives 120.
        int height = Math.max(view.getMeasuredHeight(), view.getHeight());
        ObjectAnimator anim = ObjectAnimator.ofInt(view, AnimationDurations.HEIGHT_PROPERTY, height, 0).setDuration(duration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(searchBarAnimator.createCollapseListener(view));
        anim.start();
    }

    @Override
    public final void showNoBookmarks() {
        showError(ErrorType.NO_BOOKMARKS);
    }

    @Override
    public final void setSuggestions(List<RichSearchSuggestion> suggestions) {
        this.suggestionAdapter.setItems(suggestions, true);
    }

    @Override
    public final void resetSearch(String query) {
        // A null query keeps the current text; in every case the popup closes, focus clears and
        // the keyboard hides.
        if (query != null) {
            this.searchField.editText.setText(query);
        }
        this.suggestionPopup.dismiss();
        this.searchField.clearFocus();
        KeyboardUtils.hideKeyboard(this.searchField);
    }

    @Override
    public final void showHeader() {
        // The swipe-refresh spinner is stopped before the search bar animates in.
        setRefreshing(false);
        setSearchVisible(true, AnimationDurations.DEFAULT_DURATION);
    }

    @Override
    public final void hideHeader() {
        setSearchVisible(false, AnimationDurations.DEFAULT_DURATION);
    }

    @Override
    public final void showSearch() {
        // A zero duration shows the search bar without visible animation.
        setSearchVisible(true, 0);
    }

    @Override
    public final void setSearchText(String searchQuery) {
        this.searchField.editText.setText(searchQuery);
    }

    @Override
    public final void openBusiness(String businessId) {
        BizSource bizSource = bookmarksSource;
        Intent intent = BusinessIntentFactory.instance().createIntent(getContext(), businessId, bizSource);
        startActivity(intent);
    }

    @Override
    public final void openCollection(Collection collection) {
        Intent intent = CollectionDetailsIntents.create(getContext(), collection, false);
        startActivity(intent);
    }

    @Override
    public final void showDialog(YelpBusiness business) {
        // Passes the cached collections, which are null if setCollections has not yet run.
        AddToCollectionDialog dialog = AddToCollectionDialogFactory.create(business, this.collections, "bookmarks");
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public final void showLoading() {
        // Both shimmer placeholders run only while the loading container is visible; hideLoading
        // stops them again.
        this.listShimmer.start();
        this.suggestionShimmer.start();
        this.loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        this.loadingContainer.setVisibility(View.GONE);
        this.listShimmer.stop();
        this.suggestionShimmer.stop();
    }

    @Override
    public final void showError(ErrorType errorType, boolean allowRetry) {
        // Hides the collections row and loading state before showing the error panel; retry is
        // wired to reload collections only when allowed.
        this.recyclerView.setVisibility(View.GONE);
        hideLoading();
        this.errorPanel.setError(errorType, allowRetry ? this.emptyStateListener : null);
        this.emptyContainer.setVisibility(View.VISIBLE);
        // Only the no-collections state offers the two create buttons; every other error hides
        // them.
        if (ErrorType.NO_COLLECTIONS.equals(errorType)) {
            this.newCollectionButton.setVisibility(View.VISIBLE);
            this.createButton.setVisibility(View.VISIBLE);
            return;
        }
        this.newCollectionButton.setVisibility(View.GONE);
        this.createButton.setVisibility(View.GONE);
    }

    @Override
    public final void hideEmptyState() {
        this.emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showRefreshing() {
        this.businessAdapter.setLoading(true);
    }

    @Override
    public final void hideRefreshing() {
        this.businessAdapter.setLoading(false);
    }

    @Override
    public final void showPanelError(ErrorType errorType, boolean allowRetry) {
        // Unlike showError, this puts the error inside the business list adapter and retries
        // bookmarks.
        this.businessAdapter.setError(errorType, allowRetry ? this.panelRetryListener : null);
    }

    @Override
    public final void showErrorType(ErrorType errorType) {
        showError(errorType);
    }

    @Override
    public final void showNewCollectionDialog() {
        NewCollectionDialog dialog = NewCollectionDialog.newInstance(this.saveCollectionListener);
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // The header view takes list position 0.
        YelpBusiness business = this.businessAdapter.getItem(position - 1).getBusiness();
        this.presenter.onBusinessClicked(business);
    }

    @Override
    public final void onLoadMore() {
        this.presenter.loadMore();
    }

    @Override
    public final void scrollToTop() {
        // Scrolls the horizontal collections row, not the bookmark list.
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public final void refreshList() {
        reload();
    }

    @Override
    public final PanelError createErrorPanel(ErrorPanelListener listener) {
        // Same panel as the base class, with the error-panel background color.
        PanelError panel = super.createErrorPanel(listener);
        panel.setBackgroundResource(R.color.error_panel_background);
        return panel;
    }

    private void setSearchVisible(boolean visible, int duration) {
        // Returns early when the field is already VISIBLE and show was asked, or GONE and hide was
        // asked; INVISIBLE matches neither, so the animation runs in both directions.
        int visibility = this.searchField.getVisibility();
        if ((visibility == View.VISIBLE && visible) || (visibility == View.GONE && !visible)) {
            return;
        }
        // Measuring first makes sure headerHeight covers the field before the animator uses it.
        measureSearchField();
        CollectionsTabExperiment collectionsTabExperiment = Experiments.collectionsTab;
        double animDuration = duration;
        SearchBarAnimator searchBarAnimator = this.transitionHelper;
        int headerHeight = this.headerHeight;
        int topMargin = this.topMargin;
        int bottomMargin = this.bottomMargin;
        int extraHeight = this.extraHeight;
        // The second duration is 75% of the base when showing and 25% when hiding, e.g. 300 gives
        // 225 or 75, and 0 gives 0.
        long plusDuration = visible ? (long) (0.75d * animDuration) : (long) (animDuration * 0.25d);
        // Hiding plays the same animator in reverse.
        boolean reverse = !visible;
        CollectionsTabExperiment collectionsTabExperiment2 = Experiments.collectionsTab;
        searchBarAnimator.createAnimator(headerHeight, topMargin, bottomMargin, extraHeight, duration, plusDuration, reverse).start();
    }

    private void measureSearchField() {
        int currentVisibility = this.searchField.getVisibility();
        // The field is briefly made visible so measuring returns its real size; its previous
        // visibility is restored at the end.
        this.searchField.setVisibility(View.VISIBLE);
        // Width is fixed to the header's current width and height left unconstrained, giving the
        // field's natural height for that width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(this.headerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.searchField.measure(widthSpec, heightSpec);
        this.searchContainer.measure(widthSpec, heightSpec);
        ViewGroup.MarginLayoutParams searchParams = (ViewGroup.MarginLayoutParams) this.searchField.getLayoutParams();
        int searchParamsMargins = searchParams.bottomMargin + searchParams.topMargin;
        // Takes the larger of measured and laid-out height in case the field was laid out taller
        // than it now measures.
        int searchMeasuredHeight = Math.max(this.searchField.getMeasuredHeight(), this.searchField.getHeight());
        // Adds the field's top and bottom margins to its height, e.g. 8 + 8 + 48 = 64, and never
        // lowers an earlier larger value.
        this.headerHeight = Math.max(this.headerHeight, searchParamsMargins + searchMeasuredHeight);
        this.searchField.setVisibility(currentVisibility);
    }
}
