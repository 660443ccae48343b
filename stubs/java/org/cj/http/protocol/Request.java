/*
 * Stand-in for the outside org.cj HTTP library's request: an API path and its parameters.
 * ui.Base sends it to the base URL plus the path.
 */
package org.cj.http.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    public Request(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Request put(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }
}
