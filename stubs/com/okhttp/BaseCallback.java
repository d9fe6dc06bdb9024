// Stand-in for the outside helper com.okhttp.BaseCallback (not on Maven Central): the callbacks of
// one OkHttpHelper request, all called on the main thread. T is the result type: String gives the
// body text, any other type is parsed from the JSON body with Gson.
package com.okhttp;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {

    /** The T this callback was declared with. */
    public final Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /** Before the request is sent. */
    public abstract void onRequestBefore(Request request);

    /** The request could not be made (no connection, timeout ...). */
    public abstract void onFailure(Request request, IOException e);

    /** A 2xx answer whose body became result. */
    public abstract void onSuccess(Response response, T result);

    /** A non-2xx answer (e is null) or a body that could not be parsed into T. */
    public abstract void onError(Response response, int errorCode, Exception e);

    /** An answer arrived (called before onSuccess / onError). */
    public abstract void onRequestComplete(Response response);
}
