package com.dalrolio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * What presenters start screens through: the activity or fragment that hosts them. A
 * {@link Request} names the screen and the extras of its intent; a screen started for a result
 * answers with an {@link ActivityResult}.
 */
public interface ActivityLauncher {

    Activity getActivity();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    default Context getCtx() {
        return getActivity();
    }

    default void startActivity(Request request) {
        startActivity(request.getIntent(getActivity()));
    }

    /** Starts the screen for a result and gives back the request code its result will carry. */
    default int startActivityForResult(Request request) {
        int requestCode = request.getRequestCode();
        startActivityForResult(request.getIntent(getActivity()), requestCode);
        return requestCode;
    }

    /** Starts the screen for a result under the request code given. */
    default void startActivityForResult(Request request, int requestCode) {
        startActivityForResult(request.getIntent(getActivity()), requestCode);
    }

    /** A screen to start, and the extras its intent carries. */
    class Request {
        private final Class<? extends Activity> target;
        private final Intent extras;

        public Request(Class<? extends Activity> target, Intent extras) {
            this.target = target;
            this.extras = extras;
        }

        public Intent getIntent(Context context) {
            return new Intent(extras).setClass(context, target);
        }

        /** The screen's own request code: 16 bits, as activities and fragments take them. */
        public int getRequestCode() {
            return target.getName().hashCode() & 0xffff;
        }
    }

    class IntentRequest extends Request {
        public IntentRequest(Class<? extends Activity> target, Intent extras) {
            super(target, extras);
        }
    }

    class LaunchIntent extends Request {
        public LaunchIntent(Class<? extends Activity> target, Intent extras) {
            super(target, extras);
        }
    }

    class LaunchTarget extends Request {
        public LaunchTarget(Class<? extends Activity> target, Intent extras) {
            super(target, extras);
        }
    }

    class ActivityLaunchRequest extends Request {
        public ActivityLaunchRequest(Class<? extends Activity> target, Intent extras) {
            super(target, extras);
        }
    }

    /** The answer of a screen started for a result. */
    class Result {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public Result(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    class ActivityResult extends Result {
        public ActivityResult(int requestCode, int resultCode, Intent data) {
            super(requestCode, resultCode, data);
        }
    }
}
