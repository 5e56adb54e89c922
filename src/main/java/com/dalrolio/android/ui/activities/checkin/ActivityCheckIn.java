/*
 * Runs the check-in screen as the view side of a presenter: onCreate builds the presenter from the
 * launching intent's config, finds the views and wires listeners that pass comment edits, taps and
 * checkbox changes to it. The presenter then drives the screen back through the CheckInView
 * methods here, which update views, open other screens or finish. Results from screens opened with
 * startActivityForResult come back through onActivityResult, keyed by numeric request codes, and
 * are handed to the presenter. After a post succeeds, the result intent is set, the check-in is
 * cached and recorded, and the activity finishes.
 */
package com.dalrolio.android.ui.activities.checkin;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.model.app.CheckInConfig;
import com.dalrolio.android.model.app.CheckInResponse;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.styleguide.widgets.tooltip.TooltipListener;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.addphoto.ActivityAddBusinessPhoto;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.camera.ActivityPreviewPhoto;
import com.dalrolio.android.ui.activities.friendcheckins.tagfriends.TagFriendsIntents;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.ui.dialogs.CheckInOfferDialog;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.util.CommentCounterWatcher;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.widgets.ClippedCamera;
import com.dalrolio.android.ui.widgets.ClippingFrameLayout;
import com.dalrolio.android.util.ShareTypeUtils;
import com.dalrolio.android.util.ShareUtils;
import com.dalrolio.android.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityCheckIn extends YelpActivity implements CheckInContract.CheckInView,
        CheckInOfferDialog.DismissListener {
    /**
     * Created in onCreate before any listener is attached; every listener and callback below calls
     * it directly.
     */
    private CheckInContract.CheckInPresenter presenter;

    /**
     * Built in onCreate with the Twitter comment length as its limit; updateCharacterCounter reads
     * that limit back through getMaxLength.
     */
    private CommentCounterWatcher commentCounterWatcher;
    private CompoundButton pushCheckBox;
    private CompoundButton facebookCheckBox;
    private CompoundButton twitterCheckBox;
    private EditText commentBox;
    private TextView characterCounter;
    private TextView taggedFriendsText;
    private TextView numberOfTaggedFriends;
    private Button checkInButton;
    private Button tagFriendsButton;
    private View momentEntryPoint;
    private View momentEmpty;
    private View removeMomentButton;
    private ImageView momentPopulated;
    private View dividerFirst;
    private View legalText;
    private ClippedCamera liveCamera;
    private TextView liveCameraText;

    private View liveCameraFrame;
    private View blackTint;
    private LinearLayout offerLayout;
    private View offerDivider;

    /**
     * Consumes only an Enter key that arrives with IME_NULL, hiding the keyboard; any other action
     * returns false so the widget handles it normally.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_NULL && KeyboardUtils.isEnterKey(event)) {
                KeyboardUtils.hideKeyboard(view);
                handled = true;
            }
            return handled;
        }
    };

    /**
     * The length limit only matters while Twitter is selected, so toggling this box re-checks the
     * counter's visibility before saving the new share preference.
     */
    private CompoundButton.OnCheckedChangeListener twitterCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            updateCharacterCounter();
            ShareUtils.setSharePreference(ActivityCheckIn.this, ShareType.TWITTER, b);
        }
    };

    /**
     * Each share checkbox saves its new state as the share preference for its network, so the
     * choice carries over to later screens.
     */
    private CompoundButton.OnCheckedChangeListener facebookCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            ShareUtils.setSharePreference(ActivityCheckIn.this, ShareType.FACEBOOK, b);
        }
    };

    private CompoundButton.OnCheckedChangeListener yelpCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            ShareUtils.setSharePreference(ActivityCheckIn.this, ShareType.YELP, b);
        }
    };

    /**
     * Blocks a comment that is too long for Twitter (judged by the presenter from the checkbox and
     * the integer resource) with an alert; otherwise it goes on to the share step. The menu
     * check-in item calls this same listener.
     */
    private View.OnClickListener checkInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter.isCommentTooLong(twitterCheckBox.isChecked(), getResources()
                    .getInteger(R.integer.comment_to_twitter_length))) {
                String title = getString(R.string.comment_too_long);
                String message = getString(R.string.comment_too_long_for_twitter);
                AlertDialogFragment
                        .newInstance(title, message)
                        .show(getSupportFragmentManager(), null);
            } else {
                shareToSelectedNetworks();
            }
        }
    };

    private View.OnClickListener tagFriendsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            presenter.onTagFriendsClicked();
        }
    };

    private View.OnClickListener taggedCountClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            presenter.onTaggedFriendsCountClicked();
        }
    };

    private View.OnClickListener momentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            presenter.onMomentClicked();
        }
    };

    private View.OnClickListener removeMomentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.onRemoveMomentClicked();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below.
        setContentView(R.layout.activity_check_in);

        CheckInConfig config = CheckInIntents.getCheckInConfig(this.getIntent());
        // show_offer defaults to false when the launching intent lacks it, and it overrides the
        // flag read into the config.
        config.setShowOffer(getIntent().getBooleanExtra("show_offer", false));
        presenter = AppData.instance().getPresenterFactory().createCheckInPresenter(this, config, getIntent());
        setPresenter(presenter);

        // All views are looked up before listeners are attached, since each listener below
        // dereferences these fields.
        pushCheckBox = (CompoundButton) findViewById(R.id.share_push_checkbox_in_page);
        facebookCheckBox = (CompoundButton) findViewById(R.id.share_facebook_checkbox_in_page);
        twitterCheckBox = (CompoundButton) findViewById(R.id.share_twitter_checkbox_in_page);
        commentBox = (EditText) findViewById(R.id.add_comment_textbox_in_page);
        characterCounter = (TextView) findViewById(R.id.character_counter_in_page);
        checkInButton = (Button) findViewById(R.id.check_in_button_in_page);
        tagFriendsButton = (Button) findViewById(R.id.tag_friends_button);
        taggedFriendsText = (TextView) findViewById(R.id.tagged_friends);
        numberOfTaggedFriends = (TextView) findViewById(R.id.number_of_tagged_friends);
        dividerFirst = findViewById(R.id.divider_first);
        legalText = findViewById(R.id.legal_text);
        offerDivider = findViewById(R.id.offer_divider);
        offerLayout = (LinearLayout) findViewById(R.id.offer_layout);

        commentCounterWatcher = new CommentCounterWatcher(characterCounter,
                                                          getResources().getInteger(R.integer.comment_to_twitter_length),
                                                          0,
                                                          20,
                                                          R.color.black_regular_interface,
                                                          R.color.red_dark_interface) {

            // The superclass call updates the counter text first; the presenter then gets the new
            // text, and the counter's visibility is checked last.
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                presenter.onCommentChanged(text);
                updateCharacterCounter();
            }
        };

        commentBox.setOnEditorActionListener(editorActionListener);
        commentBox.addTextChangedListener(commentCounterWatcher);
        twitterCheckBox.setOnCheckedChangeListener(twitterCheckListener);
        facebookCheckBox.setOnCheckedChangeListener(facebookCheckListener);
        pushCheckBox.setOnCheckedChangeListener(yelpCheckListener);
        checkInButton.setOnClickListener(checkInClickListener);

        // The tag-friends button and its divider are always made visible here, whatever the layout
        // declares.
        tagFriendsButton.setVisibility(View.VISIBLE);
        dividerFirst.setVisibility(View.VISIBLE);
        tagFriendsButton.setOnClickListener(tagFriendsClickListener);
        numberOfTaggedFriends.setOnClickListener(taggedCountClickListener);

        momentEntryPoint = findViewById(R.id.moment_entry_point);
        momentEntryPoint.setOnClickListener(momentClickListener);
        removeMomentButton = findViewById(R.id.remove_moment);
        removeMomentButton.setOnClickListener(removeMomentClickListener);
        momentEmpty = findViewById(R.id.moment_empty);
        momentPopulated = (ImageView) findViewById(R.id.moment_populated);

        liveCamera = (ClippedCamera) findViewById(R.id.live_camera);
        // The preview uses the back camera; it stays hidden until showLiveCamera is called.
        liveCamera.setFrontCamera(false);
        liveCameraText = (TextView) findViewById(R.id.live_camera_text);
        // Text color is applied through ToastUtils with the white interface color.
        ToastUtils.applyTextColor(liveCameraText, ContextCompat.getColor(this, R.color.white_interface), 1);
        liveCameraFrame = findViewById(R.id.live_camera_frame);
        blackTint = findViewById(R.id.black_tint);

        // Focus starts in the comment box.
        commentBox.requestFocus();

        // Shown only when the preference says so; the tooltip points at the photo entry point.
        if (AppData.instance().getPreferences().shouldShowCheckInPhotoTooltip()) {
            YelpTooltip
                    .with(this)
                    .anchor(momentEntryPoint)
                    .text(getString(R.string.photo_to_go_along_check_in))
                    .location(YelpTooltip.TooltipLocation.RIGHT)
                    .show(new TooltipListener());
        }
        // Checkbox listeners are already attached at this point, so any checked state this setup
        // changes also goes through them, saving preferences and re-checking the counter.
        ShareUtils.setupShareButtons(this, getAppData().getLoginManager().getCurrentUserId(), false, pushCheckBox, facebookCheckBox, twitterCheckBox);
        // Started last, after every view and listener exists, because the presenter may call back
        // into the view at once.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (liveCamera != null) {
            // releaseCamera is called on both pause and destroy, guarded against a null camera view.
            liveCamera.releaseCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // Released again on destroy, with the same null guard as in onPause.
        super.onDestroy();
        if (liveCamera != null) {
            liveCamera.releaseCamera();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.check_in, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        boolean handled;

        int itemId = item.getItemId();
        if (itemId == R.id.check_in_menu_button) {
            // Reuses the button's click listener, so the menu item gets the same length check and
            // share flow.
            checkInClickListener.onClick(checkInButton);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void setComment(String comment, int position) {
        // setText fires the attached text watcher, so the presenter's onCommentChanged sees this
        // text too; position must lie within the new text or setSelection throws.
        commentBox.setText(comment);
        commentBox.setSelection(position);
    }

    @Override
    public void shareCheckIn(ShareObjectType objectType, String objectId, List<ShareType> shareTypes, boolean isPhotoPosted) {
        // The sharing work runs in ShareService; this call only builds and starts its intent.
        startService(ShareService.createIntent(this, objectType, objectId, shareTypes, isPhotoPosted));
    }

    @Override
    public void showLiveCamera() {
        // Frame shape and layout are set before reopenCamera, and taps on the preview go to the
        // same handler as the photo entry point.
        liveCamera.setVisibility(View.VISIBLE);
        liveCameraText.setVisibility(View.VISIBLE);
        blackTint.setVisibility(View.VISIBLE);
        liveCamera.setFrameShape(ClippingFrameLayout.FrameShape.ROUNDED_SQUARE);
        liveCamera.initLayout(false);
        liveCamera.setOnClickListener(momentClickListener);
        liveCamera.reopenCamera();
        // The opening animation runs on the frame, not on the camera view itself.
        Animation shatterAnimation = AnimationUtils.loadAnimation(this, R.anim.shutter_open_from_center);
        liveCameraFrame.startAnimation(shatterAnimation);
    }

    @Override
    public void hideLiveCamera() {
        // INVISIBLE keeps the views' space in the layout; the camera is not released here, only in
        // onPause and onDestroy.
        liveCamera.setVisibility(View.INVISIBLE);
        liveCameraText.setVisibility(View.INVISIBLE);
        blackTint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showToast(int resId, String message) {
        // The string resource is formatted with message as its one argument.
        ToastUtils.showToast(getString(resId, message), Toast.LENGTH_SHORT);
    }

    @Override
    public void showCheckInOffer(Offer offer, String businessId) {
        // Closing the dialog calls onCheckInOfferDismissed, which reports back to the presenter.
        CheckInOfferDialog.show(this, offer, businessId);
    }

    @Override
    public void onCheckInOfferDismissed() {
        // Same presenter call as a RESULT_OK under request code 1078.
        presenter.onCheckInOfferResult();
    }

    @Override
    public void showApiError(String title, ApiException e, int resId) {
        // The message comes from the exception, resolved against this context; the third string is
        // taken from resId.
        AlertDialogFragment
                .newInstance(title, e.getMessage(this), getString(resId))
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public boolean hasCameraPermission() {
        return PermissionUtils.hasPermission(this, PermissionGroup.CAMERA);
    }

    @Override
    public void showProvidersRequired(boolean showAll, int requiredProviders) {
        // Passes null as the first argument and forwards the two flags unchanged.
        onProvidersRequired(null, showAll, requiredProviders);
    }

    @Override
    public void showYelpError(YelpException e) {
        populateError(e);
    }

    @Override
    public void showTaggedFriends(int formatId, String name1, String name2) {
        taggedFriendsText.setVisibility(View.VISIBLE);
        // formatId is formatted with the two names, for example the format for two tagged friends.
        taggedFriendsText.setText(StringUtils.format(this, formatId, new Object[]{name1, name2}));
    }

    @Override
    public void showTaggedFriendsCount(int quantity, String name) {
        taggedFriendsText.setVisibility(View.VISIBLE);
        // Picks the plural form by quantity, for example quantity 3 with one name; name is the
        // only format argument.
        taggedFriendsText.setText(StringUtils.formatPlural(this, R.plurals.tagging_friends_with_number, quantity, new String[]{name}));
    }

    @Override
    public void showNumberOfTaggedFriends(String count) {
        numberOfTaggedFriends.setVisibility(View.VISIBLE);
        numberOfTaggedFriends.setText(count);
    }

    @Override
    public void hideTaggedFriends() {
        // GONE removes both views from the layout, unlike the INVISIBLE used for the camera.
        numberOfTaggedFriends.setVisibility(View.GONE);
        taggedFriendsText.setVisibility(View.GONE);
    }

    @Override
    public void setTagFriendsIconActive(boolean active) {
        // Inactive draws the icon untinted; active wraps it and tints a mutated copy so the blue
        // tint does not reach other users of the same drawable.
        Drawable drawable = getResources().getDrawable(R.drawable.add_friend_24x24);
        if (active) {
            drawable = DrawableUtils.wrap(drawable);
            DrawableUtils.setTint(drawable.mutate(), getResources().getColor(R.color.blue_regular_interface));
        }
        // The icon goes on the start side of the button.
        tagFriendsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void openTagFriends(ArrayList<String> taggedFriendIds) {
        // Request code 1080 routes the picked ids back to presenter.onFriendsTagged in
        // onActivityResult.
        startActivityForResult(TagFriendsIntents.createIntent(this, taggedFriendIds), 1080);
    }

    @Override
    public void openUserProfile(User user) {
        startActivity(ProfileIntents.createIntent(user.getId()));
    }

    @Override
    public void openTaggedFriendsList(ArrayList<User> taggedFriends) {
        startActivity(ActivityTaggedFriendsList.createIntent(this, taggedFriends));
    }

    @Override
    public void openAddBusinessPhoto(YelpBusiness business) {
        Intent addPhotoIntent = ActivityAddBusinessPhoto.createIntent(business.getId(), true, true);
        // Request code 1058 sends the path, caption, tags and rotation back to
        // presenter.onPhotoAdded.
        startActivityForResult(addPhotoIntent, 1058);
    }

    @Override
    public void showPhoto(String photoPath) {
        // A null path resets to the empty placeholder and hides the remove button and legal text;
        // a non-null path loads the image and shows both.
        if (photoPath == null) {
            momentPopulated.setVisibility(View.GONE);
            momentEmpty.setVisibility(View.VISIBLE);
            removeMomentButton.setVisibility(View.GONE);
            legalText.setVisibility(View.GONE);
        } else {
            ImageLoader.with(this).load(photoPath).into(momentPopulated);
            momentPopulated.setVisibility(View.VISIBLE);
            momentEmpty.setVisibility(View.GONE);
            removeMomentButton.setVisibility(View.VISIBLE);
            legalText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openPhotoPreview(String photoPath) {
        Intent intent = ActivityPreviewPhoto.createIntent(this, new File(photoPath), false,
                getString(R.string.remove_photo),
                getString(R.string.use_this_photo), false);
        // Under request code 1059, RESULT_OK keeps the photo while RESULT_CANCELED removes it
        // through onRemoveMomentClicked.
        startActivityForResult(intent, 1059);
    }

    @Override
    public void showGenericError() {
        // Retry clears the error panel before asking the presenter to retry; the white background
        // is set after the panel is populated.
        populateError(ErrorType.GENERIC_ERROR, new ErrorPanel.ErrorPanelListener() {

            @Override
            public void onRetry() {
                clearError();
                presenter.retry();
            }
        });
        getErrorPanel().setBackgroundResource(R.color.white_interface);
    }

    private void updateCharacterCounter() {
        // Visible only while the presenter judges the comment too long for the watcher's limit
        // with the current Twitter checkbox state; otherwise GONE.
        if (presenter.isCommentTooLong(twitterCheckBox.isChecked(), commentCounterWatcher.getMaxLength())) {
            characterCounter.setVisibility(View.VISIBLE);
        } else {
            characterCounter.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are dispatched by request code; the one other case handled is a
        // cancelled photo preview.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // tag friends
                case 1080:
                    presenter.onFriendsTagged(CheckInIntents.getTaggedFriendIds(intent));
                    break;
                // add business photo
                case 1058:
                    presenter.onPhotoAdded(CheckInIntents.getPhotoPath(intent),
                            CheckInIntents.getPhotoCaption(intent),
                            CheckInIntents.getPhotoTags(intent),
                            CheckInIntents.getPhotoRotation(intent));
                    break;
                // photo preview
                case 1059:
                    // Accepting the preview needs no action; the photo stays as shown.
                    break;
                case 1078:
                    presenter.onCheckInOfferResult();
                    break;
                case 1042:
                    // Runs the share step again with the checkboxes' current selection.
                    shareToSelectedNetworks();
                    break;
                // retry failed shares
                case 1009:
                    // The retry_shares extra holds ShareType ordinals, mapped back to ShareType
                    // values before being passed to the presenter.
                    presenter.share((List) new ArrayList(ShareTypeUtils.fromOrdinals(
                            intent.getIntArrayExtra("retry_shares"),
                            ShareType.values())));
                    break;
                default:
                    // Any RESULT_OK with a request code not listed here throws, so a new
                    // startActivityForResult call needs its own case.
                    throw new IllegalStateException("Wrong request code on activity result.");
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 1059) {
            presenter.onRemoveMomentClicked();
        }
    }

    private void shareToSelectedNetworks() {
        String uid = AppData.instance().getLoginManager().getCurrentUserId();
        // When requestMissingProviders returns true, sharing does not happen here; a later
        // RESULT_OK with request code 1042 calls this method again.
        if (!ShareUtils.requestMissingProviders(this, uid, ShareUtils.getSelectedShareTypes(pushCheckBox, facebookCheckBox, twitterCheckBox))) {
            presenter.share((List) ShareUtils.getSelectedShareTypes(pushCheckBox, facebookCheckBox, twitterCheckBox));
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.CheckIn;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri parameters) {
        // Ignores the argument and returns the presenter's parameters.
        return presenter.getIriParams();
    }

    @Override
    public void finishWithCancel(String businessId) {
        // The cancel result carries the business id back to the caller.
        setResult(RESULT_CANCELED, CheckInIntents.createCanceledResult(businessId));
        finish();
    }

    @Override
    public void onCheckInPosted(String businessId, String photoPath, CheckInResponse response) {
        // The result intent is set before the business page is opened and before finish.
        Intent personalCheck = CheckInIntents.createPostedResult(response);

        setResult(RESULT_OK, personalCheck);

        if (CheckInIntents.shouldOpenBusinessPage(getIntent())) {
            // Passed as a count flag: a null photoPath gives 0, any path gives 1.
            int hasPhoto = photoPath == null ? 0 : 1;
            Intent viewBizPage = BusinessIntentFactory.createIntent(this, businessId, response.getCheckIn().getId(), hasPhoto);
            startActivity(viewBizPage);
        }

        // Stored in the data cache under the response's check-in.
        AppData.instance().getDataCache().putCheckIn(response.getCheckIn());

        // The same count rule appears in the result extra: 1 when a photo path exists, 0 when it
        // is null.
        personalCheck.putExtra("check_in_id", response.getCheckIn().getId());
        personalCheck.putExtra("posted_media_count", photoPath != null ? 1 : 0);

        // History is recorded before the activity finishes.
        logCheckIn(businessId);
        finish();
    }

    private void logCheckIn(String businessId) {
        // One timestamp is shared by both records, so the user and business entries carry the same
        // time; the user is keyed by account id here.
        Long timeSent = System.currentTimeMillis();
        String me = AppData.instance().getLoginManager().getAccountId();
        DataRepository checkInHistory = AppData.instance().getDataRepository();
        checkInHistory.recordUserCheckIn(timeSent, me);
        checkInHistory.recordBusinessCheckIn(timeSent, businessId);
    }

    @Override
    public void showOffer(Offer offer) {
        // A null offer changes nothing; each non-null call adds another alert box, so repeated
        // calls stack boxes in the layout.
        if(offer != null) {
            MessageAlertBox checkInOfferText = new MessageAlertBox(this, null, R.style.MessageAlertBox_Blue);
            checkInOfferText.setTitle(offer.getTitle());
            checkInOfferText.setSubtitle(getString(R.string.check_in_here));
            checkInOfferText.setIcon(R.drawable.check_in_24x24);
            offerLayout.addView(checkInOfferText);
            offerLayout.setVisibility(View.VISIBLE);
            offerDivider.setVisibility(View.VISIBLE);
        }
    }
}
