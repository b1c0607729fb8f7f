/*
 * Stand-in for the obfuscated async HTTP client's JSON response handler (com.a.a.a.p): parses the
 * answer and calls the success or failure callback that fits it.
 */
package com.a.a.a;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.net.URI;

public class p implements af {
    private URI uri;
    private Header[] headers;

    void request(URI uri, Header[] headers) {
        this.uri = uri;
        this.headers = headers;
    }

    /** The request's address. */
    public URI a() {
        return uri;
    }

    /** The request's headers. */
    public Header[] b() {
        return headers;
    }

    /** Start. */
    public void e() {
    }

    /** Finish. */
    public void f() {
    }

    /** Success with a JSON object. */
    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    /** Success with a JSON array. */
    public void a(int statusCode, Header[] headers, JSONArray response) {
    }

    /** Failure with text. */
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    /** Failure with a JSON array. */
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
    }

    /** Failure with a JSON object. */
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    void deliver(int status, Header[] headers, String text, Throwable error) {
        if (error != null || status < 200 || status >= 300) {
            a(status, headers, text, error);
            return;
        }
        Object json;
        try {
            json = text == null || text.trim().isEmpty() ? null : new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            a(status, headers, text, e);
            return;
        }
        if (json instanceof JSONObject) {
            a(status, headers, (JSONObject) json);
        } else if (json instanceof JSONArray) {
            a(status, headers, (JSONArray) json);
        } else {
            a(status, headers, text, new JSONException("Response is not JSON"));
        }
    }
}
