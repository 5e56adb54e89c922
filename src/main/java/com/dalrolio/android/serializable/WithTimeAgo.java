package com.dalrolio.android.serializable;

import java.util.Date;

/**
 * Common interface for Yelp things that need to show a TimeAgo
 *
 */
public interface WithTimeAgo {
    public Date getTimeOf();
}
