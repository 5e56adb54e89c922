/*
 * Defines the fixed set of basic-information rows shown for a business, each constant implementing
 * BusinessPageItem with its own visibility rule and text. For a given Business, shouldShow decides
 * whether the row appears, and getTitle, getSubtitle, icon and color methods then supply its
 * content. Many getters dereference the section that shouldShow tested without checking it again,
 * so shouldShow must return true before they are called. Methods at the bottom of the enum give
 * shared defaults: the constructor's drawable, no icon URL, zero colors and a collapsed subtitle.
 * Constants built with icon 0 have no local drawable and take their image from getIconUrl, except
 * REWARDS_EVERGREEN, which overrides getIcon.
 */
package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;

import com.dalrolio.android.businesspage.ui.BusinessPageItem;
import com.dalrolio.android.model.network.RewardAction;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.shared.res.Colors;
import com.dalrolio.android.shared.res.Drawables;
import com.dalrolio.android.shared.res.ResourceKeys;
import com.dalrolio.android.ui.util.ReservationHelper;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.ResourceStrings;

import java.util.ArrayList;
import java.util.List;

public enum BusinessBasicInfo implements BusinessPageItem {
    CONTAINER(Drawables.container) {
        @Override
        public final boolean shouldShow(Business business) {
            // getTitle below reads the container's name with no null check, so this test guards
            // it.
            return business.getContainer() != null;
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            // The container's name is the single argument substituted into the formatted title
            // resource.
            return uiResources.getFormattedString(ResourceKeys.containerTitle, new Object[]{business.getContainer().getName()});
        }

        @Override
        public final String getSubtitle(ResourceStrings uiResources, Business business) {
            return null;
        }
    },
    DIRECTIONS(Drawables.directions) {
        @Override
        public final boolean shouldShow(Business business) {
            return business.hasDirections();
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return uiResources.getString(ResourceKeys.directionsTitle);
        }

        @Override
        public final String getSubtitle(ResourceStrings uiResources, Business business) {
            return null;
        }
    },
    CALL(Drawables.call) {
        @Override
        public final boolean shouldShow(Business business) {
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank phone hides the
            // row.
            return !TextUtils.isEmpty(business.getPhone());
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return StringUtils.getFormattedText(uiResources, ResourceKeys.callTitle, new Object[]{business.getPhone()});
        }

        @Override
        public final String getSubtitle(ResourceStrings uiResources, Business business) {
            return null;
        }
    },
    MAKE_RESERVATION(Drawables.reservation) {
        @Override
        public final boolean shouldShow(Business business) {
            // Whether a reservation can be made is decided entirely by ReservationHelper.
            return ReservationHelper.canMakeReservation(business);
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return uiResources.getString(ResourceKeys.makeReservationTitle);
        }

        @Override
        public final int getTintColor(Business business, Context context) {
            // ContextCompat resolves the color resource to an ARGB value across API levels.
            return ContextCompat.getColor(context, Colors.actionTint);
        }

        @Override
        public final String getSubtitle(ResourceStrings uiResources, Business business) {
            return null;
        }
    },
    MESSAGE_THE_BUSINESS(0) {
        @Override
        public final boolean shouldShow(Business business) {
            return business.getMessageTheBusiness() != null;
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return business.getMessageTheBusiness().getTitle();
        }

        @Override
        public final CharSequence getSubtitle(ResourceStrings uiResources, Business business) {
            // The subtitle text is HTML markup; Html.fromHtml turns it into styled text, and a
            // null subtitle stays null.
            String text = business.getMessageTheBusiness().getSubtitle();
            if (text != null) {
                return Html.fromHtml(text);
            }
            return null;
        }

        @Override
        public final int getSubtitleColor(Business business, Context context) {
            // Color is given as red, green and blue components.
            int[] textColor = business.getMessageTheBusiness().getSubtitleColor();
            // Only the first three entries are read, as red, green and blue in 0–255; for example
            // {255, 0, 0} gives opaque red 0xFFFF0000. With no color the method returns 0, the
            // same as the enum-wide default.
            if (textColor != null) {
                return Color.rgb(textColor[0], textColor[1], textColor[2]);
            }
            return 0;
        }

        @Override
        public final String getIconUrl(Business business) {
            // Of the constants built with icon 0, this one, MENU and SERVICE_OFFERINGS override
            // getIconUrl to return a URL.
            return business.getMessageTheBusiness().getIconUrl();
        }
    },
    MENU(0) {
        @Override
        public final boolean shouldShow(Business business) {
            // A menu object alone is not enough: its URL must be non-empty, so a menu with a title
            // but no URL keeps this row hidden.
            return (business.getMenu() == null || TextUtils.isEmpty(business.getMenu().getUrl())) ? false : true;
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return business.getMenu().getTitle();
        }

        @Override
        public final String getSubtitle(ResourceStrings uiResources, Business business) {
            return business.getMenu().getSubtitle();
        }

        @Override
        public final String getIconUrl(Business business) {
            return business.getMenu().getIconUrl();
        }
    },
    SERVICE_OFFERINGS(0) {
        @Override
        public final boolean shouldShow(Business business) {
            // Only presence is tested; title and icon URL are read from the same object without
            // further checks.
            return business.getServiceOfferings() != null;
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return business.getServiceOfferings().getTitle();
        }

        @Override
        public final String getIconUrl(Business business) {
            return business.getServiceOfferings().getIconUrl();
        }

        @Override
        public final String getSubtitle(ResourceStrings uiResources, Business business) {
            return null;
        }
    },
    REWARDS_EVERGREEN(0) {
        @Override
        public final boolean shouldShow(Business business) {
            // Only an EVERGREEN reward action shows this row; a null action or any other offer
            // type hides it.
            return (business.getRewardAction() == null || business.getRewardAction().getOfferType() != RewardAction.OfferType.EVERGREEN) ? false : true;
        }

        @Override
        public final int getIcon(Context context, Business business) {
            // Supplies a local drawable even though the constructor icon is 0, replacing the
            // shared getIcon.
            return Drawables.rewards;
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return business.getRewardAction().getTitle();
        }

        @Override
        public final CharSequence getSubtitle(ResourceStrings uiResources, Business business) {
            // Returns an empty string rather than null, unlike most constants here.
            return "";
        }

        @Override
        public final int getTintColor(Business business, Context context) {
            return ContextCompat.getColor(context, Colors.actionTint);
        }

        @Override
        public final String getIconUrl(Business business) {
            return null;
        }
    },
    WEBSITE(Drawables.website) {
        @Override
        public final boolean shouldShow(Business business) {
            return !TextUtils.isEmpty(business.getWebsite());
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return uiResources.getString(ResourceKeys.websiteTitle);
        }

        @Override
        public final CharSequence getSubtitle(ResourceStrings uiResources, Business business) {
            // The raw website string is shown as the subtitle beneath the localized title.
            return business.getWebsite();
        }
    },
    DO_YOU_WORK_AT_THIS_BUSINESS(Drawables.work) {
        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return uiResources.getString(ResourceKeys.doYouWorkHereTitle);
        }

