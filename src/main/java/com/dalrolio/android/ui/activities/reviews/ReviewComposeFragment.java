/*
 * Runs the screen where the user types a review and picks a star rating, with the business's
 * earlier reviews paged in below the editor. Text and rating go to reviewController as they
 * change. A timer saves a draft every 15 seconds while the fragment is resumed, and onPause saves
 * once more. Review pages of 10 come from BusinessReviewsRequest; a response or error that arrives
 * while the views are gone is kept in a field and replayed by handlePendingState in onCreateView.
 * In portrait a layout listener infers the soft keyboard's state from the visible frame and
 * resizes the editor; in landscape the message line shows or hides the review list.
 */
package com.dalrolio.android.ui.activities.reviews;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.DisplayUtils;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.BusinessReviewsRequest;
import com.dalrolio.android.serializable.ReviewThreshold;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.panels.PanelLoading;
import com.dalrolio.android.ui.util.ScrollToLoadListView;
import com.dalrolio.android.ui.util.ViewAnimations;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens both for its own review page requests and for retry taps on the error panel.
 * reviewController, stars, starsDivider and starsWrapper are inherited fields; onAttach casts the
 * host activity to ReviewController, so that activity must implement it.
 */
public class ReviewComposeFragment extends ReviewBaseFragment implements ApiRequest.ApiRequestListener<BusinessReviewsRequest.Response>, PanelError.PanelErrorListener {
    private LinearLayout container;
    private TextView messageView;
    private EditText editText;
    private ScrollToLoadListView reviewList;
    private TextView noReviewsMessage;
    /**
     * Kept so an error that arrives while the views are gone can still be shown later, and read by
     * showError to choose the error panel type.
     */
    private YelpException lastError;
    private BusinessReviewsRequest reviewsTask;
    private ReviewsAdapter reviewAdapter;
    private View divider;
    private YelpBusiness business;
    private PanelError errorPanel;
    private Runnable showKeyboardRunnable;
    private TextWatcher textWatcher;
    private TimerTask refreshTask;
    private Timer refreshTimer;
    private boolean inputReady;
    private StarsView.StarStyle starStyle;
    /**
     * A page received while reviewList was null; onCreateView replays it once and then clears it.
     */
    private BusinessReviewsRequest.Response pendingResponse;
    /**
     * Sorted in onCreateView. buildMessageSpan takes the first entry whose minimum length the text
     * meets, so the sort order decides which message wins.
     */
    private List<ReviewThreshold> thresholds;
    /**
     * Start index of the next page request. It is restored from the count of saved reviews and
     * grows by 10 per response.
     */
    private int reviewOffset;
    private boolean keyboardOpen;
    /**
     * Screen height from the device info. The layout listener subtracts the visible frame height
     * from it to estimate the keyboard height.
     */
    private int keyboardFullHeight;
    /**
     * Smallest positive height loss seen so far, taken as the no-keyboard baseline; -1 means
     * nothing has been measured yet.
     */
    private int minKeyboardOffset;
    private int lastKeyboardOffset;
    private int orientation;
    /**
     * Editor height captured before a keyboard resize and restored on close; -1 until the first
     * open.
     */
    private int savedEditTextHeight;
    /**
     * Set once an open keyboard has been handled, so the first-open branch runs only once per
     * open.
     */
    private boolean keyboardHandled;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Acts as a toggle: with the keyboard closed it focuses the editor and requests the soft
     * input; with it open it logs a previous-reviews event and asks the controller to hide the
     * keyboard.
     */
    private final View.OnClickListener keyboardClickListener = new View.OnClickListener() {
        public final void onClick(View v) {
            if(!keyboardOpen) {
                // Guards against taps that arrive while the fragment is detached, since
                // getActivity would then be null.
                if(getActivity() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService("input_method");
                    AppData.logEvent(EventIri.ReviewKeyboard);
                    editText.requestFocus();
                    inputMethodManager.showSoftInput(editText, 0);
                }
            } else {
                AppData.logEvent(EventIri.PreviousReviews);
                reviewController.hideKeyboard();
            }
        }


    };

