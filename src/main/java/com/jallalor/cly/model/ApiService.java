/*
 * Declares two Retrofit calls that return RxJava Observables: a GET for diagnosis info that sends
 * userInfo as a query parameter, and a form-encoded POST that carries the API method name as a
 * form field beside the report data.
 */
package com.jallalor.cly.model;

import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * Value for the method form field of reportUpload.
     */
    String METHOD_IMS_BLUETOOTH_REPORT_UPLOAD = "ims.bluetooth.reportUpload";

    @GET("http://api-online-test.example/v1/?method=ims.bluetooth.getDiagnosisInfo")
    public Observable<GetDiagnosisInfoResp> imsBluetoothGetDiagnosisInfo(@Query("userInfo") String jsonObjStr);

    @FormUrlEncoded
    @POST("http://api-online-test.example/v1/")
    public Observable<BluetoothReportUploadResp> reportUpload(@Field("method") String method, @Field("userInfo") String userInfo, @Field("timeConsumption") String timeConsumption, @Field("systems") String systems, @Field("position") String position);

}
