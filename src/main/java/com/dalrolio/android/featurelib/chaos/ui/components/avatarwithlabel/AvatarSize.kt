/*
 * Gives each avatar size a raw string code and a numeric size, from 16 for S to 120 for XXL.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.avatarwithlabel

public enum class AvatarSize(val rawValue: String, val size: Int) {
    S("S", 16),
    M("M", 40),
    L("L", 64),
    XL("XL", 84),
    XXL("XXL", 120);

    companion object {
    }
}
