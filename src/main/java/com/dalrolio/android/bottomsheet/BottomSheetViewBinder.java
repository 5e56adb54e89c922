package com.dalrolio.android.bottomsheet;

import android.view.View;

/**
 * Binds a bottom sheet's content once its layout is inflated.
 */
public interface BottomSheetViewBinder {

    void bindView(View inflatedView);
}
