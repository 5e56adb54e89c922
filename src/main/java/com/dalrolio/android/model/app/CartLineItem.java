/*
 * Represents one priced, labelled line of a cart, classified by its Type, for example a subtotal,
 * tax or tip. The getters only forward to the base class and are final, so subclasses cannot
 * override them. Instances are rebuilt from parcels by filling an object made with the private
 * constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class CartLineItem extends CartLineItemBase {
    public CartLineItem(Price price, String label, Type type) {
        super(price, label, type);
    }

    @Override
    public final Price getPrice() {
        return super.getPrice();
    }

    @Override
    public final String getLabel() {
        return super.getLabel();
    }

    public enum Type {
        CartLineDeliveryCharge("CartLineDeliveryCharge"),
        CartLineOther("CartLineOther"),
        CartLineSubtotal("CartLineSubtotal"),
        CartLineTax("CartLineTax"),
        CartLineTip("CartLineTip");

        /**
         * Each constant's API string equals its name. Lookup is exact, and no match or null
         * returns null.
         */
        public static Type fromApiString(String str) {
            for (Type type : values()) {
                if (type.apiString.equals(str)) {
                    return type;
                }
            }
            return null;
        }

        public String apiString;

        private Type(String apiString) {
            this.apiString = apiString;
        }
    }

    private CartLineItem() {
    }

    public static final Parcelable.Creator<CartLineItem> CREATOR = new Parcelable.Creator<CartLineItem>() {
        public final CartLineItem[] newArray(int i) {
            return new CartLineItem[i];
        }

        public final CartLineItem createFromParcel(Parcel parcel) {
            // The creator is nested in the class, so it can call the private constructor.
            CartLineItem cartLineItem = new CartLineItem();
            cartLineItem.readFromParcel(parcel);
            return cartLineItem;
        }
    };
}
