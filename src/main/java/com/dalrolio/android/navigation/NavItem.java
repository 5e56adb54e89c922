package com.dalrolio.android.navigation;

/**
 * An entry of the app's navigation (the bottom bar's tabs, the drawer); a screen names the entry
 * it stands under by its class.
 */
public abstract class NavItem {

    /** The signed-in user's profile. */
    public static final class ProfileNavItem extends NavItem {
        private ProfileNavItem() {
        }
    }

    /** The user's collections. */
    public static final class Collections extends NavItem {
        private Collections() {
        }
    }

    /** The businesses the user viewed lately. */
    public static final class Recents extends NavItem {
        private Recents() {
        }
    }

    /** The user's neighborhood. */
    public static final class HoodzNavItem extends NavItem {
        private HoodzNavItem() {
        }
    }

    /** The profile tab as a signed-out user sees it. */
    public static final class UserProfileNavItem extends NavItem {
        private UserProfileNavItem() {
        }
    }
}
