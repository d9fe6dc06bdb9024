/*
 * Static helpers that read and write request parameters for GET and POST; GET parameters live in
 * the URL query and POST parameters in a form body. The put methods return a new Request and leave
 * the given one unchanged, since OkHttp requests are immutable. putParameters picks the GET or
 * POST variant by method and returns requests with any other method as they are. getParams
 * collects the current parameters into a map, and generateResponse builds a local 200 JSON
 * response from any object without touching the network.
 */
package com.jallalor.cly.sdk.retrofit.interceptors;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpBuilderHelper {

    public static boolean isMethodGet(Request request) {
        return "GET".equals(request.method());
    }

    public static boolean isMethodPost(Request request) {
        return "POST".equals(request.method());
    }

    /**
     * Each key replaces every existing query parameter of the same name instead of adding a second
     * one, and the new one goes at the end. Example: adding page=2 to ?page=1&size=10 gives
     * ?size=10&page=2. With encoded true, keys and values are taken as already percent-encoded.
     */
    public static Request putGetParameters(Request request,
                                           HashMap<String, String> params,
                                           boolean encoded) {
        if (params != null && params.size() > 0) {
            HttpUrl.Builder builder = request.url().newBuilder();
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.get(key);
                if (!encoded) {
                    builder.removeAllQueryParameters(key);
                    builder.addQueryParameter(key, value);
                } else {
                    builder.removeAllEncodedQueryParameters(key);
                    builder.addEncodedQueryParameter(key, value);
                }
            }
            HttpUrl url = builder.build();
            return request.newBuilder().url(url).build();
        }
        return request;
    }

    public static Request putPostParameters(Request request,
                                            HashMap<String, String> params,
                                            boolean encoded) {
        // Null or empty params return the request as it is, so a POST body that is not a form is
        // kept; otherwise the body is always replaced by a form body.
        if (params == null || params.size() <= 0) {
            return request;
        }
        RequestBody body = request.body();
        FormBody.Builder builder = new FormBody.Builder();
        // Existing form fields are copied in order, except those overridden by params, which are
        // added after them; a body that is not a form is dropped. Example: form a=1,b=2 with
        // params {b=3} yields a=1,b=3.
        if (body != null && body instanceof FormBody) {
            FormBody realBody = (FormBody) body;
            for (int i = 0; i < realBody.size(); i++) {
                String name = realBody.name(i);
                if (!params.containsKey(name)) {
                    builder.add(name, realBody.value(i));
                }
            }
        }
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);
            if (!encoded) {
                builder.add(key, value);
            } else {
                builder.addEncoded(key, value);
            }
        }
        return request.newBuilder().post(builder.build()).build();
    }

    public static Request putParameters(Request request,
                                        HashMap<String, String> params,
                                        boolean encoded) {
        if (isMethodGet(request)) {
            return putGetParameters(request, params, encoded);
        } else if (isMethodPost(request)) {
            return putPostParameters(request, params, encoded);
        }
        return request;
    }

    /**
     * Returns an empty map for other methods and for POST bodies that are not forms. A name
     * repeated in the query or form keeps one value: the first for GET, because queryParameter
     * returns the first, and the last for POST, because later puts overwrite earlier ones.
     */
    public static HashMap<String, String> getParams(Request request) {
        HashMap<String, String> params = new HashMap<>();
        if (isMethodGet(request)) {
            loadParamGet(request, params);
        } else if (isMethodPost(request)) {
            loadParamPost(request, params);
        }
        return params;
    }

    public static void loadParamGet(Request request, Map<String, String> paramMap) {
        HttpUrl httpUrl = request.url();
        if (httpUrl != null) {
            Set<String> set = httpUrl.queryParameterNames();
            if (set != null) {
                for (String name : set) {
                    paramMap.put(name, httpUrl.queryParameter(name));
                }
            }
        }
    }

    public static void loadParamPost(Request request, Map<String, String> paramMap) {
        RequestBody body = request.body();
        if (body != null && body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int index = 0; index < formBody.size(); index++) {
                paramMap.put(formBody.name(index), formBody.value(index));
            }
        }
    }

    /**
     * Serialises with a new Gson instance; it returns null only if UTF-8 is unsupported, and every
     * Java runtime provides UTF-8.
     */
    public static Response generateResponse(Request request, Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        try {
            return generateResponse(request, json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Content-Length is the byte count, not the character count, so multi-byte UTF-8 text is
     * measured correctly.
     */
    private static Response generateResponse(Request request, byte[] body) {
        Response response = new Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .addHeader("content-type", "application/json")
                .addHeader("Content-Length", body.length + "")
                .message("jbt")
                .build();
        return response;
    }

}
