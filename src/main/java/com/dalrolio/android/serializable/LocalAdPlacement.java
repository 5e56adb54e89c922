/*
 * Fixed set of five placement constants with no fields or behaviour of their own.
 */
package com.dalrolio.android.serializable;

public enum LocalAdPlacement {
	ABOVE_SEARCH,
	BELOW_SEARCH,
	ABOVE_BIZ_REVIEW,
	BELOW_BIZ_REVIEW,
	PHOTO_INSERT;
}
