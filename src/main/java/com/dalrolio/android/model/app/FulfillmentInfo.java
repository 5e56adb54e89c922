/*
 * Holds where and how an order is fulfilled: address, city, phone, a free-text address-details
 * string, apartment number, special instructions, a custom placement, the vertical and the
 * vertical option. The fields live in FulfillmentInfoBase. This class adds setters that change
 * them in place, a copy that delegates to the base clone, and a pair of helpers that write and
 * read the address-details string. setAddressDetails joins labelled apartment and instructions
 * parts with ";\t", and parseAddressDetails strips those labels back off, so both must keep the
 * same separator and label text.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App layer of the FulfillmentInfo model object.
 */
public class FulfillmentInfo extends FulfillmentInfoBase implements Cloneable {

    /**
     * Result type of parseAddressDetails. Parsing fills both fields with strings, empty when
     * absent, never null.
     */
    public static final class AddressDetails {
        public final String apartmentNumber;
        public final String specialInstructions;

        public AddressDetails(String aptNum, String instr) {
            apartmentNumber = aptNum;
            specialInstructions = instr;
        }
    }

    public static enum VerticalOption {
        AT_BUSINESS("at_business"),
        AT_CUSTOMER("at_customer");

        public String apiString;

        VerticalOption(String value) {
            apiString = value;
        }

        /**
         * Returns null for an unknown or null API string.
         */
        public static VerticalOption fromApiString(String value) {
            for (VerticalOption op : values()) {
                if (op.apiString.equals(value)) {
                    return op;
                }
            }
            return null;
        }
    }

    public static enum Vertical {
        FOOD("food");

        public String apiString;

        Vertical(String value) {
            apiString = value;
        }

        /**
         * Only "food" is recognised; every other string yields null.
         */
        public static Vertical fromApiString(String value) {
            for (Vertical op : values()) {
                if (op.apiString.equals(value)) {
                    return op;
                }
            }
            return null;
        }
    }

    public static final Parcelable.Creator<FulfillmentInfo> CREATOR = new Parcelable.Creator<FulfillmentInfo>() {
        @Override
        public FulfillmentInfo createFromParcel(Parcel in) {
            FulfillmentInfo object = new FulfillmentInfo();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public FulfillmentInfo[] newArray(int size) {
            return new FulfillmentInfo[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Forwards to copy, which already turns CloneNotSupportedException into a
        // RuntimeException. So although this method declares the checked exception, it never
        // throws it.
        return copy();
    }

    /**
     * Clones this {@link FulfillmentInfo} object.
     * 
     * @return a new {@link FulfillmentInfo} object identical to the current one.
     */
    public final FulfillmentInfo copy() {
        try {
            // The catch converts the checked exception because copy declares no throws clause.
            return (FulfillmentInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Something is wrong with this class's parent class.");
        }
    }

    private FulfillmentInfo() {
        // For the Parcelable creator
    }

    /**
     * App Layer FulfillmentInfo constructor.
     */
    public FulfillmentInfo(FulfillmentAddress address,
            String city, String phoneNumber,
            String addressDetails, String apartmentNumber,
            String specialInstructions, CustomPlacement customPlacement, Vertical vertical,
            VerticalOption verticalOption) {
        super(address, city, phoneNumber,
                addressDetails, apartmentNumber,
                specialInstructions, customPlacement, vertical,
                verticalOption);
    }

    @Override
    public final FulfillmentAddress getAddress() {
        return super.getAddress();
    }

    @Override
    public final String getCity() {
        return super.getCity();
    }

    @Override
    public final String getPhoneNumber() {
        return super.getPhoneNumber();
    }

    @Override
    public final String getAddressDetails() {
        return super.getAddressDetails();
    }

    @Override
    public final String getApartmentNumber() {
        return super.getApartmentNumber();
    }

    @Override
    public final String getSpecialInstructions() {
        return super.getSpecialInstructions();
    }

    public final void setVerticalOption(VerticalOption option) {
        // Changes this instance in place. Call copy first to change a value without affecting
        // other holders of the same object.
        this.mVerticalOption = option;
    }

    @Override
    public final CustomPlacement getCustomPlacement() {
        return super.getCustomPlacement();
    }

    @Override
    public final Vertical getVertical() {
        return super.getVertical();
    }

    @Override
    public final VerticalOption getVerticalOption() {
        return super.getVerticalOption();
    }

    public final void setApartmentNumber(String apartment) {
        this.mApartmentNumber = apartment;
    }

    public final void setSpecialInstructions(String instructions) {
        this.mSpecialInstructions = instructions;
    }

    public final void clearAddress() {
        // Leaves the address null, so getAddress returns null until setAddress is called.
        this.mAddress = null;
    }

    public final void setAddress(FulfillmentAddress address) {
        this.mAddress = address;
    }

    public final void setCity(String city) {
        this.mCity = city;
    }

    public final void setAddressDetails(String apartment, String specialInstructions) {
        // Turns "4B" and "ring bell" into "Apartment Number: 4B;\tSpecial Instructions: ring
        // bell". An empty part becomes an empty string, but the ";\t" separator is always kept, so
        // two empty parts give just ";\t".
        String aptStr = (!"".equals(apartment)) ? "Apartment Number: " + apartment : "";
        String instructionsStr = (!"".equals(specialInstructions)) ? "Special Instructions: "
                + specialInstructions : "";

        this.mAddressDetails = aptStr + ";\t" + instructionsStr;
    }

    /**
     * Parses an address details {@link String} in the form of
     * "Apartment Number: apt num.;\tSpecial Instructions: special instructions" into an
     * {@link AddressDetails} object.
     * If the input is null or empty, or does not split into one or two parts, the
     * values of the returned result are empty but not null.
     * 
     * @param inputString {@link String} to parse
     * @return {@link AddressDetails} object representing the inputString
     */
    public static AddressDetails parseAddressDetails(String inputString) {
        String apt = "";
        String instr = "";

        if (inputString != null && !"".equals(inputString)) {
            // split takes a regex and drops trailing empty strings. "Apartment Number: 4B;\t"
            // splits into one element. ";\tSpecial Instructions: x" splits into two, with an empty
            // first one. ";\t" alone splits into none, which leaves both values empty.
            String[] split = inputString.split(";\t");
            if (split.length == 2) {
                // Labels are removed wherever they occur, so a part without its label, such as
                // "4B", is kept unchanged.
                apt = split[0].replaceAll("Apartment Number: ", "");
                instr = split[1].replaceAll("Special Instructions: ", "");
            } else if (split.length == 1) {
                apt = split[0].replaceAll("Apartment Number: ", "");
            }
        }

        return new AddressDetails(apt, instr);
    }
}
