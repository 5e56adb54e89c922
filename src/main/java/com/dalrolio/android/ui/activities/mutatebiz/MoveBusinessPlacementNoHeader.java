/*
 * Runs the same map placement flow as its parent, changing only the layout inflated in onCreate.
 */
package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Context;
import android.content.Intent;
import android.location.Address;

import com.dalrolio.android.R;

/**
 * Another layout for MoveBusinessPlacement.
 */
public class MoveBusinessPlacementNoHeader extends MoveBusinessPlacement {

    public static Intent forward(Context context, CharSequence businessName,
                                 Address address) {
        Intent intent = MoveBusinessPlacement.forward(context, businessName, address);
        // Keeps the parent's extras and only retargets the component, so getAddress reads the
        // result unchanged.
        intent.setClass(context, MoveBusinessPlacementNoHeader.class);
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_move_business_placement_no_header;
    }
}
