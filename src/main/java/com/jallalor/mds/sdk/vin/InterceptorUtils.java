/*
 * Helps OkHttp interceptors read request parameters, rebuild a request from an edited parameter
 * map, and fabricate a local JSON reply. Only GET query strings and POST form bodies are handled;
 * other methods or body types give null or an empty map. A usual path is getParams, then edits to
 * the map, then buildRequest with the original request so its method picks the GET or POST
 * builder. Because parameters travel in a map, a name that appears several times ends up with one
 * value.
 */
package com.jallalor.mds.sdk.vin;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * RESTFUL拦截器工具
 */
public class InterceptorUtils {

    /**
     * 获取RequestBody中的属性值,Method=GET 或者POST通用
     */
    public static String queryParameter(Request request, String name) {
        // For GET, returns the first value of name in the query string, or null if it is absent.
        if (isMethodGet(request)) {
            return request.url().queryParameter(name);
        } else if (isMethodPost(request)) {
            RequestBody body = request.body();
            if (body != null && body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    // Returns the decoded value of the first form field with that name; a POST
                    // body that is not a FormBody, such as JSON, gives null.
                    if (name != null && name.equals(formBody.name(i))) {
                        return formBody.value(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取所有请求参数
     */
    public static Map<String, String> getParams(Request request) {
        // HashMap keeps no parameter order, and a request that is neither GET nor POST gives an
        // empty map.
        Map<String, String> params = new HashMap<>();
        if (isMethodGet(request)) {
            loadParamGet(request, params);
        } else if (isMethodPost(request)) {
            loadParamPost(request, params);
        }
        return params;
    }

    /**
     * 重新构建Request
     */
    public static Request buildRequest(Request request, HttpUrl url, Headers headers, Map<String, String> params) {
        // The original request decides only the method; url, headers and params come from the
        // arguments.
        if (isMethodGet(request)) {
            return buildRequestGet(url, headers, params);
        } else if (isMethodPost(request)) {
            return buildRequestPost(url, headers, params);
        }
        // Any method other than GET or POST gives null, so callers must check for it.
        return null;
    }

    public static void loadParamGet(Request request, Map<String, String> params) {
        HttpUrl httpUrl = request.url();
        if (httpUrl != null) {
            Set<String> set = httpUrl.queryParameterNames();
            if (set != null) {
                for (String name : set) {
                    // queryParameter keeps only the first value of a repeated name.
                    params.put(name, httpUrl.queryParameter(name));
                }
            }
        }
    }

    public static Request buildRequestGet(HttpUrl httpUrl, Headers headers, Map<String, String> params) {
        return buildRequestGet(httpUrl, headers, params, false);
    }

    public static Request buildRequestGet(HttpUrl httpUrl, Headers headers, Map<String, String> params, boolean encoded) {
        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl);

        if (headers != null) {
            builder.headers(headers);
        }

        // Starts from the URL's existing query. Each key in params replaces every earlier value of
        // that key, and keys not in params stay. For example, ?a=1&b=2 with {a:9} becomes
        // ?b=2&a=9.
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            urlBuilder.removeAllQueryParameters(key);
            // With encoded true the values are added exactly as given, so they must already be
            // percent-encoded; otherwise OkHttp encodes them.
            if (encoded) {
                urlBuilder.addEncodedQueryParameter(key, params.get(key));
            } else {
                urlBuilder.addQueryParameter(key, params.get(key));
            }
        }
        // Replaces the URL set at the start with the one carrying the new query.
        return builder
                .url(urlBuilder.build())
                .get()
                .build();
    }


    public static void loadParamPost(Request request, Map<String, String> params) {
        RequestBody body = request.body();
        if (body != null && body instanceof FormBody) {
            for (int i = 0; i < ((FormBody) body).size(); i++) {
                // A repeated field name keeps its last value, since later puts overwrite earlier
                // ones.
                params.put(((FormBody) body).name(i), ((FormBody) body).value(i));
            }
        }
    }

    public static Request buildRequestPost(HttpUrl httpUrl, Headers headers, Map<String, String> params) {

        // The new form body holds only the map's entries; nothing from the original body carries
        // over.
        FormBody.Builder build = new FormBody.Builder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // add encodes keys and values itself, matching the decoded values read by
            // loadParamPost.
            build.add(key, params.get(key));
        }

        Request.Builder builder = new Request.Builder();

        if (headers != null) {
            builder.headers(headers);

        }

        builder
                .url(httpUrl)
                .post(build.build())
                .build();

        return builder.build();

    }

    public static boolean isMethodGet(Request request) {
        return "GET".equals(request.method());
    }

    public static boolean isMethodPost(Request request) {
        return "POST".equals(request.method());
    }


    //模仿服务器，返回状态码200的JSON响应
    public static Response generateResponse(Request request, Object data) {
        // Gson serializes data to JSON, and the text is encoded as UTF-8 bytes for the body.
        String result = new Gson().toJson(data);
        try {
            return generateResponse(request, result.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a 200 reply bound to the given request, so an interceptor can return it instead of
     * calling the network. Content-Length is the byte count of data.
     */
    private static Response generateResponse(Request request, byte[] data) {
        return new Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), data))
                .addHeader("content-type", "application/json")
                .addHeader("Content-Length", "" + data.length)
                .message("jbt")
                .build();
    }
}
