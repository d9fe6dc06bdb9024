// Stand-in for the outside helper com.okhttp.OkHttpHelper (not on Maven Central): a singleton over
// okhttp3 that sends the app's multipart uploads (form fields plus image files) and reports to a
// BaseCallback on the main thread. Written from the app's calls (uploadImg).
package com.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {

    /** Form field name of each uploaded image file. */
    public static final String FILE_FIELD = "file";

    private static volatile OkHttpHelper instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * POSTs a multipart form to url: every entry of params as a text field (its String.valueOf),
     * then every existing file of imagePaths as a file part named "file".
     */
    public void uploadImg(String url, List<String> imagePaths, Map<String, Object> params, BaseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        if (imagePaths != null) {
            for (String path : imagePaths) {
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (file.isFile()) {
                    body.addFormDataPart(FILE_FIELD, file.getName(), RequestBody.create(MediaType.parse(mimeOf(file.getName())), file));
                }
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        doRequest(request, callback);
    }

    private static String mimeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    @SuppressWarnings("unchecked")
    private void doRequest(final Request request, final BaseCallback callback) {
        callback.onRequestBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String text = null;
                Exception error = null;
                Object result = null;
                try {
                    text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        result = callback.mType == String.class ? text : gson.fromJson(text, callback.mType);
                    }
                } catch (IOException | JsonParseException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final boolean success = response.isSuccessful() && error == null;
                final Object value = result;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        if (success) {
                            callback.onSuccess(response, value);
                        } else {
                            callback.onError(response, response.code(), failure);
                        }
                    }
                });
            }
        });
    }
}
