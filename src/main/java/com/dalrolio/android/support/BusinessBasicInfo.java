/*
 * Defines the rows of a business page's basic info list. For a given BizPageResponse, each
 * constant decides whether it is shown and supplies its title, subtitle, icon and colours through
 * BusinessInfoItem. The enum body provides shared defaults: the constructor's icon resource, no
 * icon URL, colour 0, hidden, and subtitle not expanded. Each constant overrides only what it
 * needs. Many getters dereference parts of the response that only shouldShow checks, so callers
 * must check shouldShow first. PHOTO_MENU depends on MENU.shouldShow and on a photo count set from
 * outside.
 */
package com.dalrolio.android.support;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalrolio.android.businesspage.ui.BusinessInfoItem;
import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.model.bizpage.network.HealthScore;
import com.dalrolio.android.model.rewards.network.RewardAction;
import com.dalrolio.android.ui.util.ReservationUtils;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum BusinessBasicInfo implements BusinessInfoItem {
    /**
     * getTitle dereferences getContainer() without a check, so it relies on shouldShow having
     * returned true.
     */
    CONTAINER(R.drawable.nav_biz){
        @Override
        public boolean shouldShow(final BizPageResponse businessPageResponse) {
            return (businessPageResponse.getContainer() != null);
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getFormattedString(R.string.business_name_plural, businessPageResponse.getContainer().getName());
        }

        @Override
        public String getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return null;
        }

    },
    DIRECTIONS(R.drawable.nav_directions){
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return businessPageResponse.hasDirections();
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.business_details_directions);
        }

        @Override
        public String getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return null;
        }
    },
    /**
     * TextUtils.isEmpty treats both null and "" as no phone, so the row is hidden in either case.
     */
    CALL(R.drawable.ic_action_phone){
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return !TextUtils.isEmpty(businessPageResponse.getPhone());
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return StringUtils.format(resourceProvider, R.string.call_business, businessPageResponse.getPhone());
        }

        @Override
        public String getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return null;
        }
    },
    /**
     * Overrides the default tint of 0 with black. REWARDS_EVERGREEN does the same.
     */
    MAKE_RESERVATION(R.drawable.ic_reservation) {
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return ReservationUtils.canMakeReservation(businessPageResponse);
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.make_a_reservation);
        }

        @Override
        public int getTintColor(BizPageResponse businessPageResponse, Context context) {
            return ContextCompat.getColor(context, R.color.black);
        }

        @Override
        public String getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return null;
        }
    },
    /**
     * Title, subtitle, icon URL and subtitle colour all come from the response's message object.
     * Every getter assumes that object is non-null, as shouldShow requires.
     */
    MESSAGE_THE_BUSINESS(R.drawable.nav_response) {
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return businessPageResponse.getMessageTheBusiness() != null;
        }

        @Override
        public String getIconUrl(BizPageResponse businessPageResponse) {
            return businessPageResponse.getMessageTheBusiness().getIconUrl();
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return businessPageResponse.getMessageTheBusiness().getTitle();
        }

        @Override
        public CharSequence getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            final String val = businessPageResponse.getMessageTheBusiness().getSubtitle();
            // The subtitle is parsed as HTML into styled text, and a null subtitle stays null.
            return val != null ? Html.fromHtml(val) : null;
        }

        @Override
        public int getSubtitleColor(BizPageResponse businessPageResponse, Context context) {
            final int[] subtitleColor = businessPageResponse.getMessageTheBusiness().getSubtitleColor();
            if (subtitleColor != null) {
                // Reads the first three entries as red, green and blue in the range 0 to 255, with
                // alpha fixed at 255. For example, {255, 0, 0} gives 0xFFFF0000. A null array
                // falls back to 0, the same value as the enum default.
                return Color.rgb(subtitleColor[0], subtitleColor[1], subtitleColor[2]);
            }
            return 0;
        }
    },
    // we show photo menu OR menu
    MENU(0) {
        // Icon resource 0 means this row has no drawable; its icon comes from the menu's icon URL
        // instead. The row is shown only when a menu exists and its URL is non-empty.
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return businessPageResponse.getMenu() != null && !TextUtils.isEmpty(businessPageResponse.getMenu().getUrl());
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return businessPageResponse.getMenu().getTitle();
        }

        @Override
        public String getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return businessPageResponse.getMenu().getSubtitle();
        }

        @Override public String getIconUrl(BizPageResponse businessPageResponse) { return businessPageResponse.getMenu().getIconUrl(); }
    },

    PHOTO_MENU(R.drawable.nav_photos){
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            // Shown exactly when MENU is not, even if the photo count is 0.
            return !MENU.shouldShow(businessPageResponse);
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.see_menu_photos);
        }

        @Override
        public CharSequence getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            // Uses the plural form chosen by the count stored through setNumMenuPhotos. For
            // example, after setNumMenuPhotos(3) the quantity string for 3 is used.
            return StringUtils.formatQuantity(resourceProvider, R.plurals.num_menu_photos, getNumMenuPhotos());
        }
    },

    /**
     * Passes 0 to the constructor but overrides getIcon to return the rewards drawable. Shown only
     * for a reward action whose offer type is EVERGREEN. Its subtitle is an empty string rather
     * than null.
     */
    REWARDS_EVERGREEN(0) {
        @Override public boolean shouldShow(BizPageResponse businessPageResponse) {
            return businessPageResponse.getRewardAction() != null
                    && businessPageResponse.getRewardAction().getOfferType() == RewardAction.OfferType.EVERGREEN;
        }

        @Override public int getIcon(Context context, BizPageResponse businessPageResponse) {
            return R.drawable.ic_rewards;
        }

        @Override public CharSequence getTitle(ResourceProvider resourceProvider, BizPageResponse businessPageResponse) {
            return businessPageResponse.getRewardAction().getTitle();
        }

        @Override public CharSequence getSubtitle(ResourceProvider resourceProvider, BizPageResponse businessPageResponse) {
            return "";
        }

        @Override public int getTintColor(BizPageResponse businessPageResponse, Context context) {
            return ContextCompat.getColor(context, R.color.black);
        }

        @Override public String getIconUrl(BizPageResponse businessPageResponse) {
            return null;
        }
    },
    WEBSITE(R.drawable.ic_outbound_link){
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return !TextUtils.isEmpty(businessPageResponse.getWebsiteUrl());
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.visit_website);
        }

        @Override
        public CharSequence getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            // Stripping the http://, /, and utm tags from the actual displayed website
            return businessPageResponse.getWebsiteUrl().replaceAll("(^https?://)|(/$)", "")
                    .replaceAll("([&?])utm([_a-z0-9=]+)", "");
        }
    },
    DO_YOU_WORK_AT_THIS_BUSINESS(R.drawable.nav_claim){
        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider , final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.claim_your_business_cta);
        }

        @Override
        public CharSequence getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.claim_your_business_cta_subtext);
        }

        // The only constant that is always shown, whatever the response holds.
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return true;
        }
    },
    HEALTH_SCORE(R.drawable.biz_nav_health_rating){
        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.health_score_title);
        }

        @Override
        public CharSequence getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            // Assumes getHealthScore() is non-null. Since shouldShow returns false, nothing in
            // this list checks it first.
            final HealthScore healthScore = businessPageResponse.getHealthScore();
            final int score = healthScore.getScore();
            // If infractions are flagged and the list is non-empty, the text uses the score's
            // plural form with the score and the comma-joined infractions; for example, score 85
            // with ["A", "B"] formats 85 and "A, B". If infractions are flagged but the list is
            // empty or null, the result is null. Without infractions, only a positive score
            // produces text.
            if (healthScore.hasInfractions()) {
                if (healthScore.getInfractions() != null && !healthScore.getInfractions().isEmpty()) {
                    final String infractions = TextUtils.join(", " , healthScore.getInfractions());
                    return String.format(resourceProvider.getQuantityString(R.plurals.health_score_text_show_score_with_infractions, score), score, infractions);
                }
            } else if (score > 0) {
                return String.format(resourceProvider.getQuantityString(R.plurals.health_score_text_show_score, score), score);
            }
            return null;
        }

        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            return false;
        }
    },
    MORE_INFO(R.drawable.nav_more_info){
        @Override
        public boolean shouldShow(BizPageResponse businessPageResponse) {
            final List<String> attributes = businessPageResponse.getAttributes();
            // Shown if any of these is present: menu, specials, attributes, website, hours or more
            // info. getHours() is assumed to be non-null.
            return businessPageResponse.getMenu() != null ||
                !TextUtils.isEmpty(businessPageResponse.getSpecials()) ||
                (attributes != null && attributes.size() != 0) ||
                !TextUtils.isEmpty(businessPageResponse.getWebsiteUrl()) ||
                !businessPageResponse.getHours().isEmpty() ||
                businessPageResponse.getMoreInfo() != null;
        }

        @Override
        public CharSequence getTitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            return resourceProvider.getString(R.string.more_info);
        }

        @Override
        public String getSubtitle(final ResourceProvider resourceProvider, final BizPageResponse businessPageResponse) {
            // The attributes label is added only when attributes exist. The hours, specials and
            // businesses labels are always added, whatever the response holds, and all labels are
            // joined with ", ".
            final List<String> list = new ArrayList<String>();
            final List<String> attributes = businessPageResponse.getAttributes();
            if (attributes != null && attributes.size() != 0) {
                list.add(resourceProvider.getString(R.string.label_attributes));
            }
            list.add(resourceProvider.getString(R.string.hours));
            list.add(resourceProvider.getString(R.string.specials));
            list.add(resourceProvider.getString(R.string.action_businesses));
            return TextUtils.join(", ", list);
        }
    };


    /**
     * Returns the resource passed to the constructor, which may be 0. REWARDS_EVERGREEN overrides
     * this.
     */
    @Override
    public int getIcon(Context context, BizPageResponse bizPageResponse) {
        return icon;
    }

    private int icon;

    BusinessBasicInfo(int icon){
        this.icon = icon;
    }
    /**
     * Enum constants are single instances, so this count is shared by every user of a constant
     * until it is set again. Of the constants, only PHOTO_MENU reads it.
     */
    private int mNumMenuPhotos = 0;

    public void setNumMenuPhotos(final int num) {
        mNumMenuPhotos = num;
    }


    public int getNumMenuPhotos() {
        return mNumMenuPhotos;
    }

    @Override
    public String getIconUrl(BizPageResponse bizPageResponse) {
        return null;
    }

    /**
     * No constant overrides this, so the title colour is always 0.
     */
    @Override
    public int getTitleColor() {
        return 0;
    }

    @Override
    public int getSubtitleColor(BizPageResponse businessPageResponse, Context context) {
        return 0;
    }

    @Override
    public int getTintColor(BizPageResponse businessPageResponse, Context context) {
        return 0;
    }

    /**
     * Every constant overrides this, so the default hidden state never takes effect for them.
     */
    @Override
    public boolean shouldShow(BizPageResponse businessPageResponse) {
        return false;
    }

    /**
     * No constant overrides this, so subtitles are never reported as expanded.
     */
    @Override
    public boolean isSubtitleExpanded(){
        return false;
    }
}
