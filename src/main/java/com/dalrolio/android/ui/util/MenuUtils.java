package com.dalrolio.android.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.CheckIn;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.checkin.CheckInIntents;
import com.dalrolio.android.ui.activities.ActivityDraftReview;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.ui.activities.reviewpage.ActivityReviewPager;
import com.dalrolio.android.ui.activities.ActivityQuickTip;
import com.dalrolio.android.util.NavigationUtil;
import com.dalrolio.android.util.StringUtils;

/**
 * Utility methods to help populate menus.
 *
 */
public class MenuUtils {

    private MenuUtils() {
    }

    /**
     * Add a condensed menu item for viewing a review.
     *
     * @param context
     *            The parent {@link Context}
     * @param menu
     *            The parent context menu
     * @param review
     *            The review whose author name is shown.
     */
    public static MenuItem setupContextMenu(Context context, ContextMenu menu,
            YelpBusinessReview review) {
        // The header icon is set on the menu and the review item is added to that same menu.
        String name = review.getUserName();

        ContextMenu subMenu = menu.setHeaderIcon(R.drawable.app_icon);
        CharSequence formattedMenu = StringUtils.htmlFormatResource(
                context,
                R.string.context_menu_view_review,
                name);
        // The item gets no intent here; the caller receives it to attach one.
        MenuItem subMenuItem = subMenu.add(formattedMenu);
        // The plain text menu title, for the actionbar overflow menu
        subMenuItem.setTitleCondensed(formattedMenu.toString());
        return subMenuItem;
    }

    /**
     * Add a menu item for viewing a business with options.
     *
     * @param context
     *            The parent {@link Context}
     * @param menu
     *            The parent context menu
     */
    public static void setupContextMenu(Context context, ContextMenu menu, YelpBusiness business) {
        MenuItem menuItem;

        // View Business Page
        menuItem = menu.add(R.string.context_menu_view_business);
        menuItem.setIntent(BusinessIntentFactory.createIntent(context, business.getId()));

        // Add Check In
        menuItem = menu.add(R.string.button_check_in);
        menuItem.setIntent(CheckInIntents.instance().createAddCheckInIntent(context, business));

        // Add Tip
        menuItem = menu.add(R.string.button_add_tip);
        menuItem.setIntent(ActivityQuickTip.intentForBiz(context, business));

        // Draft A Review
        menuItem = menu.add(R.string.button_draft_review);
        menuItem.setIntent(ActivityDraftReview.intentForReviewDraft(context, business));

        // Get Directions
        menuItem = menu.add(R.string.get_directions);
        // Disabled when there is no address, but the intent is still attached.
        menuItem.setEnabled(!TextUtils.isEmpty(business.getAddressForDrivingDirections()));
        menuItem.setIntent(NavigationUtil.getBusinessDirectionsIntent(context, business));

        // Call
        menuItem = menu.add(R.string.call);
        menuItem.setIntent(NavigationUtil.intentToCall(business.getDialablePhone()));
        // Set after the intent, so a call item stays disabled when the business has no dialable
        // phone.
        menuItem.setEnabled(!TextUtils.isEmpty(business.getDialablePhone()));
    }

    /**
     * Add a context menu item for viewing a {@link User} object.
     *
     * @param context
     *            The {@link Activity} to get strings and intents from.
     * @param menu
     *            The {@link ContextMenu} that will receive the menu item.
     * @param user
     *            The {@link User} object used to build the menu item.
     */
    public static void setupContextMenu(Context context, ContextMenu menu, User user) {
        setupContextMenuForUser(context, menu, user.getId(), user.getName());
    }

    /**
     * Add a context menu item for viewing a user's compliment or business thats also in the compliment.
     *
     * @param context
     *            The {@link android.app.Activity} to get strings and intents from.
     * @param menu
     *            The {@link ContextMenu} that will receive the menu item.
     * @param compliment
     *            The {@link Compliment} object used to build the menu item.
     */
    public static void setupContextMenu(Context context, ContextMenu menu, Compliment compliment,
            String userName) {
        // Review compliments get a review item followed by a business item; photo compliments get
        // only the business item; other types add nothing.
        if (compliment.getComplimentableItemType() == Compliment.ComplimentableItemType.REVIEW) {
            // Review compliments have the reviewers user and business info
            setUpContextMenuForReview(context, menu, compliment.getComplimentableId(),
                    userName, compliment.getBusinessId(), compliment.getBusinessName());

            // and the business
            setUpContextMenuForBusiness(context, menu, compliment.getBusinessId(),
                    compliment.getBusinessName());
        }

        if (compliment.getComplimentableItemType() == Compliment.ComplimentableItemType.BIZ_PHOTO) {
            // add in a way to get to the business for photo compliments
            setUpContextMenuForBusiness(context, menu, compliment.getBusinessId(),
                    compliment.getBusinessName());
        }
    }

