package com.dalrolio.android.ui.activities.deals;

import android.content.Context;
import android.content.res.TypedArray;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.GiftRecipient;

/**
 * This widget represents the quantity (if any) of certificates purchased by a single user for
 * themselves or for a single friend.
 */
public class UserQuantityView extends DealQuantityViewBase {
    private final GiftRecipient mRecipient;

    /**
     * Use this constructor to buy for a single friend. The friend will be represented by this
     * view.
     */
    public UserQuantityView(Context context, GiftRecipient recipient) {
        this(context, recipient, R.attr.friendQuantityViewStyle);
    }

    /**
     * Use this constructor to buy for yourself.
     * @param context the context in which the view is being inflated.
     */
    public UserQuantityView(Context context) {
        this(context, null, R.attr.selfQuantityViewStyle);
    }

    private UserQuantityView(Context context, GiftRecipient recipient, int styleId) {
        // The style attribute chooses between the self and friend appearance, and the same
        // attribute is read below for the label text.
        super(context, null, styleId);

        mRecipient = recipient;

        TypedArray a = context.obtainStyledAttributes(null, R.styleable.DealQuantityBaseView,
                styleId, styleId);
        // Index 0 of the DealQuantityBaseView styleable is expected to be a format string with one
        // %s, which is filled with the recipient's name.
        String text = a.getString(R.styleable.DealQuantityBaseView_dealQuantityText);
        String recipientName;
        // A null recipient means buying for oneself, so the second-person pronoun replaces a name.
        if (mRecipient == null) {
            recipientName = context.getString(R.string.normal_pronoun_2nd_person);
        } else {
            recipientName = mRecipient.getName();
        }
        super.setText(String.format(text, recipientName));

        // The TypedArray must be recycled once read. The text is copied out before this call.
        a.recycle();
    }

    public GiftRecipient getRecipient() {
        return mRecipient;
    }
}
