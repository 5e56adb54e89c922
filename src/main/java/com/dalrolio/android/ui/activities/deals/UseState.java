/*
 * Groups owned deals and check-in offers as unused or used.
 */
package com.dalrolio.android.ui.activities.deals;

enum UseState
{
    UNUSED, USED;
}
