/*
 * Holds the details needed to bill a credit card (billing address, number, CVV and expiration) and
 * carries them through Android Parcels on top of the PaymentMethod fields. writeToParcel and
 * readFromParcel each defer to the parent first, then handle the card values in one fixed order.
 */
package com.dalrolio.android.serializable;

import android.location.Address;
import android.os.Parcel;
import android.util.Pair;

/**
 * An implementation of PaymentMethod for paying with an arbitrary credit card.
 */
public final class BillableCreditCard extends PaymentMethod {
    private Address mAddress;
    /**
     * Parceled as two separate values, first then second, so it must be non-null before
     * writeToParcel reads its parts.
     */
    private Pair<Integer, Integer> mExpirationDate;
    private String mCvv;
    private String mCreditCardNumber;

    public BillableCreditCard(String name, Address address, String ccNumber, String cvv, Pair<Integer, Integer> expiration) {
        super("", name, "");
        mAddress = address;
        mCreditCardNumber = ccNumber;
        mCvv = cvv;
        mExpirationDate = expiration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(mAddress);
        dest.writeValue(mExpirationDate.first);
        dest.writeValue(mExpirationDate.second);
        dest.writeValue(mCvv);
        dest.writeValue(mCreditCardNumber);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Values come back in exactly the write order: address, expiration first, expiration
        // second, CVV, number. Changing one side without the other shifts every later field.
        ClassLoader loader = getClass().getClassLoader();
        mAddress = (Address) source.readValue(loader);
        mExpirationDate = Pair.create((Integer) source.readValue(loader), (Integer) source.readValue(loader));
        mCvv = (String) source.readValue(loader);
        mCreditCardNumber = (String) source.readValue(loader);
    }

    public Address getAddress() {
        return mAddress;
    }

    public Pair<Integer, Integer> getExpirationDate() {
        return mExpirationDate;
    }

    public String getCvv() {
        return mCvv;
    }

    public String getCreditCardNumber() {
        return mCreditCardNumber;
    }
}
