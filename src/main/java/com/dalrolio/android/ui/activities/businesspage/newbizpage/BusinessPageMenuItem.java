/*
 * Maps each business page menu entry to its Android menu resource id, so a selected id can be
 * turned back into an entry with findMenuItem.
 */
package com.dalrolio.android.ui.activities.businesspage.newbizpage;

import com.dalrolio.android.ui.R;

/**
 * List of menu items that can populate the business page menu.
 */
public enum BusinessPageMenuItem {
    /**
     * Carries id 0 and is also what findMenuItem returns when no entry matches.
     */
    MENUITEM_DEFAULT(0),
    MENUITEM_WRITE_REVIEW(R.id.add_review),
    MENUITEM_MEDIA(R.id.add_media),
    MENUITEM_CHECKIN(R.id.checkin),
    MENUITEM_TIP(R.id.add_tip),
    MENUITEM_BOOKMARK(R.id.bookmark),
    MENUITEM_CALL(R.id.call),
    MENUITEM_EDIT_BUSINESS(R.id.edit_business),
    MENUITEM_SAVE_BUSINESS(R.id.save_business),
    MENUITEM_SHARE(R.id.share),
    MENUITEM_ADD_TO_COLLECTION(R.id.add_to_collection);

    private final int mMenuItemId;

    BusinessPageMenuItem(int menuItemId) {
        mMenuItemId = menuItemId;
    }

    public int getMenuItemId() {
        return mMenuItemId;
    }

    /**
     * Scans every entry without breaking, so if two entries shared an id the later one would win;
     * an unknown id, such as -1, falls through to MENUITEM_DEFAULT.
     */
    public static BusinessPageMenuItem findMenuItem(int menuId) {
        BusinessPageMenuItem selected = BusinessPageMenuItem.MENUITEM_DEFAULT;
        for (BusinessPageMenuItem item : BusinessPageMenuItem.values()) {
            if (item.getMenuItemId() == menuId) {
                selected = item;
            }
        }
        return selected;
    }
}
