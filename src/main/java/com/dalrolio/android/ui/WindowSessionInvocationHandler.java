package com.dalrolio.android.ui;

import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards every call to the wrapped session, forcing the window type to mLevel on relayout calls.
 */
class WindowSessionInvocationHandler implements InvocationHandler {
    private final Object mWindowSession;
    private final int mLevel;

    public WindowSessionInvocationHandler(int level, Object windowSession) {
        mLevel = level;
        mWindowSession = windowSession;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("relayout")) {
            // Only the first LayoutParams argument is changed, in place, before the call is
            // forwarded.
            for (Object arg : args) {
                if (arg instanceof WindowManager.LayoutParams) {
                    ((WindowManager.LayoutParams) arg).type = mLevel;
                    break;
                }
            }
        }

        return method.invoke(mWindowSession, args);
    }
}
