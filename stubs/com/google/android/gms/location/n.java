/*
 * Stand-in for a Play services location client that the Awareness fence receiver names by its
 * shrunk name: n.b(Context) gives the client and a() makes its request. The served
 * play-services-location release holds no class of that name, and the code does not show what the
 * request is: this stand-in only logs it.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.util.Log;

public class n {
    private n() {
    }

    public static n b(Context context) {
        return new n();
    }

    public void a() {
        Log.i("LocationClient", "location request");
    }
}
