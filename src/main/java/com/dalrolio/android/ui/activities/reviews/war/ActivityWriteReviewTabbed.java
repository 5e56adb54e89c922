/*
 * Runs the screen for writing a review: a star rating, a text editor, a footer of tabs (keyboard,
 * previous reviews, photos), a photo list that supports dragging, and share toggles. All decisions
 * go to the presenter created in onCreate, which calls back into the many short interface methods
 * here to show dialogs, fill fields, open panels or leave. The state that several methods share is
 * selectedFooterTab, photoListReady and the text subscription. setupPhotoList must run before the
 * photo adapter is read. The subscription is opened in onResume and closed in onPause. After d()
 * runs, the view vD is visible, and that turns the screen into a read-only summary.
 */
package com.dalrolio.android.ui.activities.reviews.war;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.SearchSession;
import com.dalrolio.android.dialogs.PostingTemporarilyBlockedBottomSheetDialogFragment;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.kq.ApiErrorException;
import com.dalrolio.android.model.app.kq;
import com.dalrolio.android.model.app.kr;
import com.dalrolio.android.model.enums.ImageSource;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.model.enums.ReviewState;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.gc;
import com.dalrolio.android.model.network.gd;
import com.dalrolio.android.model.network.gi;
import com.dalrolio.android.model.network.ib;
import com.dalrolio.android.mu.c;
import com.dalrolio.android.network.fy;
import com.dalrolio.android.services.job.util.ProfileTaskType;
import com.dalrolio.android.styleguide.widgets.BottomSheetContainer;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.m;
import com.dalrolio.android.ui.activities.reviews.ActivityFirstReview;
import com.dalrolio.android.ui.activities.reviews.ActivityPhotoPrompt;
import com.dalrolio.android.ui.activities.reviews.PhotoPromptType;
import com.dalrolio.android.ui.util.az;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.BottomSheetConstants;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.s;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.utils.ObjectDirtyEvent;
import com.dalrolio.android.views.KeyboardAwareLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * Acts as the presenter's view, as the listener for the root KeyboardAwareLinearLayout, and as the
 * listener handed to the photo list's `d` object and to the posting-blocked dialog.
 */
