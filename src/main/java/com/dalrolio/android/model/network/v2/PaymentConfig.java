/*
 * Payment configuration parsed from JSON or restored from a parcel through a shared DualCreator.
 * Both paths create an empty instance and let the base class read the fields. PaymentProcessor
 * maps the API processor name to a constant.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfig extends BasePaymentConfig {
  public enum PaymentProcessor {
    BRAINTREE("BRAINTREE");

    public String apiString;

    PaymentProcessor(String apiString) {
      this.apiString = apiString;
    }

    /**
     * With BRAINTREE the only constant, any other string, including null, returns null.
     */
    public static PaymentProcessor fromApiString(String apiString) {
      for (PaymentProcessor type : PaymentProcessor.values()) {
        if (type.apiString.equals(apiString)) {
          return type;
        }
      }

      return null;
    }
  }

  
  public static final JsonParser.DualCreator<PaymentConfig> CREATOR = new JsonParser.DualCreator<PaymentConfig>() {
    public PaymentConfig[] newArray(int size) {
        return new PaymentConfig[size];
    }
    
    public PaymentConfig createFromParcel(Parcel source) {
        PaymentConfig result = new PaymentConfig();
        result.readFromParcel(source);
        return result;
    }
    
    // Throws JSONException from readFromJson when the JSON cannot be read; no partly filled result
    // is returned.
    public PaymentConfig parse(JSONObject source) throws JSONException {
        PaymentConfig result = new PaymentConfig();
        result.readFromJson(source);
        return result;
    }
};
}
