/*
 * Two video preparation error kinds: TOO_SHORT and a catch-all GENERIC.
 */
package com.dalrolio.android.ui.activities.gallery

enum class PrepareVideoErrorType {
    TOO_SHORT,
    GENERIC
}