public class ActivityWriteReviewTabbed extends YelpActivity implements com.dalrolio.android.dialogs.f, com.dalrolio.android.ui.activities.reviewpage.c.b,
        d.a, h.b, KeyboardAwareLinearLayout.a {
    /**
     * Set only through updateTabSelection, first to NONE at the end of onCreate. onBackPressed,
     * updateFooterVisibility and the switch in a(WriteReviewFooterTab) read it, and that switch
     * needs it to be non-null.
     */
    private WriteReviewFooterTab selectedFooterTab;
    private LinearLayout previousReviewsContainer;
    private ListView previousReviewsList;
    private ImageView previousReviewsTabIcon;
    private ImageView keyboardTabIcon;
    private ImageView photosTabIcon;
    private TextView ratingLabel;
    private StarsView starsView;
    private TextView titleText;
    private EditText reviewEditText;
    private LinearLayout photosContainer;
    private FeedbackButton addPhotoButton;
    private TextView errorText;
    private Subscription subscription;
    private RelativeLayout emptyStateView;
    private TextView photoCountText;
    private YelpRecyclerView photoRecyclerView;
    /**
     * When true, the next am_() posts d() and then clears this flag.
     */
    private boolean pendingPhotoReset;

    private YelpToggle facebookToggle;
    private YelpToggle twitterToggle;

    /**
     * Zero until the rating label is first hidden with a tab open, then holds the label's measured
     * height. That height is used as the animation distance when the label is shown again.
     */
    private int footerTabHeight;
    /**
     * These three values are recomputed on every onResume. halfScreenHeight goes to the `d`
     * constructor, halfScreenWidth goes to the `f` built in d(), and half of screenHeight is the
     * slide distance for the tab panels.
     */
    private int screenHeight;
    private int halfScreenHeight;
    private int halfScreenWidth;

    /**
     * Makes setupPhotoList run only once. updateEmptyState does nothing while this is false.
     */
    private boolean photoListReady;
    h.a presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch reads its parameters from the intent through g. A recreated activity
        // rebuilds them from the saved bundle, so restoring the activity does not read the intent
        // again.
        setContentView(c.i.bD);

        kr params;
        if (savedInstanceState == null) {
            params = g.a(getIntent());
        } else {
            params = kr.b(savedInstanceState);
        }
        // This activity is passed to the factory twice, and the presenter is then also registered
        // with setPresenter.
        presenter = AppData.g().H().a(this, params, this);
        setPresenter(presenter);

        KeyboardAwareLinearLayout layout = (KeyboardAwareLinearLayout) findViewById(c.g.up);
        layout.a = this;

        previousReviewsContainer = (LinearLayout) findViewById(c.g.rH);
        previousReviewsList = (ListView) previousReviewsContainer.findViewById(c.g.rG);
        titleText = (TextView) findViewById(c.g.uY);
        errorText = (TextView) findViewById(c.g.ie);
        ratingLabel = (TextView) findViewById(c.g.cm);
        starsView = (StarsView) findViewById(c.g.wu);
        photosContainer = (LinearLayout) findViewById(c.g.qQ);
        photoRecyclerView = (YelpRecyclerView) photosContainer.findViewById(c.g.qP);
        addPhotoButton = (FeedbackButton) photosContainer.findViewById(c.g.aN);
        emptyStateView = (RelativeLayout) photosContainer.findViewById(c.g.os);

        facebookToggle = (YelpToggle) findViewById(c.g.vy);
        twitterToggle = (YelpToggle) findViewById(c.g.vG);

        // The runnable stored in the stars view sends the rating with the current text. The rating
        // is stars field b divided by 2 with integer division, so a b of 7 gives 3 and a b of 1
        // gives 0.
        starsView.e = new Runnable() {
            @Override
            public final void run() {
                presenter.a(starsView.b / 2, ActivityWriteReviewTabbed.this.getReviewText());
            }
        };

        // The photo list is built lazily by setupPhotoList, when photos first arrive or a picker
        // returns.
        photoListReady = false;

        reviewEditText = (EditText) findViewById(c.g.fw);
        reviewEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus goes through the same path as a tap, so both switch to the
                // keyboard tab.
                if (hasFocus) {
                    reviewEditText.callOnClick();
                }
            }
        });
        // Posting defers the tab switch to a later message on the same looper, so it runs after
        // the current touch or focus event has finished.
        reviewEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new Handler(Looper.myLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        // Unlike the keyboard icon, this calls a(KEYBOARD) directly instead of
                        // going through presenter.b.
                        ActivityWriteReviewTabbed.this.a(WriteReviewFooterTab.KEYBOARD);
                    }
                });
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().e();
        }

        // ColorStateList picks the first state set that matches, so activated icons get colour
        // c.d.j and all others get c.d.k. updateTabSelection flips the activated flag to move the
        // highlight between icons.
        int[][] states = new int[][]{{android.R.attr.state_activated}, {-android.R.attr.state_activated}};
        int[] colors = new int[]{getResources().getColor(c.d.j),
                getResources().getColor(c.d.k)};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        keyboardTabIcon = (ImageView) findViewById(c.g.lB);
        keyboardTabIcon.setImageTintList(colorStateList);
        keyboardTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.b(WriteReviewFooterTab.KEYBOARD);
            }
        });

        previousReviewsTabIcon = (ImageView) findViewById(c.g.rI);
        previousReviewsTabIcon.setImageTintList(colorStateList);

        View photosTabView = findViewById(c.g.qT);
        photosTabIcon = (ImageView) photosTabView.findViewById(c.g.qS);
        photosTabIcon.setImageTintList(colorStateList);

        photoCountText = (TextView) photosTabView.findViewById(c.g.qR);

        // Closing hides the keyboard first and then follows the same save path as pressing back
        // with no tab open.
        findViewById(c.g.eO).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                KeyboardUtils.d(reviewEditText);
                saveAndExit();
            }
        });
        // The false flag marks a direct tap. A successful return from request 1013 sends the same
        // share types with true.
        findViewById(c.g.gg).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.a(ActivityWriteReviewTabbed.this.getShareTypes(), false);
            }
        });

        // Sends the rating, text and selected photos together with m.k(). A successful result for
        // request 1074 repeats this same call.
        findViewById(c.g.rv).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityWriteReviewTabbed.this.getHelper();
                presenter.a(starsView.b / 2,
                        ActivityWriteReviewTabbed.this.getReviewText(),
                        ActivityWriteReviewTabbed.this.getSelectedPhotos(), m.k());
            }
        });

        // Matches the stars view's height to the rating label's height. The listener keeps firing
        // while the label is unmeasured or the heights already match, and it removes itself right
        // after the first resize.
        ratingLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (ratingLabel.getMeasuredHeight() > 0) {
                    if (starsView.getMeasuredHeight() != ratingLabel.getMeasuredHeight()) {
                        // A width of -2 is WRAP_CONTENT, and the height copies the label's
                        // measured height.
                        LinearLayout.LayoutParams starsMargins = new LinearLayout.LayoutParams(-2, ratingLabel.getMeasuredHeight());
                        starsView.setLayoutParams(starsMargins);
                        ratingLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        // Sets selectedFooterTab to NONE before anything can switch tabs, then lets the presenter
        // start.
        updateTabSelection(WriteReviewFooterTab.NONE);
        presenter.d();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a 1080 by 1920 display gives screenHeight 1920, halfScreenHeight 960 and
        // halfScreenWidth 540, with Math.round used on the halves.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        halfScreenHeight = Math.round(metrics.heightPixels * 0.5F);
        halfScreenWidth = Math.round(metrics.widthPixels * 0.5F);
        // Builds an rx stream from the edit text. Every event sends the current text and rating,
        // then the text length, to the presenter. The subscription must be released in onPause,
        // and d() also releases it.
        subscription = com.dalrolio.android.ej.a.a(reviewEditText).b(TimeUnit.MILLISECONDS)
                .a(com.dalrolio.android.qy.a.a()).c(new rx.functions.Action1() {
            @Override
            public final void call(Object event) {
                presenter.a(ActivityWriteReviewTabbed.this.getReviewText(), starsView.b / 2);
                presenter.a(reviewEditText.length());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        subscription.unsubscribe();
    }

    /**
     * A result code of -1 is Activity.RESULT_OK. Request 1025 adds photos, either a map of picked
     * media or one camera file. Request 1042 updates a caption. Request 1074 resubmits. Request
     * 1013 resends the share types.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1013) {
            if (requestCode == 1025) {
                if (resultCode == -1 && data != null) {
                    if (data.hasExtra("extra_selected_media")) {
                        HashMap selectedMedia = (HashMap) data.getSerializableExtra("extra_selected_media");
                        List<String> picturePaths = new ArrayList<String>();

                        // The keys of the media map are Uris. Each one is turned into a path
                        // string with s.a and the content resolver.
                        for (Uri uri : (Set<Uri>) selectedMedia.keySet()) {
                            picturePaths.add(s.a(uri, getContentResolver()));
                        }

                        // Must run before getPhotoAdapter, because the adapter only exists once
                        // the photo list has been set up.
                        setupPhotoList();

                        d photoAdapter = getPhotoAdapter();
                        ImageSource source = ImageSource.GALLERY;
                        if (!picturePaths.isEmpty()) {
                            // Keeps the value of a() from before the insertion. When it is 0, the
                            // converted list is appended straight to b_3 and the count is the
                            // number of paths. Otherwise a(...) adds the items and returns a
                            // count. Example: if a() gives 2 and the add reports 3, b(2, 3)
                            // follows.
                            int maxCount = photoAdapter.a();
                            int size;
                            if (maxCount == 0) {
                                photoAdapter.b_3.addAll(d.a(picturePaths, source));
                                size = picturePaths.size();
                            } else {
                                size = photoAdapter.a(d.a(picturePaths, source));
                            }
                            if (size > 0) {
                                photoAdapter.b(maxCount, size);
                                photoAdapter.a.l();
                                // Marks the list as changed by the user. saveAndExit passes this
                                // flag on, and c(List<Photo>) stops merging photos once it is set.
                                photoAdapter.c_3 = true;
                            }
                        }
                    } else if (data.hasExtra("extra_file_path")) {
                        String filePath = data.getStringExtra("extra_file_path");

                        setupPhotoList();

                        d photoAdapter = getPhotoAdapter();
                        ImageSource source = ImageSource.CAMERA;
                        // The camera path sets the flag before adding and without any count check.
                        // It appends one item and calls f_ with the earlier a() value.
                        photoAdapter.c_3 = true;
                        int maxCount = photoAdapter.a();
                        photoAdapter.b_3.add(new kq(filePath, source));
                        photoAdapter.f_(maxCount);
                        photoAdapter.a.l();
                    }
                }
            } else if ((requestCode == 1042) && (resultCode == -1)) {
                // Matching by local path takes priority. The photo id is used only when no local
                // path extra is present.
                if (data.hasExtra("result_local_path")) {
                    getPhotoAdapter().a(data.getStringExtra("result_local_path"), data.getStringExtra("result_new_caption"));
                } else if (data.hasExtra("result_photo_id")) {
                    getPhotoAdapter().b(data.getStringExtra("result_photo_id"), data.getStringExtra("result_new_caption"));
                }
            } else if ((requestCode == 1074) && (resultCode == -1)) {
                getHelper();
                presenter.a(starsView.b / 2, getReviewText(), getSelectedPhotos(), m.k());
            }
        } else if (resultCode == -1) {
            presenter.a(getShareTypes(), true);
        }
    }

    /**
     * Only a non-empty list installs the adapter, wires the previous-reviews icon to the presenter
     * and animates the icon in. With an empty list the icon gets no click listener.
     */
    @Override
    public final void b(List<ib> reviews) {
        if (!reviews.isEmpty()) {
            com.dalrolio.android.ui.activities.reviews.a adapter = new com.dalrolio.android.ui.activities.reviews.a(c.i.fk, this);
            adapter.a(reviews);
            previousReviewsList.setAdapter(adapter);
            previousReviewsTabIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    presenter.b(WriteReviewFooterTab.PREVIOUS_REVIEWS);
                }
            });
            BottomSheetConstants.c(previousReviewsTabIcon, BottomSheetConstants.b).start();
        }
    }

    @Override
    public final void c() {
        // Closes any open tab before showing the sheet.
        a(WriteReviewFooterTab.NONE);
        final BottomSheetContainer sheet = BottomSheetContainer.a(c.i.iI);
        // The sheet's buttons exist only in the sheet's own view, so their listeners are attached
        // inside this callback, which also calls presenter.b() once the view is available.
        sheet.a_4 = new com.dalrolio.android.styleguide.widgets.b() {
            @Override
            public final void a(View sheetView) {
                presenter.b();
                sheetView.findViewById(c.g.ru).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Sends the same rating, text, photos and m.k() values as the submit
                        // button, but through presenter.b. Both buttons dismiss the sheet after
                        // calling the presenter.
                        int rating = starsView.b / 2;
                        String reviewText = getReviewText();
                        List<kq> photos = getSelectedPhotos();
                        getHelper();
                        presenter.b(rating, reviewText, photos, m.k());
                        sheet.dismiss();
                    }
                });
                sheetView.findViewById(c.g.gh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        presenter.c();
                        sheet.dismiss();
                    }
                });
            }
        };
        sheet.show(getSupportFragmentManager(), null);
    }

    /**
     * Turns the editor into a summary. It stops the text stream, hides the editing views and the
     * keyboard, sets stars field f, and makes each share toggle report its state through az.a. It
     * then shows list rD with an `f` built from the text, photos and halfScreenWidth, and shows
     * vD. Because vD becomes visible, isPhotosTabVisible returns true from then on and a(gi)
     * ignores banners.
     */
    @Override
    public final void d() {
        a(WriteReviewFooterTab.NONE);
        subscription.unsubscribe();
        errorText.setVisibility(8);
        titleText.setVisibility(8);
        findViewById(c.g.xc).setVisibility(8);
        previousReviewsContainer.setVisibility(8);
        photosContainer.setVisibility(8);
        titleText.setVisibility(8);
        reviewEditText.clearFocus();
        KeyboardUtils.d(reviewEditText);
        reviewEditText.setVisibility(8);

        starsView.f = true;
        twitterToggle.a_4 = new YelpToggle.a() {
            @Override
            public final void a(boolean checked) {
                az.a(ActivityWriteReviewTabbed.this, ShareType.TWITTER, checked);
            }
        };
        facebookToggle.a_4 = new YelpToggle.a() {
            @Override
            public final void a(boolean checked) {
                az.a(ActivityWriteReviewTabbed.this, ShareType.FACEBOOK, checked);
            }
        };

        YelpRecyclerView recyclerView = (YelpRecyclerView) findViewById(c.g.rD);
        recyclerView.a(new LinearLayoutManager(1));
        recyclerView.a(new f(getReviewText(), getSelectedPhotos(), halfScreenWidth));
        findViewById(c.g.rD).setVisibility(0);
        findViewById(c.g.vD).setVisibility(0);
    }

    @Override
    public final void e() {
        // The only button finishes the activity.
        new AlertDialog.Builder(this).setMessage(getString(c.l.nw))
                .setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    public final void f() {
        // The positive button only closes the dialog. The negative button finishes the activity.
        new AlertDialog.Builder(this).setMessage(c.l.oc)
                .setPositiveButton(c.l.hh, null)
                .setNegativeButton(c.l.hD, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    public final void a(int messageId) {
        KeyboardUtils.a(this, "", getResources().getString(messageId));
    }

    /**
     * The positive button keeps the user on the screen. The negative button finishes the activity.
     */
    @Override
    public final void b(int messageId) {
        new AlertDialog.Builder(this).setMessage(getString(messageId))
                .setPositiveButton(17039370, null)
                .setNegativeButton(c.l.eV, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    public final void a(Throwable throwable) {
        // An unconfirmed account is handed back to the presenter. Any other API error that has a
        // non-empty message shows that message as HTML. Every other error shows the generic string
        // c.l.ez.
        hideLoadingDialog();
        if (((throwable instanceof ApiErrorException))
                && (((ApiErrorException) throwable).n == ApiResultCode.ACCOUNT_UNCONFIRMED)) {
            presenter.h();
        } else if ((((throwable instanceof ApiErrorException))) && (!TextUtils.isEmpty(((ApiErrorException) throwable).a(this)))) {
            KeyboardUtils.a(this, "", Html.fromHtml(((ApiErrorException) throwable).a(this)));
        } else {
            KeyboardUtils.a(this, "", getString(c.l.ez));
        }
    }

    @Override
    public final void a(gc event) {
        // Wraps the event under the review state update action string and passes it on with
        // a(this). a(fy.a) uses this method to publish its gd event.
        new ObjectDirtyEvent<gc>(event, "com.dalrolio.android.review.state.update").a(this);
    }

    @Override
    public final void g() {
        finish();
    }

    @Override
    public final void a(String reviewText, int rating, boolean onlyIfEmpty) {
        // With onlyIfEmpty set, the rating is filled only when the current rating is 0 (a stars b
        // of 0 or 1), and the text only when the editor is empty, so the user's input is never
        // overwritten. Without the flag, both are replaced.
        if (onlyIfEmpty) {
            if (starsView.b / 2 == 0) {
                starsView.a((double) rating);
            }
            if ("".equals(getReviewText())) {
                reviewEditText.setText(reviewText);
            }
        } else {
            starsView.a((double) rating);
            reviewEditText.setText(reviewText);
        }
    }

    @Override
    public final void a(Business business) {
        ratingLabel.setText(business.O());
    }

    /**
     * Builds a gd event from the saved result. The string passed to event.b comes from
     * business.aN().a(), or from result.e.a() when aN() is null. The new text and the rating come
     * from the editor. Drafts get DRAFTED and everything else gets FINISHED_RECENTLY.
     */
    @Override
    public final void a(fy.a result) {
        Business business = result.a;
        boolean isDraft = result.d;
        String reviewText = null;
        if (business.aN() != null) {
            reviewText = business.aN().a();
        } else if (result.e != null) {
            reviewText = result.e.a();
        }
        // Passes result.f, the business and, when present, result.e to AppData.g().I.a() before
        // publishing the event.
        AppData.g().I.a().a(result.f);
        AppData.g().I.a().a(business);
        if (result.e != null) {
            AppData.g().I.a().a(result.e);
        }
        gd event = new gd();
        event.a = business.d();
        event.a(starsView.b / 2);
        if (isDraft) {
            event.a(ReviewState.DRAFTED);
        } else {
            event.a(ReviewState.FINISHED_RECENTLY);
        }
        event.c = isDraft;
        event.a(getReviewText());
        event.b(reviewText);
        a(event);
    }

    @Override
    public final void a(fy.a result, ReviewSource source) {
        Business business = result.a;
        boolean isDraft = result.d;
        // The review is taken from result.e and falls back to business.aN(). The length is -1 for
        // drafts or a missing review. Example: a finished review whose J() has 240 characters
        // gives 240.
        ib review = result.e == null ? business.aN() : result.e;
        String reviewId = review == null ? null : review.a();
        int textLength = ((isDraft) || (review == null)) ? -1 : review.J().length();
        Intent intent = com.dalrolio.android.ui.activities.reviews.complete.c.a(this, business.d(),
                reviewId, result.b, result.c, isDraft, getShareTypes(), textLength, source);
        // Copies the external-request flag onto the next screen's intent.
        if (getIntent().getBooleanExtra("yelp:external_request", false)) {
            intent.putExtra("yelp:external_request", true);
        }

        User user = AppData.g().i_2.n();
        SearchSession searchSession = AppData.g().c_3;
        // At most one wrapper applies, checked in order. A non-draft from a user whose v_() is 0
        // goes to ActivityFirstReview when the session's al() allows it. Otherwise, a user whose
        // m() is 0 goes to the photo prompt when am() allows it, using TIP for drafts and REVIEW
        // otherwise.
        if ((user != null) && (!isDraft) && (user.v_() == 0) && (searchSession.al())) {
            intent = ActivityFirstReview.a(intent, this);
        } else if ((user != null) && (user.m() == 0) && (searchSession.am())) {
            intent = ActivityPhotoPrompt.a(intent, this, user.D(),
                    isDraft ? PhotoPromptType.TIP : PhotoPromptType.REVIEW);
        }
        startActivity(intent);
    }

    @Override
    public final void h() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(c.l.fY);
        // The positive button sends the text and rating through presenter.b and closes the dialog.
        // The negative button calls presenter.a().
        builder.setPositiveButton(c.l.oy, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                presenter.b(getReviewText(), starsView.b / 2);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(c.l.np, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                presenter.a();
            }
        });
        builder.create().show();
    }

    @Override
    public final void i() {
        titleText.setVisibility(0);
        // The tooltip is anchored to titleText and placed below it. It is only queued here, and
        // showTooltips displays it.
        enqueueTooltip(TooltipData.UpdatingReviewTooltip, new com.dalrolio.android.inappeducation.d() {
            @Override
            public final void a(YelpTooltip tooltip) {
                tooltip.a_4 = titleText;
                tooltip.g_3 = YelpTooltip.TooltipLocation.BOTTOM;
                tooltip.e_3 = true;
            }
        });
        showTooltips();
    }

    @Override
    public final void j() {
        new AlertDialog.Builder(this).setMessage(c.l.bv)
                .setPositiveButton(c.l.hh, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                presenter.a(false);
            }
        }).setNegativeButton(c.l.hD, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                presenter.a(true);
                presenter.a(isPhotosTabVisible(), getReviewText(), starsView.b / 2, false);
            }
        }).show();
    }

    @Override
    public final void k() {
        titleText.setVisibility(8);
    }

    @Override
    public void onBackPressed() {
        // A first back press closes the open tab, and only a back press with no tab open saves and
        // exits.
        if (selectedFooterTab != WriteReviewFooterTab.NONE) {
            a(WriteReviewFooterTab.NONE);
        } else {
            saveAndExit();
        }
    }

    private void saveAndExit() {
        // The last argument is the adapter's c_3 flag, which records whether the user changed
        // photos. The null check covers a recycler view that holds no `d`. The rating is b divided
        // by 2.
        presenter.a(isPhotosTabVisible(), getReviewText(), starsView.b / 2, getPhotoAdapter() != null && getPhotoAdapter().c_3);
    }

    private boolean isPhotosTabVisible() {
        // Checks vD, the view that d() reveals, not photosContainer.
        return findViewById(c.g.vD).getVisibility() == 0;
    }

    private List<ShareType> getShareTypes() {
        return az.a(null, facebookToggle, twitterToggle);
    }

    private String getReviewText() {
        return reviewEditText.getText().toString();
    }

    @Override
    public final void a() {
        // Selects the keyboard tab and closes both panels at once, without animation.
        updateTabSelection(WriteReviewFooterTab.KEYBOARD);
        updateFooterVisibility();
        hideTabView(WriteReviewFooterTab.PHOTOS, false);
        hideTabView(WriteReviewFooterTab.PREVIOUS_REVIEWS, false);
    }

    @Override
    public final void am_() {
        // Drops the selection only when the keyboard tab was the one selected, so an open panel
        // stays selected. The pending d() is posted so that it runs after this callback returns.
        if (selectedFooterTab == WriteReviewFooterTab.KEYBOARD) {
            updateTabSelection(WriteReviewFooterTab.NONE);
        }
        updateFooterVisibility();
        if (pendingPhotoReset) {
            new Handler(Looper.myLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ActivityWriteReviewTabbed.this.d();
                    pendingPhotoReset = false;
                }
            });
        }
    }

    @Override
    public final void a(List<String> aliases) {
        updateCompletedTasks(ProfileTaskType.convertAllAliasToTaskType(aliases));
    }

    @Override
    public final void a(gi banner) {
        // Banners are ignored once the summary from d() is showing.
        if (isPhotosTabVisible()) {
            return;
        }

        // A null banner hides the text only if it is showing. A banner's HTML is coloured from
        // d(), b() and c() as red, green and blue, so 255, 0, 0 gives Color.rgb(255, 0, 0), and
        // the text is animated in only if it was hidden.
        if ((banner == null) && (errorText.getVisibility() == 0)) {
            BottomSheetConstants.b(errorText, BottomSheetConstants.c);
        } else if (banner != null) {
            SpannedString str = new SpannedString(StringUtils.a(Html.fromHtml(banner.e()),
                    Color.rgb(banner.d(), banner.b(), banner.c())));
            errorText.setText(str);

            if (errorText.getVisibility() != 0) {
                BottomSheetConstants.c(errorText, BottomSheetConstants.c);
            }
        }
    }

    @Override
    public final void a(WriteReviewFooterTab tab) {
        // Selecting the current tab does nothing. Otherwise the old tab is closed first and the
        // new one opened second.
        if (selectedFooterTab == tab) {
            return;
        }
        switch (selectedFooterTab) {
            case KEYBOARD:
                KeyboardUtils.d(reviewEditText);
                break;
            case PREVIOUS_REVIEWS:
            case PHOTOS:
                // A panel closed in favour of the keyboard is hidden at once, without animation.
                // Any other switch slides the panel out.
                boolean shouldAnimate = (tab != WriteReviewFooterTab.KEYBOARD);
                hideTabView(selectedFooterTab, shouldAnimate);
                break;
            case NONE:
            default:
                // do nothing
        }

        switch (tab) {
            case KEYBOARD:
                // Only shows the keyboard. The selection changes later, when a() sets KEYBOARD.
                KeyboardUtils.c(reviewEditText);
                break;
            case PREVIOUS_REVIEWS:
            case PHOTOS:
                View view = getTabView(tab);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    // The panel slides in over half the screen height, so 960 px on a 1920 px
                    // screen. The presenter is told about the tab only when the animation ends.
                    BottomSheetConstants.a(view, BottomSheetConstants.b, new BottomSheetConstants.a() {
                        @Override
                        public final void onAnimationEnd(Animation animation) {
                            ActivityWriteReviewTabbed.this.presenter.a(tab);
                        }
                    }, Math.round(this.screenHeight * 0.5F));
                    updateTabSelection(tab);
                    updateFooterVisibility();
                }
                break;
            case NONE:
                updateTabSelection(WriteReviewFooterTab.NONE);
                updateFooterVisibility();
                break;
        }
    }

    @Override
    public final void c(List<Photo> photos) {
        setupPhotoList();

        d photoAdapter = getPhotoAdapter();
        // Server photos are merged only while the user has not changed the list (c_3 false) and
        // the list is non-empty. This uses the same count-then-insert steps as the gallery path,
        // but it does not set c_3.
        if ((photoAdapter.c_3) || (photos == null) || (photos.isEmpty())) {
            return;
        }

        int maxCount = photoAdapter.a();
        int size;
        if (maxCount == 0) {
            photoAdapter.b_3.addAll(d.b(photos));
            size = photos.size();
        } else {
            size = photoAdapter.a(d.b(photos));
        }

        if (size > 0) {
            photoAdapter.b(maxCount, size);
            photoAdapter.a.l();
        }
    }

    @Override
    public final void a(String title, String body, String learnMoreUrl) {
        PostingTemporarilyBlockedBottomSheetDialogFragment dialog =
                PostingTemporarilyBlockedBottomSheetDialogFragment.a(title, body, learnMoreUrl);
        // Registers this activity as the dialog's listener before showing it.
        dialog.a = this;
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void l() {
        updateEmptyState();
    }

    @Override
    public final void a(kq photo) {
        presenter.a(photo);
    }

    @Override
    public final void m() {
        presenter.i();
    }

    @Override
    public final void b() {
        finish();
    }

    /**
     * Only the two panel tabs have a view. KEYBOARD and NONE return null, so callers skip them.
     */
    private View getTabView(WriteReviewFooterTab tab) {
        switch (tab) {
            case KEYBOARD:
            case NONE:
            default:
                return null;
            case PREVIOUS_REVIEWS:
                return previousReviewsContainer;
            case PHOTOS:
                return photosContainer;
        }
    }

    /**
     * Does nothing for tabs without a view or for panels that are already GONE. Only the immediate
     * path updates the footer.
     */
    private void hideTabView(WriteReviewFooterTab tab, boolean animate) {
        View tabView = getTabView(tab);
        if ((tabView != null) && (tabView.getVisibility() != View.GONE)) {
            if (animate) {
                BottomSheetConstants.a(tabView, BottomSheetConstants.b, true, null);
            } else {
                tabView.setVisibility(View.GONE);
                updateFooterVisibility();
            }
        }
    }

    /**
     * Returns the adapter's own b_3 list object, or a new empty list when there is no adapter.
     */
    private List<kq> getSelectedPhotos() {
        d adapter = getPhotoAdapter();
        if (adapter != null) {
            return adapter.b_3;
        }
        return new ArrayList<>();
    }

    /**
     * The cast fails if the recycler view holds an adapter of another type.
     */
    private d getPhotoAdapter() {
        return (d) photoRecyclerView.m;
    }

    /**
     * When animated, the second view is revealed only after the first one finishes animating out,
     * so the two never animate at the same time.
     */
    private void swapViews(final View first, final View second, boolean animate) {
        if (animate) {
            BottomSheetConstants.a(first, BottomSheetConstants.e, new BottomSheetConstants.a() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    BottomSheetConstants.c(second, BottomSheetConstants.e);
                }
            });
        } else {
            first.setVisibility(View.GONE);
            second.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the `d` with halfScreenHeight and this activity, and installs it together with a
     * layout manager.
     */
    private void setupPhotoList() {
        if (photoListReady) {
            return;
        }

        photoRecyclerView.a(new LinearLayoutManager(0));
        d photoAdapter = new d(halfScreenHeight, this);
        photoRecyclerView.a(photoAdapter);

        // Attach the drag-and-drop helper to the photo list.
        com.dalrolio.android.ui.activities.reviews.war.b callback = new com.dalrolio.android.ui.activities.reviews.war.b(photoAdapter);
        com.dalrolio.android.ah.a itemTouchHelper = new com.dalrolio.android.ah.a(callback);

        RecyclerView recyclerView = photoRecyclerView;
        // Detaching from an earlier recycler view removes the helper as decoration and as listener
        // w, drops it from x, calls b on the h of an entry of n, and resets n, s, t_2 (to -1), v
        // and u.
        if (itemTouchHelper.p != recyclerView) {
            if (itemTouchHelper.p != null) {
                itemTouchHelper.p.b(itemTouchHelper);
                itemTouchHelper.p.b(itemTouchHelper.w);
                RecyclerView previousRecyclerView = itemTouchHelper.p;
                if (previousRecyclerView.x != null) {
                    previousRecyclerView.x.remove(itemTouchHelper);
                }
                for (int i = itemTouchHelper.n.size() - 1; i >= 0; i--) {
                    com.dalrolio.android.ah.a.a_2.b(itemTouchHelper.n.get(0).h);
                }

                itemTouchHelper.n.clear();
                itemTouchHelper.s = null;
                itemTouchHelper.t_2 = -1;
                itemTouchHelper.a();
                if (itemTouchHelper.v != null) {
                    itemTouchHelper.v.a_4 = false;
                    itemTouchHelper.v = null;
                }
                if (itemTouchHelper.u != null) {
                    itemTouchHelper.u = null;
                }
            }

            // Attaching reads two dimensions into e and f and the touch slop into o. It registers
            // the helper as decoration, as listener w and as child-attach listener, then creates a
            // gesture detector from a new inner b.
            itemTouchHelper.p = recyclerView;
            if (recyclerView != null) {
                Resources resources = recyclerView.getResources();
                itemTouchHelper.e = resources.getDimension(com.dalrolio.android.ae.a.a_2.f);
                itemTouchHelper.f = resources.getDimension(com.dalrolio.android.ae.a.a_2.e);
                itemTouchHelper.o = ViewConfiguration.get(itemTouchHelper.p.getContext()).getScaledTouchSlop();
                itemTouchHelper.p.a((RecyclerView.ItemDecoration) itemTouchHelper);
                itemTouchHelper.p.a(itemTouchHelper.w);
                itemTouchHelper.p.a((RecyclerView.OnChildAttachStateChangeListener) itemTouchHelper);
                itemTouchHelper.v = itemTouchHelper.new b();
                itemTouchHelper.u = new GestureDetectorCompat(itemTouchHelper.p.getContext(), itemTouchHelper.v);
            }
        }

        photoRecyclerView.a(new com.dalrolio.android.ui.activities.reviews.war.a());


        // The photos tab becomes tappable only once the list exists, and taps go through the
        // presenter. The add-photo button calls presenter.ao_().
        findViewById(c.g.qT).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.b(WriteReviewFooterTab.PHOTOS);
            }
        });
        photosContainer.findViewById(c.g.aN).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.ao_();
            }
        });
        BottomSheetConstants.c(findViewById(c.g.qT), BottomSheetConstants.d);
        // The flag must be set before updateEmptyState, which returns early while it is false.
        photoListReady = true;

        updateEmptyState();
    }

    private void updateFooterVisibility() {
        // The rating label is the footer. It comes back when no tab is open, sliding by
        // footerTabHeight, which is 0 before the first hide. It slides away when a tab opens, and
        // its height is recorded the first time. Example: a 120 px label is later shown with a 120
        // px offset.
        if ((selectedFooterTab == WriteReviewFooterTab.NONE) && (!isFooterVisible())) {
            ratingLabel.setVisibility(View.VISIBLE);
            BottomSheetConstants.a(ratingLabel, BottomSheetConstants.d, null, footerTabHeight);
        } else if ((selectedFooterTab != WriteReviewFooterTab.NONE) && (isFooterVisible())) {
            BottomSheetConstants.a(ratingLabel, BottomSheetConstants.d, true, null);
            if (footerTabHeight == 0) {
                footerTabHeight = ratingLabel.getMeasuredHeight();
            }
        }
    }

    private void updateTabSelection(WriteReviewFooterTab footerTab) {
        selectedFooterTab = footerTab;
        // Exactly one icon is activated for a tab, and NONE deactivates all three.
        keyboardTabIcon.setActivated(selectedFooterTab == WriteReviewFooterTab.KEYBOARD);
        previousReviewsTabIcon.setActivated(selectedFooterTab == WriteReviewFooterTab.PREVIOUS_REVIEWS);
        photosTabIcon.setActivated(selectedFooterTab == WriteReviewFooterTab.PHOTOS);
    }

    /**
     * Animates only while photosContainer is visible. The visibility checks on the empty view mean
     * repeated calls do not replay the swap or relabel the button. The count text is refreshed
     * from a() on every non-empty call.
     */
    private void updateEmptyState() {
        if (!photoListReady) return;

        boolean photoListEmpty = getPhotoAdapter().b_3.isEmpty();
        boolean animate = photosContainer.getVisibility() == View.VISIBLE;
        if (photoListEmpty) {
            if (emptyStateView.getVisibility() != View.VISIBLE) {
                addPhotoButton.a((CharSequence) getString(c.l.ay));
                BottomSheetConstants.b(photoCountText, BottomSheetConstants.e);
                swapViews(photoRecyclerView, emptyStateView, animate);
            }
        } else {
            photoCountText.setText(String.valueOf(getPhotoAdapter().a()));
            if (emptyStateView.getVisibility() == View.VISIBLE) {
                addPhotoButton.a((CharSequence) getString(c.l.ax));
                BottomSheetConstants.c(photoCountText, BottomSheetConstants.e);
                swapViews(emptyStateView, photoRecyclerView, animate);
            }
        }
    }

    private boolean isFooterVisible() {
        // Visibility of the rating label is what counts as the footer being visible.
        return ratingLabel.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the fixed ViewIri.ReviewWrite value.
     */
    @Override
    public Iri getIri() {
        return ViewIri.ReviewWrite;
    }
}