        @Override
        public final CharSequence getSubtitle(ResourceStrings uiResources, Business business) {
            return uiResources.getString(ResourceKeys.doYouWorkHereSubtitle);
        }

        @Override
        public final boolean shouldShow(Business business) {
            // Shown for every business, whatever its data.
            return true;
        }
    },
    MORE_INFO(Drawables.moreInfo) {
        @Override
        public final boolean shouldShow(Business business) {
            List<String> allowedPayments = business.getAllowedPayments();
            // The row appears if any one holds: a menu exists (URL not required, unlike MENU),
            // about text is non-empty, the payments list is non-empty, the website is non-empty,
            // attributes are non-empty, or additional info exists. getAttributes is read without a
            // null check, so it must return a non-null collection.
            return (business.getMenu() != null || !TextUtils.isEmpty(business.getAboutText())) || (allowedPayments != null && allowedPayments.size() != 0) || ((!TextUtils.isEmpty(business.getWebsite())) || (!business.getAttributes().isEmpty())) || business.getAdditionalInfo() != null;
        }

        @Override
        public final CharSequence getTitle(ResourceStrings uiResources, Business business) {
            return uiResources.getString(ResourceKeys.moreInfoTitle);
        }

        @Override
        public final String getSubtitle(ResourceStrings uiResources, Business business) {
            // The summary is a comma-joined list whose payments label comes first only when
            // payments exist, followed by three fixed parts, e.g. "label, head, middle, tail" or
            // just "head, middle, tail". It does not reflect which other conditions made the row
            // visible.
            ArrayList<CharSequence> moreInfo = new ArrayList();
            List<String> allowedPayments = business.getAllowedPayments();
            if (!(allowedPayments == null || allowedPayments.size() == 0)) {
                moreInfo.add(uiResources.getString(ResourceKeys.acceptedPaymentsLabel));
            }
            moreInfo.add(uiResources.getString(ResourceKeys.moreInfoSummaryHead));
            moreInfo.add(uiResources.getString(ResourceKeys.moreInfoSummaryMiddle));
            moreInfo.add(uiResources.getString(ResourceKeys.moreInfoSummaryTail));
            return TextUtils.join(", ", moreInfo);
        }
    };
    
    /**
     * Drawable resource id given to the constructor; 0 for rows without a local icon.
     */
    private int icon;

    @Override
    public boolean isSubtitleExpanded() {
        // No constant overrides this, so every row's subtitle is collapsed.
        return false;
    }

    @Override
    public String getIconUrl(Business business) {
        // Default for rows that use a local drawable rather than a remote icon.
        return null;
    }

    private BusinessBasicInfo(int icon) {
        this.icon = icon;
    }

    @Override
    public int getIcon(Context context, Business business) {
        // Returns the constructor's icon, which is 0 for the rows built with 0 unless the constant
        // overrides this method.
        return this.icon;
    }

    @Override
    public int getTitleColor() {
        // No constant overrides this, so the title color is 0 for every row.
        return 0;
    }

    @Override
    public int getSubtitleColor(Business business, Context context) {
        // Only MESSAGE_THE_BUSINESS overrides this to supply a color.
        return 0;
    }

    @Override
    public int getTintColor(Business business, Context context) {
        // Overridden only by MAKE_RESERVATION and REWARDS_EVERGREEN, which return the action tint.
        return 0;
    }

    @Override
    public boolean shouldShow(Business business) {
        // Every constant overrides shouldShow, so this default false is never returned by any
        // current row.
        return false;
    }
}
