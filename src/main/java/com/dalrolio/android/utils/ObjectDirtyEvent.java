package com.dalrolio.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Tells the app's open screens that an object changed (added, updated, deleted): a broadcast whose
 * action names the change and whose extra holds the object or its id.
 */
public class ObjectDirtyEvent<T> {
    private static final String EXTRA_OBJECT = "dirty_object";

    private final T object;
    private final String action;

    public ObjectDirtyEvent(T object, String action) {
        this.object = object;
        this.action = action;
    }

    /** Sends the event to the receivers of this app registered for its action. */
    public void broadcast(Context context) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        if (object instanceof Parcelable) {
            intent.putExtra(EXTRA_OBJECT, (Parcelable) object);
        } else if (object instanceof Serializable) {
            intent.putExtra(EXTRA_OBJECT, (Serializable) object);
        }
        context.sendBroadcast(intent);
    }

    public static IntentFilter getIntentFilter(String action) {
        return new IntentFilter(action);
    }

    public static IntentFilter intentFilterFor(String action) {
        return getIntentFilter(action);
    }

    /** The object the event carries, null when it carries none. */
    @SuppressWarnings("deprecation")
    public static Object getObject(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : extras.get(EXTRA_OBJECT);
    }

    public static Object get(Intent intent) {
        return getObject(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getDirtyObject(Intent intent) {
        return (T) getObject(intent);
    }

    public static Parcelable getData(Intent intent) {
        Object object = getObject(intent);
        return object instanceof Parcelable ? (Parcelable) object : null;
    }

    public static String getObjectId(Intent intent) {
        return intent.getStringExtra(EXTRA_OBJECT);
    }

    public static int getInt(Intent intent) {
        return intent.getIntExtra(EXTRA_OBJECT, 0);
    }

    public static int getIntValue(Intent intent) {
        return getInt(intent);
    }
}
