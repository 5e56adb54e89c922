package com.dalrolio.bunsen;

import com.dalrolio.android.experiments.bunsen.BunsenParam;

/**
 * Reads the values of Bunsen params: the value the experiment service serves for the param's
 * name, else the param's default value.
 */
public class Bunsen {

    private final BunsenService service;

    public Bunsen(BunsenService service) {
        this.service = service;
    }

    public String getParamValue(BunsenParam<?> param) {
        String value = service.getAssignment(param.getParamName());
        return value != null ? value : String.valueOf(param.getDefaultValue());
    }

    public String getStringParam(BunsenParam<String> param) {
        return getParamValue(param);
    }

    public boolean isEnabled(BunsenParam<Boolean> param) {
        return Boolean.parseBoolean(getParamValue(param));
    }

    public int getIntParam(BunsenParam<Integer> param) {
        return Integer.parseInt(getParamValue(param));
    }

    /** Logs an event of the app's experiments through the service. */
    public void logEvent(Object event) {
        service.logEvent(event);
    }
}
