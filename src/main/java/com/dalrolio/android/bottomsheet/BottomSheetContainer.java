package com.dalrolio.android.bottomsheet;

import android.os.Bundle;
import android.view.View;

/**
 * The app's bottom sheet of a given layout (styleguide's container), whose content a
 * {@link BottomSheetViewBinder} binds.
 */
public class BottomSheetContainer extends com.dalrolio.android.styleguide.widgets.BottomSheetContainer {

    public static BottomSheetContainer newInstance(int layoutRes, boolean isScrollable) {
        BottomSheetContainer sheet = new BottomSheetContainer();
        Bundle args = new Bundle();
        args.putInt("layout_res", layoutRes);
        args.putBoolean("param.is_scrollable", isScrollable);
        sheet.setArguments(args);
        return sheet;
    }

    public void setViewBinder(final BottomSheetViewBinder binder) {
        setListener(binder == null ? null : (View view) -> binder.bindView(view));
    }
}
