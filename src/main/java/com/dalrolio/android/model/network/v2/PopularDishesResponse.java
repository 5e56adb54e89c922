/*
 * Response model for a merchant's popular dishes, built from JSON or a parcel through a shared
 * DualCreator, each path filling an empty instance through the inherited read methods. It adds
 * lookups over the mDishes list: the list of dish names and the position of a dish by name.
 * PopularDishesType maps the API string "food" or "menu" to a constant.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PopularDishesResponse extends RewardsMerchant {
  public enum PopularDishesType {
    FOOD("food"),
    MENU("menu");

    PopularDishesType(String apiString) {
      this.apiString = apiString;
    }

    /**
     * Exact match on apiString; anything else, including null, gives null.
     */
    public static PopularDishesType fromApiString(String apiString) {
      for (PopularDishesType value : PopularDishesType.values()) {
        if (value.apiString.equals(apiString)) {
          return value;
        }
      }

      return null;
    }

    public String apiString;
  }

  
  public static final JsonParser.DualCreator<PopularDishesResponse> CREATOR = new JsonParser.DualCreator<PopularDishesResponse>() {
    public PopularDishesResponse[] newArray(int size) {
        return new PopularDishesResponse[size];
    }
    
    public PopularDishesResponse createFromParcel(Parcel source) {
        PopularDishesResponse result = new PopularDishesResponse();
        result.readFromParcel(source);
        return result;
    }
    
    public PopularDishesResponse parse(JSONObject source) throws JSONException {
        PopularDishesResponse result = new PopularDishesResponse();
        result.readFromJson(source);
        return result;
    }
};

  
  // Calculated fields

  public List<String> getDishNames() {
    List<String> names = new ArrayList<String>();

    for (PopularDish dish : mDishes) {
      names.add(dish.getName());
    }

    return names;
  }

  @Override
  public PopularDishesType getPopularDishesType() {
    return super.getPopularDishesType();
  }

  @Override
  public List<PopularDish> getPopularDishes() {
    return super.getPopularDishes();
  }

  /**
   * Returns the first dish whose name equals dishName exactly (case-sensitive), or -1 if none
   * does; with names "A","B","A", indexOfDish("A") is 0.
   */
  public int indexOfDish(String dishName) {
    for (int i = 0; i < mDishes.size(); i++) {
      if (mDishes.get(i).getName().equals(dishName)) {
        return i;
      }
    }
    return -1;
  }
}
