// Stands in for the android-remote-stacktrace library's StackInfo (served by no registry): one
// recorded crash, as debug/AnalyticsStackInfoSender reads it.
package com.nullwire.trace;

import java.util.List;

public class StackInfo {
    private final String exceptionType;
    private final String packageVersion;
    private final List<String> stacktrace;

    public StackInfo(String exceptionType, String packageVersion, List<String> stacktrace) {
        this.exceptionType = exceptionType;
        this.packageVersion = packageVersion;
        this.stacktrace = stacktrace;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public List<String> getStacktrace() {
        return stacktrace;
    }
}
