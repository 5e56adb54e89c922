package com.dalrolio.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalrolio.android.model.cosmo.network.v1.Component;
import com.dalrolio.android.model.cosmo.network.v1.CosmoResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.util.Map;

import org.junit.Test;

/** The cosmo screen response parses through its generated Moshi adapters. */
public class CosmoResponseParsingTest {

    private final JsonAdapter<CosmoResponse> adapter = new Moshi.Builder().build().adapter(CosmoResponse.class);

    @Test
    public void parsesScreensAndComponentsAndWritesTheSameKeysBack() throws Exception {
        CosmoResponse response = adapter.fromJson("{\"screen_configurations\":{\"home\":{\"components\":["
                + "{\"identifier\":\"c1\",\"configuration\":{\"title\":\"Hi\"},\"component_type\":\"banner\",\"extra\":1}]}}}");

        Component component = response.getScreenConfigurations().get("home").getComponents().get(0);
        assertEquals("c1", component.getIdentifier());
        assertEquals("banner", component.getType());
        assertEquals("Hi", ((Map<?, ?>) component.getConfiguration()).get("title"));
        assertNull(response.getData());
        String json = adapter.toJson(response);
        assertTrue(json, json.contains("\"component_type\":\"banner\""));
        assertEquals(response, adapter.fromJson(json));
    }

    @Test
    public void missingComponentTypeIsAnError() throws Exception {
        try {
            adapter.fromJson("{\"screen_configurations\":{\"home\":{\"components\":[{\"identifier\":\"c1\"}]}}}");
            fail();
        } catch (JsonDataException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("component_type"));
        }
    }
}
