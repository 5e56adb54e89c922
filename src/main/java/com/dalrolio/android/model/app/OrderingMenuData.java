/*
 * Holds a business's ordering menu: its brand, menu sections, vertical options and an info banner,
 * stored in OrderingMenuDataBase. Only the menu sections and the banner get final getters here.
 * The private empty constructor exists for the CREATOR, which fills the instance through
 * readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Class to represent the Ordering Menu Data.
 */
public class OrderingMenuData extends OrderingMenuDataBase {
    public static enum Brand {
        GRUBHUB("grubhub");
        public String apiString;

        Brand(String value) {
            apiString = value;
        }

        /**
         * Only the single listed brand string matches; any other or null value returns null.
         */
        public static Brand fromApiString(String value) {
            for (Brand op : values()) {
                if (op.apiString.equals(value)) {
                    return op;
                }
            }
            return null;
        }
    }

    public OrderingMenuData(Brand brand,
            List<OrderingMenuSection> menuSection,
            List<VerticalOptionInformationObject> verticalOptions,
            InfoBanner infoBanner) {
        super(brand, menuSection, verticalOptions, infoBanner);
    }

    private OrderingMenuData() {
        // For the private Parcelable CREATOR
    }

    @Override
    public final List<OrderingMenuSection> getMenuSections() {
        return super.getMenuSections();
    }

    @Override
    public final InfoBanner getInfoBanner() {
        return super.getInfoBanner();
    }

    public static final Parcelable.Creator<OrderingMenuData> CREATOR = new Parcelable.Creator<OrderingMenuData>() {
        @Override
        public OrderingMenuData createFromParcel(Parcel in) {
            // The private constructor leaves every field unset until readFromParcel runs. Outside
            // this class, the CREATOR and the data constructor are the only ways to build an
            // instance.
            OrderingMenuData object = new OrderingMenuData();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public OrderingMenuData[] newArray(int size) {
            return new OrderingMenuData[size];
        }
    };
}
