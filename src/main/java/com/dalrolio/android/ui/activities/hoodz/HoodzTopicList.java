/*
 * Base for the paged Hoodz topic lists: subclasses supply the request in loadTopics, choose
 * compact rows and the header, and every request reports back through responseCallback. Loading
 * starts with reload once the activity exists, or on resume if nothing was requested yet.
 * onLoadMore fetches the next page from getOffset until the loaded count reaches the server total
 * or an empty page arrives. Loaded topics live in the topics list, which is saved across
 * recreation and given to the adapter. Opened topics come back as a result so an edited topic
 * replaces its row in place, and a newly posted topic is prepended with a confirmation dialog.
 */
package com.dalrolio.android.ui.activities.hoodz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.callbacks.ResponseCallback;
import com.dalrolio.android.datasources.PopularDishesDataSource;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.model.network.v2.PublicNeighborsStatus;
import com.dalrolio.android.network.util.TopicListResponse;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.support.YelpActivity;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.support.YelpSwipeRefreshListFragment;
import com.dalrolio.android.ui.activities.hoodz.public_neighbors.PublicNeighborsIntents;
import com.dalrolio.android.ui.activities.talk.ActivityTalkPost;
import com.dalrolio.android.ui.activities.talk.TalkViewPost;
import com.dalrolio.android.ui.activities.talk.TalkTopicAdapter;
import com.dalrolio.android.ui.panels.ErrorPanel;

import java.util.ArrayList;
import java.util.List;

