// Stand-in for the JSONObject of nostra13 social-sharing's twitter extpack (winterwell json; not
// served by the registries here). It hands on to Android's org.json.JSONObject; like the original,
// its methods throw unchecked exceptions, so callers need no JSONException handling.
package com.nostra13.socialsharing.twitter.extpack.winterwell.json;

import org.json.JSONException;

public class JSONObject {
    private final org.json.JSONObject json;

    public JSONObject() {
        json = new org.json.JSONObject();
    }

    public JSONObject(String source) {
        try {
            json = new org.json.JSONObject(source);
        } catch (JSONException e) {
            // Each failure here surfaces as IllegalArgumentException, not winterwell's own
            // unchecked JSONException.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public JSONObject put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return this;
    }

    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
