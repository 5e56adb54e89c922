package com.dalrolio.android.lint.wrapper;

public final class BuildConfig {
}