public abstract class HoodzTopicList<ResponseType extends TopicListResponse> extends YelpSwipeRefreshListFragment
        implements HoodzListHeader.PublicNeighborsListener, TalkTopicAdapter.OnReplyListener,
        com.dalrolio.android.ui.activities.support.IriProvider {

    private static final String SAVED_TOPICS = "saved_topics";
    private static final String REQUEST_TOPICS = "request_topics";
    /**
     * Request code of the new topic screen; list rows open topics with code 0, so onActivityResult
     * can tell the two apart.
     */
    private static final int REQUEST_NEW_TOPIC = 1096;
    /**
     * Null until loadTopics first runs, which onResume uses to decide whether loading must start;
     * onLoadMore only starts a new request once this one has completed.
     */
    protected ApiRequest<Void, Void, ResponseType> request;
    protected TalkTopicAdapter adapter;
    /**
     * Kept across view recreation, so onCreateView can add the same header view to the new list.
     */
    HoodzListHeader headerHolder;
    protected AlertDialogFragment alertDialog;
    /**
     * Runs the public neighbors status and join calls, registering them in subscriptions, which
     * onDestroy clears.
     */
    private PopularDishesDataSource topicsLoader;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Every topic loaded so far across pages, in display order; saved in onSaveInstanceState and
     * emptied by reload.
     */
    private ArrayList<TalkTopic> topics = new ArrayList<>();
    /**
     * Server total from the latest page; -1 means no page has arrived yet, so onLoadMore keeps
     * loading.
     */
    private int totalTopics = -1;
    /**
     * Index in topics, not the list row, of the last tapped topic; an updated topic returned for
     * it is written back at this index.
     */
    private int replyPosition;
    /**
     * Set when a topic is posted while the fragment is not resumed, so onResume shows the
     * confirmation dialog later.
     */
    private boolean pendingRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the topics loaded before recreation; without saved state the empty list from
        // the field stays.
        if (savedInstanceState != null) {
            topics = savedInstanceState.getParcelableArrayList(SAVED_TOPICS);
        }

        // The subclass picks compact or full rows through isAdapterCompact.
        adapter = new TalkTopicAdapter(null, this, true, isAdapterCompact());
        adapter.setTopics(topics);
        setListAdapter(adapter);
        setHasOptionsMenu(true);
        topicsLoader = new PopularDishesDataSource(SchedulerProvider.getInstance(), subscriptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = (ListView) root.findViewById(android.R.id.list);
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.topicListDividerHeight));

        // After a view recreation the header already exists and its view is added to the new list;
        // on first creation headerHolder is still null and onActivityCreated adds it.
        if (headerHolder != null && listView != null) {
            addHeader(headerHolder.view, false);
        }

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header is built once per fragment instance, and only for subclasses that ask for it.
        if (shouldShowHeader() && headerHolder == null) {
            // initialize header
            View header = LayoutInflater.from(getContext()).inflate(R.layout.hoodzTopicListHeader,
                    getListView(), false);
            headerHolder = new HoodzListHeader(header);
            addHeader(headerHolder.view, false);
            // load the public neighbors status shown in the header
            topicsLoader.subscribe(AppData.instance().hoodzRepository.getPublicNeighborsStatus(), new ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    PublicNeighborsStatus response = (PublicNeighborsStatus) obj;
                    // The header gets the status, the signed in user id, an action that opens the
                    // new topic screen, and this fragment as the public neighbors click listener.
                    headerHolder.bind(response, AppData.instance().getLoginManager().getUserId(),
                            new HoodzListHeader.NewTopicListener() {
                                @Override
                                public void onNewTopicClick() {
                                    openNewTopicPost();
                                }
                            }, HoodzTopicList.this);
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the header is still bound, but with no status and no listeners.
                    headerHolder.bind(null, AppData.instance().getLoginManager().getUserId(), null, null);
                }
            });
        }

        // reload empties the adapter and any topics restored in onCreate, and marks the list as
        // not completed.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // request is null only before any loadTopics call on this instance, so this starts loading
        // only when nothing has been requested yet.
        if (request == null) {
            reload();
        }
        // Shows the topic posted dialog that onActivityResult deferred while the fragment was not
        // resumed, then clears the flag.
        if (pendingRefresh) {
            showAlertDialog();
        }

        pendingRefresh = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposes pending status and join calls so their callbacks do not run after the fragment
        // is destroyed.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    protected final void onLoadMore() {
        // Loads only while the total is unknown or topics remain, and only with no request in
        // flight. Example: with a total of 45 and 20 loaded it proceeds; with 45 loaded it stops.
        if (totalTopics < 0 || topics.size() < totalTopics) {
            if (request == null || request.isCompleted()) {
                this.loadTopics();
                // The loading indicator shows only while the list is empty, that is, for the first
                // page.
                if (adapter != null && adapter.getCount() == 0) {
                    showLoading();
                }
            }
        }
    }

    @Override
    public final void reload() {
        // Also clears the topics list, otherwise new pages would append to stale topics;
        // totalTopics keeps its old value, but a size of 0 still lets onLoadMore proceed.
        super.reload();
        adapter.clear();
        topics.clear();
        setCompleted(false);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {

        Object obj = l.getItemAtPosition(position);
        if (obj instanceof TalkTopic) {
            // Row 0 is not a topic when a header was added, so one is subtracted to get the topic
            // index. Example: with a header, tapping row 3 gives replyPosition 2.
            if (l.getItemAtPosition(0) instanceof TalkTopic) {
                replyPosition = position;
            } else {
                replyPosition = position - 1;
            }
            // Request code 0 plus the send_topic action in the result lets onActivityResult put
            // the edited topic back.
            Intent intent = TalkViewPost.newIntent(getActivity(), (TalkTopic) obj, true, false);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onReply(TalkTopic topic) {
        // Opened without a result, so replyPosition is left unchanged.
        startActivity(TalkViewPost.newIntent(getActivity(), topic, true, true));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(SAVED_TOPICS, topics);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs once for every result.
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // A topic has been updated from ActivityTalkViewPost.
            if (data != null && data.getAction() != null && data.getAction().equals("send_topic")) {
                Bundle extras = data.getExtras();
                TalkTopic topic = extras.getParcelable("topic");
                adapter.replaceTopic(topic, replyPosition);
                adapter.notifyDataSetChanged();
            }
        }

        // A posted topic goes to the top of the list; the dialog is shown only while resumed,
        // otherwise pendingRefresh defers it to onResume.
        if (requestCode == REQUEST_NEW_TOPIC) {
            topics.add(0, ((TalkTopic) data.getParcelableExtra("talk_topic")));
            adapter.notifyDataSetChanged();
            if (isResumed()) {
                showAlertDialog();
            } else {
                pendingRefresh = true;
            }
        }
    }

    /**
     * Appends a page, records the total and moves the offset to the adapter count so the next
     * request starts after the last row. Example: with a total of 45 and pages of 20, the third
     * page brings the list to 45, which equals the total, so the list is marked completed.
     */
    protected final void addTopics(List<TalkTopic> newTopics, int total) {
        hideLoading();
        topics.addAll(newTopics);
        totalTopics = total;
        adapter.setTopics(topics);
        setOffset(adapter.getCount());
        adapter.notifyDataSetChanged();
        if (topics.size() == totalTopics) {
            setCompleted(true);
        }
    }

    protected final void openNewTopicPost() {
        Intent intent = ActivityTalkPost.newIntent(getActivity(), true);
        startActivityForResult(intent, REQUEST_NEW_TOPIC);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.hoodzTopicList, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item and the header's new topic action both lead to openNewTopicPost.
        if (item.getItemId() == R.id.newTopic) {
            openNewTopicPost();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPublicNeighborsClick(PublicNeighborsStatus response) {
        // Users who have not joined must confirm before the public neighbors screen opens; joined
        // users go straight there.
        if (!response.isJoined()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.publicNeighborsTitle)
                    .setMessage(getString(R.string.publicNeighborsMessage, response.getNeighborhood().getName()))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((YelpActivity) getActivity()).showLoadingDialog();
                            // The loading dialog is hidden on both outcomes, and only a successful
                            // join opens the public neighbors screen.
                            topicsLoader.subscribe(AppData.instance().hoodzRepository.joinPublicNeighbors(),
                                    new ResponseCallback() {
                                @Override
                                public void onError(Throwable e) {
                                    ((YelpActivity) getActivity()).hideLoadingDialog();
                                }

                                @Override
                                public void onSuccess(Object obj) {
                                    ((YelpActivity) getActivity()).hideLoadingDialog();
                                    Intent intent = PublicNeighborsIntents.newIntent();
                                    startActivity(intent);
                                }
                            });

                        }
                    })
                    .show();
        } else {
            Intent intent = PublicNeighborsIntents.newIntent();
            startActivity(intent);
        }
    }

    protected final void showAlertDialog() {
        // Created on first use and reused for every later posted topic.
        if (alertDialog == null) {
            alertDialog = AlertDialogFragment.newInstance(null, getString(R.string.topicPostedMessage));
        }
        alertDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Subclasses build and execute a request for getOffset() that reports to responseCallback, and
     * store it in request.
     */
    protected abstract boolean loadTopics();

    protected abstract boolean isAdapterCompact();

    /**
     * Decides whether onActivityCreated builds the public neighbors header.
     */
    protected abstract boolean shouldShowHeader();

    /**
     * Shared by every subclass request: an empty page ends paging, and any other page is appended
     * through addTopics.
     */
    protected final ApiRequest.Callback<ResponseType> responseCallback = new ApiRequest.Callback<ResponseType>() {
        @Override
        public final void onSuccess(ApiRequest<?, ?, ?> request, ResponseType result) {
            TopicListResponse response = (TopicListResponse) result;
            // An empty page ends paging. The no topics error is shown only when no earlier page
            // filled the list.
            if (response.getTopics().size() == 0) {
                setCompleted(true);
                if (topics.isEmpty()) {
                    showError(ErrorType.NO_HOODZ_TOPICS, null);
                }
            } else {
                addTopics(response.getTopics(), response.getTotal());
            }
        }

        @Override
        public final void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            HoodzTopicList.this.hideLoading();
            // Retry reloads the whole list rather than only the failed page.
            showError(ErrorType.getTypeFromException(e), new ErrorPanel.ErrorPanelListener() {
                @Override
                public void onRetry() {
                    reload();
                }
            });
        }
    };
}
