/*
 * Reads and rewrites OkHttp request parameters so interceptors can treat GET query strings and
 * POST form bodies as one flat map. getParams gathers them, the caller edits the map, and
 * putParameters writes every entry back to the same place, replacing earlier values of the same
 * name. Methods other than GET and POST yield an empty map and are returned unchanged.
 * generateResponse builds a local 200 JSON response from any object without touching the network.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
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
     * Each key's existing query values are removed before the new one is added, so a repeated name
     * ends up with exactly one value; with encoded true, values are inserted as-is, without
     * percent-encoding.
     */
    public static Request putGetParameters(Request request, HashMap<String, String> params, boolean encoded) {
        if (params == null || params.size() <= 0) {
            return request;
        }

        HttpUrl.Builder httpBuilder = request.url().newBuilder();
        for (String key : params.keySet()) {
            String param = params.get(key);
            if (!encoded) {
                httpBuilder.removeAllQueryParameters(key);
                httpBuilder.addQueryParameter(key, param);
            } else {
                httpBuilder.removeAllEncodedQueryParameters(key);
                httpBuilder.addEncodedQueryParameter(key, param);
            }

        }
        HttpUrl url = httpBuilder.build();
        return request.newBuilder().url(url).build();
    }

    public static Request putPostParameters(Request request, HashMap<String, String> params, boolean encoded) {
        if (params == null || params.size() <= 0) {
            return request;
        }

        RequestBody oldRequestBody = request.body();
        // A POST whose body is not a form, such as JSON, keeps its body and gets the parameters
        // appended to the URL query instead.
        if (oldRequestBody != null && !(oldRequestBody instanceof FormBody)) {
            return putGetParameters(request, params, encoded);
        }

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // Old form fields are copied first, skipping names that params supplies, so the map's
        // value wins; for example, old a=1&b=2 with params {b=3} gives a=1 followed by b=3.
        if (oldRequestBody != null && (oldRequestBody instanceof FormBody)) {
            FormBody oldFormBody = (FormBody) oldRequestBody;

            for (int i = 0; i < oldFormBody.size(); i++) {
                String paramKey = oldFormBody.name(i);
                if (params.containsKey(paramKey)) {
                    //如果params中有该参数则不添加
                    continue;
                }
                formBodyBuilder.add(paramKey, oldFormBody.value(i));
            }
        }

        for (String key : params.keySet()) {
            String param = params.get(key);
            if (!encoded) {
                formBodyBuilder.add(key, param);
            } else {
                formBodyBuilder.addEncoded(key, param);
            }
        }

        FormBody formBody = formBodyBuilder.build();
        // The body is replaced outright, so a POST that had no body ends up with a form holding
        // only params.
        return request.newBuilder().post(formBody).build();
    }

    public static Request putParameters(Request request, HashMap<String, String> params, boolean encoded) {
        if (isMethodGet(request)) {
            return putGetParameters(request, params, encoded);
        } else if (isMethodPost(request)) {
            return putPostParameters(request, params, encoded);
        }

        return request;
    }

    public static HashMap<String, String> getParams(Request request) {
        HashMap<String, String> params = new HashMap<>();

        if (isMethodGet(request)) {
            loadParamGet(request, params);
        } else if (isMethodPost(request)) {
            loadParamPost(request, params);
        }

        return params;
    }

    public static void loadParamGet(Request request, Map<String, String> params) {
        HttpUrl requestUrl = request.url();
        if (requestUrl != null) {
            // queryParameter returns only the first value of a name, so repeated query names
            // collapse to one entry.
            Set<String> paramsNames = requestUrl.queryParameterNames();
            if (paramsNames != null) {
                for (String paramName : paramsNames) {
                    params.put(paramName, requestUrl.queryParameter(paramName));
                }
            }
        }
    }

    public static void loadParamPost(Request request, Map<String, String> params) {
        RequestBody oldRequestBody = request.body();
        // Non-form bodies contribute nothing; a repeated form name keeps its last value because
        // later puts overwrite earlier ones.
        if (oldRequestBody != null && (oldRequestBody instanceof FormBody)) {
            FormBody oldFormBody = (FormBody) oldRequestBody;
            for (int i = 0; i < oldFormBody.size(); i++) {
                params.put(oldFormBody.name(i), oldFormBody.value(i));
            }
        }
    }

    /**
     * Serialises result with Gson and returns null only if UTF-8 is reported as unsupported.
     */
    public static Response generateResponse(Request request, Object result) {
        Gson gson = new Gson();
        String jsonResult = gson.toJson(result);

        try {
            byte[] data = jsonResult.getBytes("UTF-8");
            return generateResponse(request, data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Response generateResponse(Request request, byte[] data) {
        // Content-Length comes from the byte count, not the character count, so multi-byte UTF-8
        // text is measured correctly.
        Response response = new Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), data))
                .addHeader("content-type", "application/json")
                .addHeader("Content-Length", data.length + "")
                .message("jbt")
                .build();

        return response;
    }


}
