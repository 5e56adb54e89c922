package com.dalrolio.parcelgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The parcelgen runtime as the models use it to read the API's JSON. */
public class ParcelgenJsonTest {

    private static final JsonParser<String> NAMES = new JsonParser<String>() {
        @Override
        public String parse(JSONObject obj) throws JSONException {
            return obj.getString("name");
        }
    };

    /** Reads [start, end] pairs, as the hours models do. */
    private static final JsonParser<String> PAIRS = new JsonParser<String>() {
        @Override
        public int getElementType() {
            return ELEMENT_ARRAY;
        }

        @Override
        public String parse(JSONArray array) throws JSONException {
            return array.getInt(0) + "-" + array.getInt(1);
        }
    };

    @Test
    public void listsAreReadAsObjectsOrArraysByTheParsersElementType() throws JSONException {
        List<String> names = JsonUtil.parseJsonList(new JSONArray("[{\"name\":\"a\"},{\"name\":\"b\"}]"), NAMES);
        assertEquals(Arrays.asList("a", "b"), names);
        assertEquals(Arrays.asList("540-1020"), JsonUtil.parseJsonList(new JSONArray("[[540,1020]]"), PAIRS));
        assertTrue(JsonUtil.parseJsonList(null, NAMES).isEmpty());
    }

    @Test
    public void anElementOfTheWrongKindFailsTheList() {
        try {
            JsonUtil.parseJsonList(new JSONArray("[[540,1020]]"), NAMES);
            fail("an array where an object is due must fail");
        } catch (JSONException expected) {
        }
        try {
            NAMES.parse(new JSONArray("[1,2]"));
            fail("an object parser reads no array");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void timestampsAreSecondsAndMissingOnesNull() throws JSONException {
        JSONObject json = new JSONObject("{\"time_modified\":1500000000,\"gone\":null}");
        assertEquals(new Date(1500000000000L), JsonUtil.parseTimestamp(json, "time_modified"));
        assertNull(JsonUtil.parseTimestamp(json, "gone"));
        assertNull(JsonUtil.parseTimestamp(json, "absent"));
    }

    @Test
    public void stringListsAndMapsKeepNulls() throws JSONException {
        assertEquals(Arrays.asList("a", null, "3"), JsonUtil.getStringList(new JSONArray("[\"a\",null,3]")));
        Map<String, String> map = JsonUtil.parseStringJsonMap(new JSONObject("{\"k\":\"v\",\"n\":null,\"i\":2}"));
        assertEquals("v", map.get("k"));
        assertNull(map.get("n"));
        assertTrue(map.containsKey("n"));
        assertEquals("2", map.get("i"));
    }
}
