package com.dalrolio.android.stars;

/**
 * Run when a touch on a stars view ends (the rating has been set from it).
 */
public interface StarsTouchListener {
    void run();
}
