/*
 * Serializable contract giving a string API alias and two int resource values.
 */
package com.dalrolio.android.model.app;

import java.io.Serializable;

public interface FlagReason extends Serializable {
    String getApiAlias();

    int getDescriptionResource();

    int getPlaceholderResource();
}
