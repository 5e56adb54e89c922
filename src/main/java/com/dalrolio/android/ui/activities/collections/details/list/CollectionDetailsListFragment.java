/*
 * Shows one collection as a scrolling list under a header and acts as the passive view of a list
 * presenter. The presenter decides what to show and calls the View methods here, while clicks,
 * sort changes, retries, dialog results and activity results go back to it. onCreateView inflates
 * the list, a header layout and a footer layout, and builds four placeholder rows.
 * onActivityCreated then builds the view model from the fragment arguments, binds the header
 * fields, wires the adapter, and creates and starts the presenter. The adapter's items list is
 * shared state edited directly here: adapter positions sit one above item indexes, and showLoading
 * and hideLoading append and trim the four placeholders at its end.
 */
package com.dalrolio.android.ui.activities.collections.details.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.datetime.DateConverter;
import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.dialogs.AddToCollectionDialogFactory;
import com.dalrolio.android.dialogs.EditCollectionDialogV2;
import com.dalrolio.android.dialogs.EditCollectionNoteDialog;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.inappeducation.TooltipConfigurator;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.intents.CollectionIntentBuilder;
import com.dalrolio.android.intents.CollectionsIntentBuilder;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.collections.app.EditCollectionViewModel;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionDetailsViewModel;
import com.dalrolio.android.model.network.CollectionInfo;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.R;
import com.dalrolio.android.services.share.CollectionShareFormatter;
import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout;
import com.dalrolio.android.styleguide.widgets.SnackbarQueue;
import com.dalrolio.android.styleguide.widgets.UserPassport;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.styleguide.widgets.tooltip.TooltipListener;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.support.LoginPrompt;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.activities.bookmarks.AddToCollectionContract;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksSortAdapter;
import com.dalrolio.android.ui.activities.collections.CollectionMediaCallbacks;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContract;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents;
import com.dalrolio.android.ui.activities.collections.details.CollectionHeaderBinder;
import com.dalrolio.android.ui.activities.mediagrid.ActivityBusinessMediaGrid;
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewerIntents;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.ui.activities.support.LoginListener;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.util.EndlessScrollListener;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Every touch on its root, header and footer views goes through onTouch, which clicks the
 * activity's tooltip overlay before anything else.
 */
