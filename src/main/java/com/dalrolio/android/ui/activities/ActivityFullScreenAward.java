/*
 * Shows a full-screen award built from intent extras and, when launched for sharing, lets the user
 * pick networks to share it to before closing. The static factory methods build the launching
 * intent. onCreate reads the extras, fills the views and logs a view event. The done button either
 * just finishes, or saves the toggle choices, logs share events and starts the share service,
 * either at once or after an authorization screen reports back through onActivityResult. The
 * sharing fields are shared by the click listener, onActivityResult and the saved instance state,
 * so a pending share can resume after the activity is recreated.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.AppPreferences;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.R;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.AwardType;
import com.dalrolio.android.util.ShareUtils;
import com.dalrolio.android.ui.util.ViewEffects;
import com.dalrolio.android.ui.util.BundleUtils;
import com.dalrolio.android.util.ActivityStateSaver;

import java.util.Iterator;
import java.util.List;

public class ActivityFullScreenAward extends YelpActivity {
    /**
     * True only when the intent carries share_award, as createShareIntent sets it; it decides
     * whether the toggles are shown, which path the done button takes and which fields are saved.
     */
    private boolean shareAward;
    /**
     * Filled by the done button from the toggles and read later by startShareService, possibly
     * after authorization and recreation, which is why it is saved and restored.
     */
    private List<ShareType> shareTypes;
    private AwardType awardType;
    private String shareId;
    private ShareObjectType shareObjectType;

    /**
     * Without sharing, or with no network selected, the button only closes the screen; otherwise
     * the toggle states are stored as preferences so onCreate can preset them next time.
     */
    private final View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (!ActivityFullScreenAward.this.shareAward) {
                ActivityFullScreenAward.this.finish();
                return;
            }
            ToggleButton primaryToggle = (ToggleButton) ActivityFullScreenAward.this.findViewById(R.id.primaryShareToggle);
            ToggleButton secondaryToggle = (ToggleButton) ActivityFullScreenAward.this.findViewById(R.id.secondaryShareToggle);
            AppPreferences preferences = AppData.instance().getPreferences();
            preferences.setPrimaryShareChecked(primaryToggle.isChecked());
            preferences.setSecondaryShareChecked(secondaryToggle.isChecked());
            ActivityFullScreenAward.this.shareTypes = ShareUtils.getSelectedShareTypes(null, primaryToggle, secondaryToggle, null);
            if (!ActivityFullScreenAward.this.shareTypes.isEmpty()) {
                Iterator<ShareType> it = ActivityFullScreenAward.this.shareTypes.iterator();
                while (it.hasNext()) {
                    final ShareType next = it.next();
                    // YELP is left out of the share analytics only; it stays in shareTypes and
                    // still reaches the authorization check and the share service.
                    if (next != ShareType.YELP) {
                        ArrayMap<String, Object> map = new ArrayMap<>();
                        map.put("award_type", ActivityFullScreenAward.this.awardType.awardCategory.toString());
                        map.put("award_title", ActivityFullScreenAward.this.awardType.toString());
                        map.put("social_network", next.toString());
                        AppData.trackIri(EventIri.AwardShare, map);
                    }
                }
                // When an authorization screen is shown first, sharing continues in onActivityResult.
                if (!ShareUtils.launchShareAuthorizationIfNeeded(ActivityFullScreenAward.this, AppData.instance().getLoginManager().getCurrentUser(), ActivityFullScreenAward.this.shareTypes, ActivityFullScreenAward.this.shareObjectType)) {
                    ActivityFullScreenAward.this.startShareService();
                    return;
                }
                // Returning without finishing keeps this activity alive so it can receive the
                // authorization result.
                return;
            }
            // Reached only when sharing is on but the selection came back empty.
            ActivityFullScreenAward.this.finish();
        }
    };

    /**
     * NEW_TASK lets this start from a non-activity context, and EXCLUDE_FROM_RECENTS keeps the
     * award out of the recents list; the current user must exist because the name is read here for
     * the subtitle.
     */
    public static Intent createIntent(Context context, AwardType awardType, String location) {
        Intent intent = new Intent(context, ActivityFullScreenAward.class).putExtra("award_type", awardType).putExtra("award_location", location);
        intent.putExtra("user_name", AppData.instance().getLoginManager().getCurrentUser().getName());
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }

    /**
     * Adds the share extras on top of createIntent; shareId and shareObjectType are handed to
     * ShareService unchanged.
     */
    public static Intent createShareIntent(Context context, AwardType awardType, String location, String shareId, ShareObjectType shareObjectType) {
        return createIntent(context, awardType, location).putExtra("share_award", true).putExtra("share_id", shareId).putExtra("share_object_type", shareObjectType);
    }

    /**
     * Maps rank and the current user's isMale() to an award; e.g. TOP_HOOD_USER with isMale()
     * false yields Baroness, and any other rank falls to the Regular pair.
     */
    public static Intent createRankIntent(Context context, RankTitle.Rank rank, String location) {
        AwardType awardType;
        boolean isMale = AppData.instance().getLoginManager().getCurrentUser().isMale();
        if (rank == RankTitle.Rank.TOP_CITY_USER) {
            awardType = isMale ? AwardType.King : AwardType.Queen;
        } else if (rank == RankTitle.Rank.TOP_HOOD_USER) {
            awardType = isMale ? AwardType.Baron : AwardType.Baroness;
        } else if (rank == RankTitle.Rank.TOP_USER) {
            awardType = isMale ? AwardType.Duke : AwardType.Duchess;
        } else {
            awardType = isMale ? AwardType.RegularMale : AwardType.RegularFemale;
        }
        return createIntent(context, awardType, location);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.full_screen_award);
        Intent intent = getIntent();
        // Defaults to false, so intents from createIntent or createRankIntent hide the share
        // options.
        this.shareAward = intent.getBooleanExtra("share_award", false);
        if (this.shareAward) {
            this.shareId = intent.getStringExtra("share_id");
            this.shareObjectType = (ShareObjectType) intent.getSerializableExtra("share_object_type");
            AppPreferences preferences = AppData.instance().getPreferences();
            ((ToggleButton) findViewById(R.id.primaryShareToggle)).setChecked(preferences.isPrimaryShareChecked());
            ((ToggleButton) findViewById(R.id.secondaryShareToggle)).setChecked(preferences.isSecondaryShareChecked());
            ViewEffects.INSTANCE.apply(findViewById(R.id.primaryShareToggle));
        } else {
            findViewById(R.id.shareOptions).setVisibility(View.GONE);
        }
        // Every following line dereferences awardType, so the award_type extra is required.
        this.awardType = getAwardType();
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("award_type", this.awardType.awardCategory.toString());
        map.put("award_title", this.awardType.toString());
        AppData.trackIri(ViewIri.Award, map);
        ((ImageView) findViewById(R.id.awardIcon)).setImageResource(this.awardType.iconId);
        findViewById(R.id.starBurst).setAlpha(this.awardType.starBurstAlpha);
        // One color is shared by the title, body and subtitle text.
        int color = getResources().getColor(this.awardType.textColorId);
        String stringExtra = intent.getStringExtra("award_location");
        TextView textView = (TextView) findViewById(R.id.awardTitle);
        // The location string is the only format argument for both the title and the body text.
        textView.setText(String.format(getString(this.awardType.titleId), new Object[]{stringExtra}));
        textView.setTextColor(color);
        TextView textView2 = (TextView) findViewById(R.id.awardBody);
        textView2.setText(String.format(this.awardType.getBodyText(getResources()), new Object[]{stringExtra}));
        textView2.setTextColor(color);
        // A zero id means the award has no subtitle; otherwise the subtitle uses the user name
        // captured when the intent was built.
        if (this.awardType.subTitleId == 0) {
            findViewById(R.id.awardSubtitle).setVisibility(View.GONE);
        } else {
            TextView textView3 = (TextView) findViewById(R.id.awardSubtitle);
            textView3.setText(getString(this.awardType.subTitleId, new Object[]{intent.getStringExtra("user_name")}));
            textView3.setTextColor(color);
        }
        findViewById(R.id.awardBackground).setBackgroundResource(this.awardType.backgroundColorId);
        findViewById(R.id.doneButton).setOnClickListener(this.doneClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Share authorization finished successfully.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            startShareService();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Paired with onRestoreInstanceState, which reads the same keys back only when this flag
        // is true.
        bundle.putBoolean("share_award", this.shareAward);
        if (this.shareAward) {
            BundleUtils.putEnumList(bundle, "award_share_types", this.shareTypes);
            bundle.putString("share_id", this.shareId);
            BundleUtils.putEnum(bundle, "share_object_type", this.shareObjectType);
        }
        ActivityStateSaver.save(this, bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Besides the base view state, only the sharing fields are restored here. The award type
        // is rebuilt from the intent in onCreate.
        this.shareAward = bundle.getBoolean("share_award");
        if (this.shareAward) {
            // This matters when the activity is recreated while the authorization screen is in
            // front, since startShareService reads these fields once the result arrives.
            this.shareTypes = BundleUtils.getEnumList(bundle, "award_share_types", ShareType.values());
            this.shareId = bundle.getString("share_id");
            this.shareObjectType = BundleUtils.getEnum(bundle, "share_object_type", ShareObjectType.class);
        }
    }

    /**
     * The color parameter is ignored; the status bar takes the award's background color, read from
     * the intent rather than the awardType field.
     */
    public int getStatusBarColor(int color) {
        return getResources().getColor(getAwardType().backgroundColorId);
    }

    @Override
    public ViewIri getIri() {
        // No automatic view tracking; onCreate logs the award view itself, with the award category
        // and title.
        return null;
    }

    /**
     * Reads the serializable extra set by createIntent on each call.
     */
    private AwardType getAwardType() {
        return (AwardType) getIntent().getSerializableExtra("award_type");
    }

    /**
     * Called from the done button or after authorization; the screen finishes as soon as the share
     * is handed to the service.
     */
    private void startShareService() {
        startService(ShareService.newIntent(this, this.shareObjectType, this.shareId, this.shareTypes));
        finish();
    }
}