    /**
     * Add a context menu item for viewing a user.
     *
     * @param context
     *            The {@link Activity} to get strings and intents from.
     * @param menu
     *            The {@link ContextMenu} that will receieve the menu item.
     * @param user_id
     *            The id of the user to populate the menu item.
     * @param user_name
     *            The name of the user to populate the menu item.
     */
    public static void setupContextMenuForUser(Context context, ContextMenu menu, String user_id,
            String user_name) {
        CharSequence formattedMenu = StringUtils.htmlFormatResource(context,
                R.string.context_menu_view_profile, user_name);
        MenuItem menuItem = menu.add(formattedMenu);
        menuItem.setIntent(ProfileIntents.createIntent(user_id));
        // The plain text menu title, for the actionbar overflow menu
        menuItem.setTitleCondensed(formattedMenu.toString());
    }

    /**
     * Inflate the context menu with an intent to view the business ActivityBizPage.
     *
     * @param context
     *            The context.
     * @param menu
     *            The context menu.
     * @param id
     *            The business id of the business this menu item will link to.
     */
    public static void setUpContextMenuForBusiness(Context context, ContextMenu menu, String id) {
        // An empty name selects the unnamed "view business" title.
        setUpContextMenuForBusiness(context, menu, id, "");
    }

    /**
     * Inflate the context menu with an intent to view a review ActivityReviewPage.
     *
     * @param context
     *            The context.
     * @param menu
     *            The context menu.
     * @param review_id
     *            The review id of the review this menu item will link to.
     * @param userName
     *            The user that left the review this menu item will link to.
     * @param business_id
     *            The id of the business this review is for.
     * @param business_name
     *            The name of the business this review is for.
     */
    public static void setUpContextMenuForReview(Context context, ContextMenu menu,
            String review_id, String userName, String business_id, String business_name) {
        CharSequence formattedMenu = StringUtils.htmlFormatResource(context,
                R.string.context_menu_view_review, userName);
        MenuItem menuItem = menu.add(formattedMenu);
        menuItem.setIntent(ActivityReviewPager.intentForReviewId(context, review_id, business_id,
                business_name));
        // The plain text menu title, for the actionbar overflow menu
        menuItem.setTitleCondensed(formattedMenu.toString());
    }

    /**
     * Inflate the context menu with an intent to view the business ActivityBizPage.
     *
     * @param context
     *            The context.
     * @param menu
     *            The context menu.
     * @param id
     *            The business id of the business this menu item will link to.
     * @param name
     *            The business name the menu item displays.
     */
    public static void setUpContextMenuForBusiness(Context context, ContextMenu menu, String id,
            String name) {
        CharSequence formattedMenu;
        // An empty or null name falls back to the generic title string; otherwise the name is put
        // into the named title.
        if (TextUtils.isEmpty(name)) {
            formattedMenu = StringUtils.htmlFormatResource(context,
                    R.string.context_menu_view_business, name);
        } else {
            formattedMenu = StringUtils.htmlFormatResource(context,
                    R.string.context_menu_view_named_business, name);
        }
        MenuItem menuItem = menu.add(formattedMenu);
        menuItem.setIntent(BusinessIntentFactory.createIntent(context, id));
        // The plain text menu title, for the actionbar overflow menu
        menuItem.setTitleCondensed(formattedMenu.toString());
    }

    /**
     * Inflate the context menu with an intent to view the business ActivityBizPage.
     *
     * @param context
     *            The context.
     * @param menu
     *            The context menu.
     * @param business
     *            The business this menu item will link to.
     */
    public static void setUpContextMenuForBusiness(Context context, ContextMenu menu,
            YelpBusiness business) {
        CharSequence formattedMenu;
        if (TextUtils.isEmpty(business.getName())) {
            formattedMenu = StringUtils.htmlFormatResource(context,
                    R.string.context_menu_view_business, business.getName());
        } else {
            formattedMenu = StringUtils.htmlFormatResource(context,
                    R.string.context_menu_view_named_business, business.getName());
        }
        MenuItem menuItem = menu.add(formattedMenu);
        menuItem.setIntent(BusinessIntentFactory.createIntent(context, business.getId()));
        // The plain text menu title, for the actionbar overflow menu
        menuItem.setTitleCondensed(formattedMenu.toString());
    }

    /**
     * Inflate the context menu with an intent to view CheckIn.getBusiness() ActivityBizPage.
     *
     * @param context
     *            The context.
     * @param menu
     *            The context menu.
     * @param checkIn
     *            The checkIn this menu item will link to. If it is a YelpCheckIn, an item for
     *            viewing its user is added as well.
     */
    public static void setupContextMenu(Context context, ContextMenu menu, CheckIn checkIn) {
        // Only a YelpCheckIn carries a user id, so only it gets a profile item ahead of the
        // business item.
        if (checkIn instanceof YelpCheckIn) {
            setupContextMenuForUser(context, menu,
                    ((YelpCheckIn) checkIn).getUserId(), ((YelpCheckIn) checkIn).getUserName());
        }
        setUpContextMenuForBusiness(context, menu, checkIn.getBusiness());
    }
}
