package com.dalrolio.android.errors;

import com.dalrolio.android.model.arch.enums.ErrorType;

/** What went wrong for a screen to show: the kind of error its panel names. */
public class ErrorInfo {
    public final ErrorType type;

    public ErrorInfo(ErrorType type) {
        this.type = type;
    }

    public static ErrorInfo from(Throwable error) {
        return new ErrorInfo(ErrorType.getTypeFromException(error));
    }
}
