// Stands in for the android-remote-stacktrace library's StackInfoSender (served by no registry):
// what the library hands the recorded crashes to.
package com.nullwire.trace;

import java.util.Collection;

public interface StackInfoSender {
    void submitStackInfos(Collection<StackInfo> infos, String appVersion);
}