    /**
     * -1 marks values not yet measured; offset 0 makes the first page start at the first review.
     */
    public ReviewComposeFragment() {
        minKeyboardOffset = -1;
        savedEditTextHeight = -1;
        lastKeyboardOffset = -1;
        reviewOffset = 0;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        reviewController = (ReviewController)activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing adapter and its reviews are kept; a new one is made only when none exists.
        if(reviewAdapter == null) {
            reviewAdapter = new ReviewsAdapter();
        }
        business = reviewController.getBusiness();
        // Posted 750 ms after a fresh portrait creation. It sets inputReady first, so
        // updateMessage starts responding from then on; onPause and onDestroy remove it.
        showKeyboardRunnable = new Runnable() {
            public void run() {
                inputReady = true;
                editText.requestFocus();
                ((InputMethodManager)getActivity().getSystemService("input_method")).showSoftInput(editText, 0);
            }
        };
        
        minKeyboardOffset = -1;
        keyboardHandled = false;
        // Restores reviews from a previous instance and sets the offset to their count. For
        // example, 20 saved reviews make the next request start at offset 20.
        if(savedInstanceState != null) {
            java.util.ArrayList reviews = savedInstanceState.getParcelableArrayList("extra_reviews");
            if(reviews != null) {
				reviewAdapter.setReviews(reviews);
				reviewOffset = reviews.size();
			}
	}
        // Without this, onCreateOptionsMenu would not be called and the continue item would never
        // appear.
        setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getActivity() != null) {
            ((YelpActivity)getActivity()).updateOptionsMenu();
        }
        this.container = ((LinearLayout)inflater.inflate(R.layout.fragment_review_compose, container, false));
        reviewList =  (ScrollToLoadListView)this.container.findViewById(R.id.review_compose_review_list);
        messageView = (TextView)this.container.findViewById(R.id.review_compose_message);
        editText =  (EditText)this.container.findViewById(R.id.review_compose_edit_text);
        stars =  (StarsView)this.container.findViewById(R.id.review_compose_stars);
        divider = this.container.findViewById(R.id.review_compose_divider);
        noReviewsMessage = (TextView)this.container.findViewById(R.id.no_previous_review_message);
        starsDivider = this.container.findViewById(R.id.review_compose_stars_divider);
        starsWrapper = (ViewGroup) this.container.findViewById(R.id.review_compose_stars_wrapper);
        orientation = getResources().getConfiguration().orientation;
        inputReady = false;
        // Runs once reviewList exists, replaying a stored error or response from while the views
        // were gone.
        handlePendingState();
        maybeLoadReviews();
        reviewList.setAdapter(reviewAdapter);
        // Draft text is set before setupTextWatcher runs, so restoring it does not mark the draft
        // unsaved or trigger a save.
        editText.setText(reviewController.getReviewText());
        // "stars" is the tag moveStarsToActionBar puts on its container, so SMALL is used when the
        // stars already sit in the action bar, and LARGE otherwise.
        starStyle = ((YelpActivity)getActivity()).getSupportActionBar().getCustomView().getTag().equals("stars") ? StarsView.StarStyle.SMALL : StarsView.StarStyle.LARGE;
        stars.setNumStars(reviewController.getRating());
        // A rating that already exists moves the stars to the action bar: animated with zero
        // duration on fresh creation, moved directly when restoring state.
        if(reviewController.getRating() > 0) {
            starsDivider.setVisibility(View.GONE);
            int bottomPadding = getActivity().getResources().getDimensionPixelOffset(R.dimen.default_base_gap_size);
            // Top padding is the base gap plus 1 dp, replacing the space of the hidden stars
            // divider.
            starsWrapper.setPadding(0, bottomPadding + DisplayUtils.dpToPx(1), 0, 0);
            if(savedInstanceState == null) {
                animateStarsIn(0L);
            } else {
                moveStarsToActionBar();
            }
        }
        keyboardOpen = false;
        thresholds = reviewController.getReviewThresholds();
        // Sorts the controller's list in place.
        Collections.sort(thresholds);
        // 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape makes the message line a show/hide
        // toggle and skips keyboard detection. Portrait watches for the keyboard and either shows
        // it after 750 ms on fresh creation or marks input ready at once on restore.
        if(orientation == 2) {
            if(business.getReviewCount() > 0) {
                messageView.setText(getString(R.string.hide_reviews));
                messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_arrow_down, 0, 0, 0);
                ViewAnimations.fadeIn(messageView, ViewAnimations.TEXT_FADE_DURATION);
            } else {
                showFirstReviewPrompt();
            }
            setupPreviousReviewsToggle();
        } else {
            setupKeyboardDetection();
            if(savedInstanceState == null) {
                this.container.postDelayed(showKeyboardRunnable, 750L);
            } else {
                inputReady = true;
            }
        }
        // When the user picks stars, the rating goes to the controller and the stars animate up
        // into the action bar.
        stars.setOnStarsChangedListener(new Runnable() {
            public void run() {
                int rating = getTrueStars();
                reviewController.setRating(rating);
                animateStarsIn(ViewAnimations.STARS_FADE_DURATION);
                AppData.logEvent(EventIri.ReviewWriteRating, "source", "compose_page");
            }
        });
        // Attached last, after the draft text has been restored.
        setupTextWatcher();
        return (LinearLayout)this.container;
    }

    public void onResume() {
        updateVisibility();
        reviewController.hideKeyboard();
        // java.util.Timer runs this on its own background thread, first 15 s after resume and then
        // every 15 s, until onPause cancels it.
        refreshTask = new TimerTask() {
            public void run() {
                reviewController.saveDraft(false);
            }
        };
        // A business with no reviews stops the load indicator. Portrait shows noReviewsMessage as
        // the list's empty view; landscape hides both the list and the divider.
        if(business.getReviewCount() == 0) {
            reviewList.finishLoading();
            if(orientation == 1) {
                reviewList.setEmptyView(noReviewsMessage);
            } else {
                reviewList.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTask, 15000L, 15000L);
        super.onResume();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The second element of the screen size pair is used as the full height that keyboard
        // estimates are measured against.
        keyboardFullHeight = ((Integer) AppData.getInstance().getDeviceInfo().getScreenSize().second).intValue();
    }

    private void updateVisibility() {
        // With an older finished review not being edited, or a saved draft, the whole container
        // fades in. Otherwise only the editor parts fade in, plus the empty message for a portrait
        // view of a business with no reviews.
        if((reviewController.getReviewState() == ReviewState.FINISHED_NOT_RECENTLY && !reviewController.isEditingReview()) || reviewController.hasDraft()) {
            ViewAnimations.fadeIn(container, ViewAnimations.SCREEN_FADE_DURATION);
        } else {
            ViewAnimations.fadeIn(starsDivider, ViewAnimations.SCREEN_FADE_DURATION);
            ViewAnimations.fadeIn(editText, ViewAnimations.SCREEN_FADE_DURATION);
            ViewAnimations.fadeIn(divider, ViewAnimations.SCREEN_FADE_DURATION);
            ViewAnimations.fadeIn(reviewList, ViewAnimations.SCREEN_FADE_DURATION);
            if(business.getReviewCount() == 0 && orientation == 1) {
                ViewAnimations.fadeIn(noReviewsMessage, ViewAnimations.SCREEN_FADE_DURATION);
            }
        }
    }

    public void onPause() {
        // Stops the periodic saves before the final save below, which passes true instead of
        // false.
        refreshTimer.cancel();
        refreshTimer = null;
        refreshTask.cancel();
        this.container.removeCallbacks(showKeyboardRunnable);
        refreshTask = null;
        reviewController.saveDraft(true);
        super.onPause();
    }

    public void onDestroy() {
        // Cancelling and dropping the listener keeps a late response from reaching this fragment
        // after it is destroyed.
        if(reviewsTask != null) {
            reviewsTask.cancel(true);
            reviewsTask.setListener((ApiRequest.ApiRequestListener) null);
        }
        editText.removeTextChangedListener(textWatcher);
        this.container.removeCallbacks(showKeyboardRunnable);
        // Detaches the keyboard listener that attachKeyboardListeners registered on the container.
        this.container.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onDestroy();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.add_review, menu);
    }

    public void onPrepareOptionsMenu(Menu menu) {
        // getString needs an attached fragment. The click listener is set again on each prepare.
        if(isAdded()) {
            final MenuItem item = menu.findItem(R.id.add_review_next);
            item.setTitle(getString(R.string.continue_action));
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem v) {
                    reviewController.onNextClicked();
                    AppData.logEvent(EventIri.ReviewWriteNext);
                    return true;
                }
            });
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Copies the adapter's reviews into an ArrayList for the bundle; onCreate reads them back
        // under the same key.
        java.util.ArrayList reviews =  new ArrayList(reviewAdapter.getReviews());
        savedInstanceState.putParcelableArrayList("extra_reviews", reviews);
        super.onSaveInstanceState(savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The message line is hidden only while a hardware keyboard is present and exposed.
        updateMessageVisibility(newConfig);
    }

    private void setupPreviousReviewsToggle() {
        messageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A hidden list is shown with a down arrow and the hide text. A shown list is
                // hidden and then labelled; because the list is already GONE when
                // getPreviousReviewsLabel runs, that method returns a see-reviews label rather
                // than the hide text.
                if(reviewList.getVisibility() == View.GONE) {
                    AppData.logEvent(EventIri.PreviousReviews);
                    reviewList.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_arrow_down, 0, 0, 0);
                    messageView.setText(getActivity().getString(R.string.hide_reviews));
                } else {
                    reviewList.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_arrow_up, 0, 0, 0);
                    messageView.setText(getPreviousReviewsLabel());
                }
                ViewAnimations.fadeIn(messageView, ViewAnimations.TEXT_FADE_DURATION);
            }
        });
    }

    private void setupKeyboardDetection() {
        createKeyboardLayoutListener();
        attachKeyboardListeners();
    }

    private void setupTextWatcher() {
        textWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // buildMessageSpan reads editText directly, so calling this before the
                // controller's text is updated does not matter.
                updateMessage();
                String trimmed = editText.getText().toString().trim();
                int length = trimmed.length();
                reviewController.setReviewText(trimmed);
                reviewController.setDraftSaved(false);
                // Saves at once when the trimmed text becomes exactly one character, for example
                // the first typed letter. Longer edits wait for the 15 s timer.
                if(length == 1) {
                    reviewController.saveDraft(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {}



        };
        editText.addTextChangedListener(textWatcher);
    }

    private void updateMessageVisibility(Configuration config) {
        if(!isHardKeyboardConnected(config)) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    private boolean isHardKeyboardConnected(Configuration config) {
        // 2 is KEYBOARD_QWERTY and 1 is HARDKEYBOARDHIDDEN_NO, meaning a physical keyboard is
        // present and not hidden.
        return config.keyboard == 2 && config.hardKeyboardHidden == 1;
    }

    private void attachKeyboardListeners() {
        messageView.setOnClickListener(keyboardClickListener);
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    private void createKeyboardLayoutListener() {
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The height loss is positive even with no keyboard, because system bars sit
                // outside the visible frame; that is why the smallest loss is taken as the
                // baseline. For example, screen 1920 and frame 1845 give a baseline of 75; a
                // keyboard cuts the frame to 1000, which gives 920 and counts as open.
                Rect displayDimensions = new Rect();
                container.getWindowVisibleDisplayFrame(displayDimensions);
                int keyboardHeight = keyboardFullHeight - displayDimensions.height();
                // A new, smaller baseline also clears keyboardHandled, so the next open is handled
                // fresh.
                if((minKeyboardOffset == -1 || keyboardHeight < minKeyboardOffset) && keyboardHeight > 0) {
                    keyboardHandled = false;
                    minKeyboardOffset = keyboardHeight;
                }
                // A height loss above 400 pixels is treated as an open soft keyboard
                if(!keyboardHandled && keyboardHeight > 400) {
                    keyboardHandled = true;
                    keyboardOpen = true;
                    // The height is captured before resizing so it can be restored when the
                    // keyboard closes.
                    savedEditTextHeight = editText.getHeight();
                    updateMessage();
                    resizeEditText(displayDimensions);
                } else if(keyboardHeight > 400 && keyboardOpen && lastKeyboardOffset != keyboardHeight) {
                    resizeEditText(displayDimensions);
                } else if(keyboardHeight == minKeyboardOffset && keyboardOpen) {
                    keyboardOpen = false;
                    keyboardHandled = false;
                    editText.setHeight(savedEditTextHeight);
                    updateMessage();
                }
                lastKeyboardOffset = keyboardHeight;
            }


        };
    }

    private void resizeEditText(Rect displayDimensions) {
        if(getActivity() != null) {
            int actionBarHeight = ((YelpActivity)getActivity()).getSupportActionBar().c();
            // The editor fills the visible frame minus actionBarHeight and the message line. For
            // example, a frame of 1000 with 112 and 60 removed gives 828, less the stars wrapper
            // if it is showing.
            int editTextHeight = displayDimensions.height() - actionBarHeight - this.container.findViewById(R.id.review_compose_message).getHeight();
            if(starsWrapper.getVisibility() != View.GONE) {
                editTextHeight -= starsWrapper.getHeight();
            }
            // With the keyboard closed, the review area below the editor also takes space: the
            // no-reviews message when the adapter is empty, otherwise the list, plus the divider.
            if(!keyboardOpen && noReviewsMessage != null) {
                int reviewAreaHeight = reviewAdapter.isEmpty() ? noReviewsMessage.getHeight() : reviewList.getHeight();
                editTextHeight -= reviewAreaHeight + divider.getHeight();
            }
            editText.setHeight(editTextHeight);
        }
    }

    private void loadReviews(YelpBusiness business) {
        // A business with no reviews never issues a request.
        if(business.getReviewCount() > 0) {
            String encodedBizId = business.getId();
            fetchReviews(encodedBizId);
        }
    }

    public void fetchReviews(String encodedBizId) {
        // Allows only one request at a time. A new page of 10, starting at reviewOffset, begins
        // only when there is no request or the previous one has finished.
        if (reviewsTask == null || reviewsTask.getStatus() == AsyncTask.Status.FINISHED) {
            reviewsTask = new BusinessReviewsRequest(encodedBizId, reviewOffset, 10, Locale.getDefault(), this);
            reviewsTask.execute(new Void[0]);
        }
    }

    /**
     * Removes the stars and their divider from the layout and hides the wrapper. The stars are
     * rehosted in a centred vertical layout (17 is Gravity.CENTER; -1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT), tagged "stars" and installed as the action bar's custom view. The new parent
     * is returned so the caller can animate it.
     */
    private View moveStarsToActionBar() {
        ViewGroup oldParent = (ViewGroup)stars.getParent();
        if(oldParent != null) {
            oldParent.removeView(stars);
            oldParent.removeView(starsDivider);
        }
        starsWrapper.setVisibility(View.GONE);
        LinearLayout newParent = new LinearLayout(getActivity());
        newParent.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(-1, -2)));
        newParent.setGravity(17);
        newParent.setOrientation(LinearLayout.VERTICAL);
        newParent.addView(stars);
        newParent.setTag("stars");
        ActionBar actionBar = ((YelpActivity)getActivity()).getSupportActionBar();
        actionBar.c(true);
        actionBar.setCustomView(newParent);
        return  newParent;
    }

    private void animateStarsIn(long duration) {
        // Fades the stars out over the given duration, then moves them to the action bar and fades
        // them in.
        AlphaAnimation starsFadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        starsFadeOutAnimation.setDuration(duration);
        starsFadeOutAnimation.setAnimationListener(new ViewAnimations.ViewAnimationCallback() {
            public void onAnimationStart(Animation animation) {
                ((YelpActivity)getActivity()).getSupportActionBar().b(false);
            }

            public void onAnimationEnd(Animation animation) {
                Handler handler = new Handler();
                // Posted, not run inline, so that re-parenting the stars happens after the
                // animation callback returns.
                handler.post(new Runnable() {
                    public void run() {
                        AlphaAnimation starsFadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
                        starsFadeInAnimation.setDuration(ViewAnimations.STARS_FADE_DURATION);
                        moveStarsToActionBar().startAnimation(starsFadeInAnimation);
                        Rect displayDimensions = new Rect();
                        container.getWindowVisibleDisplayFrame(displayDimensions);
                        resizeEditText(displayDimensions);
                        // The wrapper no longer takes space, so its height is added to the height
                        // the editor returns to when the keyboard closes.
                        savedEditTextHeight = savedEditTextHeight + starsWrapper.getHeight();
                    }

                });
            }

        });
        stars.setStarStyle(starStyle);
        stars.setNumStars(reviewController.getRating());
        // The fade runs only while the stars are still inside the wrapper; once they sit in the
        // action bar, only their style and count are updated.
        if(starsWrapper.findViewById(R.id.review_compose_stars) != null) {
            stars.startAnimation(starsFadeOutAnimation);
        }
    }

    private String getPreviousReviewsLabel() {
        // Precedence: the hide text when landscape and the list is showing, then the prior-review
        // text for an older finished review not being edited, otherwise the see-previous-reviews
        // text.
        boolean hasReview = reviewController.getReviewState() == ReviewState.FINISHED_NOT_RECENTLY && !reviewController.isEditingReview();
        boolean isListVisible = reviewList.getVisibility() == View.VISIBLE;
        boolean isLandscape = orientation == 2;
        if(isLandscape && isListVisible) {
            return getString(R.string.hide_reviews);
        }
        if(hasReview) {
            return getString(R.string.see_your_prior_review);
        }
        return getString(R.string.see_previous_reviews);
    }

    private Spanned buildMessageSpan() {
        String review = editText.getText().toString();
        // Uses the untrimmed length. For example, a length of 120 checked against minimums of 200
        // and then 50 selects the 50 entry; below every minimum, the previous-reviews label is
        // used.
        int reviewLength = review.length();
        ReviewThreshold target = null;
        Iterator<ReviewThreshold> iterator = thresholds.iterator();
        do {
            if(!iterator.hasNext()) {
                break;
            }
            ReviewThreshold threshold = iterator.next();
            if(reviewLength >= threshold.getMinLength()) {
                target = threshold;
                break;
            }
        } while(true);
        if(target == null) {
            return new SpannedString(getPreviousReviewsLabel());
        } else {
            // The threshold message is parsed as HTML and coloured with the threshold's RGB
            // values.
            Spanned messageSpan = Html.fromHtml(target.getMessage());
            int rgbValue = Color.rgb(target.getRed(), target.getGreen(), target.getBlue());
            return StringUtils.colorize(messageSpan, rgbValue);
        }
    }

    private void updateMessage() {
        if (inputReady) {
            if (keyboardOpen) {
                // While a request is running the message is not changed; handleReviews calls
                // updateMessage again once a page arrives.
                if (reviewsTask == null || reviewsTask.isCompleted()) {
                    Spanned messageSpan = buildMessageSpan();
                    setMessage(messageSpan);
                }
            } else {
                updateMessageWithoutInput();
            }
        }
    }

    private void setMessage(Spanned messageSpan) {
        if (isAdded()) {
            // True when there is no request or it has completed. Together with an empty adapter it
            // removes the arrow and the tap action, since there are no reviews to show.
            final boolean loadingReviews = reviewsTask == null || reviewsTask.isCompleted();

            // Works only when the text would change, which avoids restarting the fade on every
            // keystroke.
            if (TextUtils.isEmpty(messageView.getText()) || !messageView.getText().toString().equals(messageSpan.toString())) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(reviewAdapter.isEmpty() && loadingReviews ? 0 : R.drawable.review_arrow_down, 0, 0, 0);
                messageView.setOnClickListener(reviewAdapter.isEmpty() && loadingReviews ? null : keyboardClickListener);
                // The previous-reviews label with no loaded reviews clears the line. It is blanked
                // and hidden at once if it is already animating or shows the keyboard prompt or
                // this same label; otherwise it fades out and is cleared at the end.
                if (getString(R.string.see_previous_reviews).equals(messageSpan.toString()) && reviewAdapter.isEmpty() && messageView.getVisibility() == View.VISIBLE) {
                    AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
                    fadeAnimation.setDuration(ViewAnimations.TEXT_FADE_DURATION);
                    fadeAnimation.setAnimationListener(new ViewAnimations.ViewAnimationCallback() {
                        public void onAnimationEnd(Animation animation) {
                            messageView.setText("");
                        }
                    });
                    if (messageView.getAnimation() != null || messageView.getText().toString().equals(getString(R.string.show_keyboard)) || messageView.getText().toString().equals(getString(R.string.see_previous_reviews))) {
                        messageView.setText("");
                        messageView.setVisibility(View.INVISIBLE);
                    } else {
                        messageView.startAnimation(fadeAnimation);
                    }
                } else if (messageView.getVisibility() == View.VISIBLE || (messageView.getVisibility() == View.INVISIBLE && (!reviewAdapter.isEmpty() || !getString(R.string.see_previous_reviews).equals(messageSpan.toString())))) {
                    messageView.setText(messageSpan);
                    ViewAnimations.fadeIn(messageView, ViewAnimations.TEXT_FADE_DURATION);
                }
            }
        }
    }

    private void updateMessageWithoutInput() {
        if (isAdded()) {
            // Portrait invites a tap to open the keyboard. Landscape shows the threshold message,
            // or the first-review prompt when the business has no reviews.
            if (orientation == 1) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_arrow_up, 0, 0, 0);
                messageView.setOnClickListener(keyboardClickListener);
                messageView.setText(getText(R.string.show_keyboard));
                ViewAnimations.fadeIn(messageView, ViewAnimations.TEXT_FADE_DURATION);
            } else {
                Spanned messageSpan = buildMessageSpan();

                if (business.getReviewCount() > 0) {
                    if (TextUtils.isEmpty(messageView.getText()) || !messageView.getText().toString().equals(messageSpan.toString())) {
                        messageView.setText(buildMessageSpan());
                        ViewAnimations.fadeIn(messageView, ViewAnimations.TEXT_FADE_DURATION);
                    }
                } else {
                    showFirstReviewPrompt();
                }
            }
        }
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException ex) {
        // Stored in every case; when the list is not built yet, handlePendingState shows it later.
        lastError = ex;

        if ((request instanceof BusinessReviewsRequest) && (reviewList != null)) {
            showError();
        }
    }

    private void showError() {
        reviewList.finishLoading();

        // The error panel replaces only an empty list; reviews already loaded stay visible.
        if (reviewAdapter.getCount() == 0) {
            PanelError errorPanel = getErrorPanel();
            errorPanel.setErrorType(ErrorType.getTypeFromException(lastError));
            errorPanel.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_extra_light_interface));
            reviewList.setEmptyView(errorPanel);
        }
    }

    public PanelError getErrorPanel() {
        // Created on first use, added to the container with weight 1 and left GONE; the list's
        // empty-view handling decides when it appears.
        if (errorPanel == null) {
            errorPanel = new PanelError(getActivity());
            container.addView(errorPanel);
            errorPanel.setListener(this);
            errorPanel.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
            errorPanel.setVisibility(View.GONE);
        }

        return errorPanel;
    }

    @Override
    public void onRetry() {
        // Clears the stored error and response and removes the error panel, then registers
        // load-more again and fetches from the current offset.
        lastError = null;
        pendingResponse = null;
        reviewList.setEmptyView(null);
        errorPanel.setVisibility(View.GONE);
        maybeLoadReviews();
        loadReviews(business);
    }

    @Override
    public void onResponse(ApiRequest<?, ?, ?> request, BusinessReviewsRequest.Response response) {
        // Before the views exist, the response is held for handlePendingState.
        if (reviewList != null) {
            handleReviews(response);
        } else {
            pendingResponse = response;
        }
    }

    private void handleReviews(BusinessReviewsRequest.Response response)   {
        reviewList.setEmptyView(noReviewsMessage);
        // An empty page ends loading. The first page replaces the adapter's contents; later pages
        // are appended and the list is refreshed.
        if (response.reviews.size() == 0) {
            reviewList.finishLoading();
        } else if (reviewAdapter.isEmpty()) {
            reviewAdapter.setReviews(response.reviews);
        } else if (response.reviews.size() > 0) {
            reviewAdapter.getReviews().addAll(response.reviews);
            reviewAdapter.notifyDataSetChanged();
        }

        if (keyboardOpen) {
            updateMessage();
        }

        // Advances by the page size on each response, for example from 0 to 10 after the first
        // page.
        reviewOffset += 10;
    }

    private void showFirstReviewPrompt() {
        // Used when the business has no reviews: the list is hidden and the message line gets no
        // arrow and no tap action.
        reviewList.setVisibility(View.GONE);
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        messageView.setText(getString(R.string.first_to_leave_a_review));
        messageView.setOnClickListener(null);
        ViewAnimations.fadeIn(messageView, ViewAnimations.TEXT_FADE_DURATION);
    }

    private void handlePendingState() {
        // A stored error takes priority over a stored response, and each is handled once.
        if (lastError != null) {
            showError();
            lastError = null;
        } else if (pendingResponse != null) {
            handleReviews(pendingResponse);
            pendingResponse = null;
        }
    }

    private void maybeLoadReviews() {
        // Registers load-more only when the list can load more and the loaded count differs from
        // the business total. For example, with 25 reviews and 20 loaded it registers; with all 25
        // loaded it does not.
        if (reviewList.canLoadMore() && (business.getReviewCount() != reviewAdapter.getCount())) {
            PanelLoading progressPanel = new PanelLoading(getActivity());
            progressPanel.startLoading();
            reviewList.setOnLoadMore(new Runnable() {
                public void run() {
                    if (business.getReviewCount() > 0)   {
                        loadReviews(business);
                    }
                }
            }, progressPanel);
        }
    }
}