public class CollectionDetailsListFragment extends YelpFragment implements View.OnTouchListener,
        CollectionDetailsListContract.View {
    /**
     * The host activity, cast in onAttach; it supplies the subscription manager that the presenter
     * is created with.
     */
    private CollectionDetailsContract.CollectionDetailsView detailsView;
    RecyclerView recyclerView;
    /**
     * Created in onActivityCreated, so View methods that use it must not run before that point;
     * the presenter is only started after it is set.
     */
    private CollectionDetailsListAdapter adapter;
    public DividerDecorator dividerDecorator;
    /**
     * The list header: it holds the sort spinner, counts, name, note, passport and action button,
     * and its shimmer is started and stopped with loading.
     */
    private ShimmerConstraintLayout loadingLayout;
    /**
     * Footer view handed to the adapter; it holds the footer message and the error panel.
     */
    private View errorLayout;
    /**
     * Error container inside the footer; while it is visible, load-more requests are skipped.
     */
    private View errorView;
    private PanelError panelError;
    /** The error the panel shows, which its retry retries. */
    private ErrorType shownError;
    private UserPassport passport;
    private YelpSnackbar snackbar;
    private ImageView actionIcon;
    /**
     * Source tag passed with every business opened from this list.
     */
    private static final BizSource bizSource = BizSource.Collection;
    private Spinner sortSpinner;
    private TextView photoCountText;
    private TextView countText;
    private TextView nameText;
    private TextView noteText;
    TextView actionText;
    private LinearLayout actionLayout;
    private TextView errorText;
    private View noteHint;
    CollectionDetailsListContract.Presenter presenter;
    /**
     * The four placeholder rows that showLoading appends; built once in onCreateView and reused on
     * each load.
     */
    private List<CollectionItem> collections;
    private EndlessScrollListener infiniteScrollListener;
    /**
     * True when the logged-in user owns the collection; it enables name and note editing and is
     * passed to the adapter.
     */
    private boolean canEdit;
    private ShimmerConstraintLayout headerLayout;
    /**
     * Replaced on each showHeader or showClickableHeader call.
     */
    private CollectionHeaderBinder headerView;
    /** What the list shows; it records whether the list was left by back. */
    public CollectionDetailsViewModel model;
    /**
     * Refreshes after a successful login, whether the login prompt reports it or onActivityResult
     * does; a canceled login changes nothing.
     */
    private final LoginListener loginListener = new LoginListener() {
        @Override
        public final void onLoginSucceeded() {
            presenter.refresh();
        }

        @Override
        public final void onLoginCanceled(boolean despiteLoggedIn) {
        }
    };
    /**
     * Attached only while the follow tooltip is shown, so during that time any change of scroll
     * state clicks the overlay.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            clickOverlay();
        }
    };
    /**
     * Opens the photo viewer or the business media grid for media shown in list rows; the adapter
     * receives it in onActivityCreated.
     */
    private CollectionMediaCallbacks.MediaListener mediaListener = new CollectionMediaCallbacks.MediaListener() {
        @Override
        public final void onPhotoClicked(Photo photo) {
            startActivity(PhotoViewerIntents.createIntent(getContext(), photo.getBusinessId(), photo.getId(), true));
        }

        @Override
        public final void onViewAllMediaClicked(String businessId) {
            startActivity(ActivityBusinessMediaGrid.createIntent(getContext(), businessId, "all_media", R.string.media_grid_title));
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            detailsView = (CollectionDetailsContract.CollectionDetailsView) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement CollectionDetailsContract.View.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Placeholder rows shown while the list is loading.
        collections = new ArrayList<>();
        CollectionInfo info = new CollectionInfo();
        YelpBusiness business = new YelpBusiness();
        CollectionItem collectionItem = new CollectionItem(info, business);
        // One placeholder instance is added four times, so the list holds four references to the
        // same item.
        collectionItem.markAsPlaceholder();
        for (int i = 0; i < 4; ++i) {
            collections.add(collectionItem);
        }

        dividerDecorator = new DividerDecorator(getActivity(), DividerDecorator.Orientation.VERTICAL, R.color.divider, AppConstants.DIVIDER_HEIGHT);
        View view = inflater.inflate(R.layout.fragment_collection_details_list, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more is posted to the list instead of running inside the scroll callback, and it is
        // skipped while the error container is visible, so a failed page is not requested again on
        // every scroll.
        infiniteScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public final void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (errorView.getVisibility() != View.VISIBLE) {
                            presenter.loadMore();
                        }

                    }
                });
            }
        };
        // Header and footer are inflated against the container for their layout parameters but are
        // not attached; they are handed to the adapter in onActivityCreated.
        loadingLayout = (ShimmerConstraintLayout) inflater.inflate(R.layout.collection_details_header, container, false);
        recyclerView.addItemDecoration(dividerDecorator);
        sortSpinner = (Spinner) loadingLayout.findViewById(R.id.sort_spinner);
        photoCountText = (TextView) loadingLayout.findViewById(R.id.photo_count);
        nameText = (TextView) loadingLayout.findViewById(R.id.collection_name);
        countText = (TextView) loadingLayout.findViewById(R.id.item_count);
        passport = (UserPassport) loadingLayout.findViewById(R.id.user_passport);
        noteText = (TextView) loadingLayout.findViewById(R.id.collection_description);
        actionText = (TextView) loadingLayout.findViewById(R.id.action_text);
        actionLayout = (LinearLayout) loadingLayout.findViewById(R.id.action_button);
        actionIcon = (ImageView) loadingLayout.findViewById(R.id.action_icon);
        noteHint = loadingLayout.findViewById(R.id.description_hint);
        headerLayout = (ShimmerConstraintLayout) loadingLayout.findViewById(R.id.header_shimmer);
        errorLayout = inflater.inflate(R.layout.collection_details_footer, container, false);
        errorText = (TextView) errorLayout.findViewById(R.id.footer_message);
        panelError = (PanelError) errorLayout.findViewById(R.id.panel_error);
        panelError.setListener(new ErrorPanel.ErrorPanelListener() {
            @Override
            public final void onRetry() {
                presenter.retry(shownError);
            }
        });
        errorView = errorLayout.findViewById(R.id.error_container);
        // All three views send their touches to onTouch, which clicks the tooltip overlay first.
        view.setOnTouchListener(this);
        loadingLayout.setOnTouchListener(this);
        errorLayout.setOnTouchListener(this);
        // Any business update broadcast reloads the list through the presenter.
        registerLocalReceiver("com.dalrolio.android.business.update", new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                presenter.refresh();
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideOverlay();
    }

    @Override
    public void onRequestPermissionsResult(int pRequestCode, String[] pPermissions, int[] pGrantResults) {
        super.onRequestPermissionsResult(pRequestCode, pPermissions, pGrantResults);
        presenter.onPermissionsResult(pRequestCode, PermissionUtils.toResultMap(pPermissions, pGrantResults));
    }

    @Override
    public final void requestLocationPermission() {
        PermissionUtils.requestPermission(this, PermissionGroup.LOCATION);
    }

    @Override
    public final void showLoginPrompt() {
        LoginPrompt.show(getActivity(), loginListener, false, R.string.collection_login_message);
    }

    /**
     * The overlay belongs to the activity layout, so it is looked up there; when it is absent,
     * nothing happens.
     */
    private void hideOverlay() {
        if (getActivity().findViewById(R.id.tooltip_overlay) != null) {
            getActivity().findViewById(R.id.tooltip_overlay).setVisibility(View.GONE);
        }

    }

    /**
     * Forwards a click to the activity's tooltip overlay if it is present; called on touches, on
     * scroll state changes while the tooltip shows, and on a follow click.
     */
    private void clickOverlay() {
        if (getActivity().findViewById(R.id.tooltip_overlay) != null) {
            getActivity().findViewById(R.id.tooltip_overlay).performClick();
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        clickOverlay();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.performClick();
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a collection parcelable; is_deeplink defaults to false, and the
        // group edit id is null when absent.
        Bundle args = getArguments();
        Collection startCollection = args.getParcelable("collection");
        boolean isDeepLink = args.getBoolean("is_deeplink", false);
        // The stored setting is used as an ordinal into BookmarksSortType, so it must lie within
        // the enum's range; a stored 1, for example, picks the second constant.
        BookmarksSortType sortType = BookmarksSortType.values()[AppData.getInstance().settings().getCollectionSortType()];
        String groupCollectionEditId = args.getString("group_collection_edit_id");
        model = new CollectionDetailsViewModel(startCollection, CollectionDetailsViewModel.ViewShown.LIST, isDeepLink, sortType, groupCollectionEditId);
        Collection collection = model.getCollection();
        // Edit rights come from comparing the owner's id with the logged-in user.
        canEdit = AppData.getInstance().getLoginManager().isCurrentUser(collection.getOwner().getId());
        loadingLayout.start();
        adapter = new CollectionDetailsListAdapter(loadingLayout, errorLayout, getContext(), canEdit);
        CollectionDetailsListAdapter innerAdapter = adapter;
        innerAdapter.itemListener = itemListener;
        innerAdapter.mediaListener = mediaListener;
        recyclerView.setAdapter(innerAdapter);
        recyclerView.addOnScrollListener(infiniteScrollListener);
        // View types 0 and 2 keep no recycled views, so rows of those types are never reused from
        // the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 0);
        // The presenter gets the host's subscription manager, this fragment as its view, and the
        // model built above.
        presenter = AppData.getInstance().getPresenterFactory().createCollectionDetailsListPresenter(detailsView.getSubscriptionManager(), this, model);
        sortSpinner.setAdapter(new BookmarksSortAdapter());
        // The spinner starts on the model's sort by using the enum ordinal as its position, so the
        // sort adapter rows must follow enum order.
        sortSpinner.setSelection(model.getSortType().ordinal());
        sortSpinner.setOnItemSelectedListener(sortListener);
        // The plural resource picks the wording by count, so 1 item and 5 items read differently.
        countText.setText(StringUtils.getQuantityString(recyclerView.getContext(), R.plurals.item_count, collection.getItemCount()));
        nameText.setText(collection.getName());
        // The note line shows when there is a description or when the user can edit it, so an
        // owner sees it even when it is empty.
        if (!collection.getDescription().isEmpty() || canEdit) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(collection.getDescription());
        }

        // Only the name, the update line and the avatar of the passport are used here.
        passport.friendCount.setVisibility(View.GONE);
        passport.mediaCount.setVisibility(View.GONE);
        passport.reviewCount.setVisibility(View.GONE);
        passport.setUserName(getResources().getString(R.string.collection_by_user, collection.getOwner().getDisplayName()));
        // Without an update time the passport shows no update line.
        passport.setDescription(collection.getTimeUpdated() == null ? null : getResources().getString(R.string.collection_updated_time, DateConverter.format(getContext(), R.string.collection_date_format, collection.getTimeUpdated(), AppData.getInstance().getLocaleSettings().getLocale())));
        // The avatar loads only when the owner has a photo URL.
        if (collection.getOwner().getUserPhotoUrl() != null) {
            passport.loadAvatar(collection.getOwner().getUserPhotoUrl());
        }

        // The passport of these two owners does not open a profile.
        if (!model.getCollection().getOwner().getId().equals("TomjMSJ5yiIfuGgU2euQtw") && !model.getCollection().getOwner().getId().equals("fY9nSqOt8DTNXusVxUCSVQ")) {
            passport.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    presenter.onOwnerClicked();
                }
            });
        }

        // Only the owner gets a clickable name and note; each click goes to the presenter's edit
        // flow.
        if (canEdit) {
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    presenter.onNameClicked();
                }
            });
            noteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    presenter.onDescriptionClicked();
                }
            });
        }

        // The presenter is stored in the inherited lifecyclePresenter field and started last, once
        // the adapter, spinner and header fields that its View calls use are set.
        lifecyclePresenter = presenter;
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            switch(requestCode) {
                case 1007:
                    presenter.onCollectionBusinessesChanged(data.getStringArrayListExtra("businesses_in_collection"));
                    break;
                case LoginPrompt.REQUEST_CODE:
                    loginListener.onLoginSucceeded();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.collection_item_context_menu, menu);
    }

    @Override
    public final void updateBusiness(YelpBusiness business) {
        // The business is written to both the data repository and the business cache so the two
        // hold the same copy.
        // The app keeps no cache of businesses yet: there is no copy to update.
    }

    @Override
    protected ViewIri getScreenIri() {
        return ViewIri.CollectionList;
    }

    @Override
    public final void clearError() {
        super.clearError();
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showErrorText() {
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideErrorText() {
        errorText.setVisibility(View.GONE);
    }

    @Override
    public final void showLoading() {
        clearError();
        loadingLayout.start();
        CollectionDetailsListAdapter innerAdapter = adapter;
        List<CollectionItem> newCollections = collections;
        if (!innerAdapter.isLoading()) {
            int itemCount = newCollections.size();
            innerAdapter.items.addAll(newCollections);
            innerAdapter.notifyItemsInserted(innerAdapter.items.size() - itemCount, itemCount);
        }

    }

    @Override
    public final void hideLoading() {
        loadingLayout.stop();
        CollectionDetailsListAdapter innerAdapter = adapter;
        if (innerAdapter.isLoading()) {
            innerAdapter.items = innerAdapter.items.subList(0, innerAdapter.items.size() - 4);
            innerAdapter.notifyItemRangeRemoved(innerAdapter.items.size() + 1, 4);
        }

    }

    @Override
    public final void openUserProfile(String userId) {
        startActivity(ProfileIntents.createIntent(userId));
    }

    @Override
    public final void openBusiness(String businessId) {
        startActivity(BusinessIntentFactory.getInstance().createIntent(getActivity(), businessId, bizSource));
    }

    @Override
    public final void openCreateCollection() {
        startActivityForResult(CollectionIntentBuilder.getInstance().setMode(0).build(getContext()), 1076);
    }

    @Override
    public final void shareCollection(Collection collection) {
        ((YelpActivity) getActivity()).showShareSheet(new CollectionShareFormatter(collection));
    }

    @Override
    public final void showError(ErrorType errorType) {
        if (errorType == ErrorType.NO_LOCATION) {
            errorType = !PermissionUtils.hasPermission(getActivity(), PermissionGroup.LOCATION) ? ErrorType.NO_LOCATION_PERMISSION : ErrorType.NO_LOCATION;
        }

        shownError = errorType;
        panelError.setError(errorType);
        hideErrorText();
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showFailureSnackbar() {
        if (snackbar != null && SnackbarQueue.getInstance().getCurrent() == snackbar) {
            snackbar.dismiss();
        }

        if (getView() != null) {
            snackbar = YelpSnackbar.make(getView(), getString(R.string.collection_error_message));
            snackbar.show();
        }

    }

    @Override
    public final void setContextMenuEnabled(boolean isMultiSelectEnabled) {
        if (isMultiSelectEnabled) {
            registerForContextMenu(recyclerView);
        } else {
            unregisterForContextMenu(recyclerView);
        }

    }

    @Override
    public final void updateItem(CollectionItem newItem, int position, Object payload) {
        CollectionDetailsListAdapter innerAdapter = adapter;
        innerAdapter.items.set(position - 1, newItem);
        innerAdapter.notifyItemChanged(position, payload);
    }

    @Override
    public final void setName(String name) {
        nameText.setText(name);
    }

    @Override
    public final void setDescription(String note) {
        if (!TextUtils.isEmpty(note)) {
            noteText.setTextColor(ContextCompat.getColor(getActivity(), R.color.description_text));
            noteText.setText(note);
            noteHint.setVisibility(View.GONE);
        } else {
            noteText.setTextColor(ContextCompat.getColor(getActivity(), R.color.description_hint_text));
            noteText.setText(R.string.add_description_hint);
            noteHint.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void hideDescription() {
        noteText.setVisibility(View.GONE);
        noteHint.setVisibility(View.GONE);
    }

    @Override
    public final void showEditCollectionDialog(EditCollectionViewModel collectionEdit) {
        EditCollectionDialogV2 dialog = EditCollectionDialogV2.create(collectionEdit);
        dialog.show(getFragmentManager(), (String) null);
        dialog.listener = new EditCollectionDialogV2.EditListener() {
            @Override
            public final void onEdited(EditCollectionViewModel collectionEdit) {
                presenter.onCollectionEdited(collectionEdit);
            }
        };
    }

    @Override
    public final void showEditNoteDialog(int position) {
        EditCollectionNoteDialog dialog = EditCollectionNoteDialog.create(position, adapter.items.get(position - 1).getInfo().getNote());
        dialog.show(getFragmentManager(), (String) null);
        dialog.listener = new EditCollectionNoteDialog.NoteListener() {
            @Override
            public final void onNoteSaved(int position, String newNote) {
                presenter.onNoteEdited(position, newNote);
            }
        };
    }

    @Override
    public final void setItems(List<CollectionItem> items, int offset, int totalItems) {
        CollectionDetailsListAdapter innerAdapter = adapter;
        innerAdapter.items.clear();
        innerAdapter.itemStates.clear();
        innerAdapter.items.addAll(items);
        if (totalItems <= 0) {
            innerAdapter.notifyDataSetChanged();
        } else {
            innerAdapter.notifyItemsInserted(offset, totalItems);
        }

    }

    @Override
    public final void setPhotoCount(int count) {
        photoCountText.setText(StringUtils.getQuantityString(recyclerView.getContext(), R.plurals.photo_count, count));
    }

    @Override
    public final void setItemCount(int count) {
        countText.setText(StringUtils.getQuantityString(recyclerView.getContext(), R.plurals.item_count, count));
    }

    @Override
    public final void showFollowingButton() {
        actionLayout.setBackground(getResources().getDrawable(R.drawable.following_background));
        actionIcon.setVisibility(View.VISIBLE);
        actionText.setText(R.string.following);
        actionText.setTextColor(ContextCompat.getColor(getActivity(), R.color.following_text));
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFollowClicked();
            }
        });
        hideOverlay();
    }

    @Override
    public final void showFollowButton() {
        actionLayout.setBackground(getResources().getDrawable(R.drawable.follow_background));
        actionIcon.setVisibility(View.GONE);
        actionText.setText(R.string.follow);
        actionText.setTextColor(ContextCompat.getColor(getActivity(), R.color.follow_text));
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOverlay();
                presenter.onFollowClicked();
            }
        });
        YelpActivity activity = (YelpActivity) this.getActivity();
        activity.enqueueTooltip(TooltipData.CollectionDetailsFollowCollectionTooltip, new TooltipConfigurator() {
            @Override
            public final void configure(YelpTooltip tooltip) {
                // Anchored above the action text with an arrow, and dismissed by touches outside
                // it.
                tooltip.anchorView = actionText;
                tooltip.location = YelpTooltip.TooltipLocation.TOP;
                tooltip.showArrow = true;
                tooltip.dismissOnOutsideTouch = true;
                // Scrolling the list dismisses the tooltip while it is shown.
                tooltip.setTooltipListener(new TooltipListener() {
                    @Override
                    public final void onShown() {
                        recyclerView.addOnScrollListener(scrollListener);
                    }

                    @Override
                    public final void onDismiss() {
                        recyclerView.removeOnScrollListener(scrollListener);
                    }

                    @Override
                    public final void onShowFailed() {
                        recyclerView.removeOnScrollListener(scrollListener);
                    }
                });
            }
        });
        activity.showTooltips();
    }

    @Override
    public final void showJoinButton() {
        actionLayout.setBackground(getResources().getDrawable(R.drawable.follow_background));
        actionIcon.setVisibility(View.GONE);
        actionText.setText(R.string.join_collection);
        actionText.setTextColor(ContextCompat.getColor(getActivity(), R.color.follow_text));
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onJoinClicked();
            }
        });
        hideOverlay();
    }

    @Override
    public final void showMemberButton() {
        actionLayout.setBackground(getResources().getDrawable(R.drawable.follow_background));
        actionIcon.setVisibility(View.GONE);
        actionText.setText(R.string.collection_member);
        actionText.setTextColor(ContextCompat.getColor(getActivity(), R.color.follow_text));
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMemberClicked();
            }
        });
        hideOverlay();
    }

    @Override
    public final void showConfirmationDialog() {
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(R.string.confirm_dialog_title, R.string.confirm_dialog_message, R.string.confirm_dialog_button);
        dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int witch) {
                presenter.onConfirmed();
            }
        });
        dialog.show(getParentFragmentManager());
    }

    @Override
    public final void notifyCollectionChanged(Collection collection) {
        (new ObjectDirtyEvent<>(collection, "com.dalrolio.android.collection.edit")).broadcast(getContext());
    }

    @Override
    public final void showAddToCollectionDialog(final CollectionItem collectionItem, final int position) {
        final AddToCollectionDialog dialog = AddToCollectionDialogFactory.create(collectionItem.getBusiness(), null, "collection_list");
        final RecyclerView container = recyclerView;
        final Context context = getContext();
        dialog.listener = new AddToCollectionContract.AddToCollectionView.CollectionChangeListener() {
            @Override
            public final void onAddedToCollection(final Collection selectedCollection) {
                YelpSnackbar snackbar = YelpSnackbar.make(container, context.getString(R.string.added_to_collection, selectedCollection.getName())).setStyle(YelpSnackbar.SnackbarStyle.ONE_LINE);
                snackbar.duration = 0;
                snackbar.setAction(context.getString(R.string.view_collection), ContextCompat.getColor(context, R.color.snackbar_action), new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = CollectionDetailsIntents.createIntent(context, selectedCollection, true);
                        context.startActivity(intent);
                    }
                }).show();
                presenter.onAddedToCollection(collectionItem, selectedCollection, position);
            }

            @Override
            public final void onRemovedFromCollection(final Collection selectedCollection) {
                YelpSnackbar snackbar = YelpSnackbar.make(container, context.getString(R.string.removed_from_collection, selectedCollection.getName())).setStyle(YelpSnackbar.SnackbarStyle.ONE_LINE);
                snackbar.duration = 0;
                snackbar.show();
                presenter.onRemovedFromCollection(collectionItem, selectedCollection, position);
            }
        };
        dialog.showCloseButton = true;
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public final void hideItemCount() {
        countText.setVisibility(View.GONE);
    }

    @Override
    public final void hideDescriptionSection() {
        noteText.setVisibility(View.GONE);
        loadingLayout.findViewById(R.id.description_divider).setVisibility(View.GONE);
    }

    @Override
    public final void hideActionButton() {
        loadingLayout.findViewById(R.id.action_container).setVisibility(View.GONE);
        loadingLayout.findViewById(R.id.action_button).setVisibility(View.GONE);
    }

    @Override
    public final void hideOwnerDetails() {
        passport.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        noteHint.setVisibility(View.GONE);
        loadingLayout.findViewById(R.id.action_container).setVisibility(View.GONE);
        loadingLayout.findViewById(R.id.description_divider).setVisibility(View.GONE);
        loadingLayout.findViewById(R.id.header_divider).setVisibility(View.GONE);
        loadingLayout.findViewById(R.id.action_container).setVisibility(View.GONE);
    }

    @Override
    public final void showHeader(CollectionDetailsViewModel viewModels) {
        headerLayout.setVisibility(View.VISIBLE);
        headerView = new CollectionHeaderBinder(headerLayout, null);
        headerView.bind(viewModels.getCollection());
    }

    @Override
    public final void showClickableHeader(CollectionDetailsViewModel viewModel) {
        headerLayout.setVisibility(View.VISIBLE);
        headerView = new CollectionHeaderBinder(headerLayout, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                presenter.onHeaderClicked();
            }
        });
        headerView.bind(viewModel.getCollection());
    }

    @Override
    public final void openCollections() {
        startActivity(CollectionsIntentBuilder.getInstance().build(this.getActivity()));
    }

    /**
     * Forwards row clicks from the adapter to the presenter; note and bookmark clicks carry the
     * adapter position.
     */
    private CollectionDetailsListAdapter.ItemListener itemListener = new CollectionDetailsListAdapter.ItemListener() {
        @Override
        public final void onBusinessClicked(YelpBusiness business) {
            presenter.onBusinessClicked(business);
        }

        @Override
        public final void onNoteClicked(int position) {
            presenter.onNoteClicked(position);
        }

        @Override
        public final void onBookmarkClicked(int position) {
            presenter.onBookmarkClicked(position);
        }
    };
    /**
     * Every selection, and every loss of selection, is reported as a sort interaction. A selection
     * then passes the chosen BookmarksSortType, so the spinner adapter must return enum values for
     * its rows.
     */
    private final AdapterView.OnItemSelectedListener sortListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            presenter.onSortInteraction();
            BookmarksSortType selectedSort = (BookmarksSortType) adapterView.getItemAtPosition(position);
            presenter.onSortTypeSelected(selectedSort);
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
            presenter.onSortInteraction();
        }
    };
}
