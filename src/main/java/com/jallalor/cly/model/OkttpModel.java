/*
 * Implements IModel by turning local database work, plain HTTP requests, Retrofit calls and
 * callback-based ClySDK requests into RxJava 1 Observables for the rest of the app. Most methods
 * wrap one ClySDK call in Observable.create, so nothing is requested until a subscriber arrives,
 * and every new subscription sends the request again. Results reach that subscriber either through
 * a ProxyRxCallback built around it or through an inline Callback that forwards one value and then
 * completes. Navigation and search history live in DataDb and messages in MessageDb, and DataDb
 * exceptions come back as null or false values rather than errors. Key-value settings are kept as
 * text in a BaseDb the caller picks, with Gson used for anything that is not a String. The two
 * Bluetooth calls skip the SDK and use an ApiService built in the constructor, and no subscribeOn
 * is applied anywhere here, so work starts on whichever thread subscribes.
 */
package com.jallalor.cly.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallalor.bid.bluetooth.intercepotor.AesInterceptor;
import com.jallalor.bid.bluetooth.intercepotor.HmacMd5Interceptor;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.GetDiagnosisInfoResp;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.Position;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.db.MessageDb;
import com.jallalor.cly.http.ClyHttpOnSubsribe;
import com.jallalor.cly.http.ProxyRxCallback;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.AppUpdateInfo;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.CarBrand;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.bean.CarModelBind;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.ClearMessageResult;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DeleteCheckRecord;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DeleteSpeedTestRecord;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.sdk.bean.MainProgram;
import com.jallalor.cly.sdk.bean.MessageSetting;
import com.jallalor.cly.sdk.bean.Models;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.PushHistroyMessage;
import com.jallalor.cly.sdk.bean.RegeistUserResult;
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.sdk.bean.RequestCheckAll;
import com.jallalor.cly.sdk.bean.RequestCheckCustom;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.ResetPwd;
import com.jallalor.cly.sdk.bean.RouteShare;
import com.jallalor.cly.sdk.bean.SelfDiagnosises;
import com.jallalor.cly.sdk.bean.Serteses;
import com.jallalor.cly.sdk.bean.SetAddressResult;
import com.jallalor.cly.sdk.bean.SetEngResult;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.SetMessageSettingResult;
import com.jallalor.cly.sdk.bean.SetNameResult;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.sdk.bean.SetPhoneResult;
import com.jallalor.cly.sdk.bean.SetPlateResult;
import com.jallalor.cly.sdk.bean.SetVinResult;
import com.jallalor.cly.sdk.bean.SnBind;
import com.jallalor.cly.sdk.bean.SnReBind;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecordDetails;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.sdk.bean.UpdateInfo;
import com.jallalor.cly.sdk.bean.UserInfo;
import com.jallalor.cly.sdk.bean.VehicleArc;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectResponse;
import com.jallalor.cly.sdk.bean.detection.ReservationListResponse;
import com.jallalor.cly.sdk.bean.image.UploadImageResp;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianShopsDetailParent;
import com.jallalor.cly.sdk.bean.maintain.order.AddOrderFormResponseParent;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseParent;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainShops;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.AliPayRepairFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.WeiXinPayRepairFormParent;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.service.FreeCheckInfoModelParent;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.sdk.retrofit.JbtHttpCreator;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.ex.DbException;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import okhttp3.OkHttpClient;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One shared instance is normally reached through getInstance, but both constructors are public,
 * so other code can also create separate instances, each with its own Context, Gson and
 * ApiService.
 */
public class OkttpModel implements IModel {

    /**
     * Stays null until the first getInstance call and is assigned only inside the synchronized
     * block.
     */
    private static OkttpModel instance = null;

    /**
     * Read through getContext by both checkUpdate overloads when they build their
     * ClyHttpOnSubsribe. setContext replaces it for later calls.
     */
    private Context mContext;
    /**
     * Used only by saveValue and readValue, and one instance serves every conversion.
     */
    private Gson gson;
    /**
     * Built once per instance in the constructor, so its OkHttpClient and interceptors last as
     * long as this object and are shared by every Bluetooth call it makes.
     */
    private ApiService apiService;


    /**
     * Double-checked lazy creation. The unlocked null test skips locking once the instance exists.
     * The second test inside the lock stops two threads that both saw null from each creating an
     * instance. The return type is IModel, so callers see only the interface methods.
     */
    public final static IModel getInstance() {
        if (instance == null) {
            synchronized (OkttpModel.class) {
                if (instance == null) {
                    instance = new OkttpModel();
                }
            }
        }
        return instance;
    }

    /**
     * Used by getInstance. The Context comes from the application class. Because the ApiService is
     * also built here, the first getInstance call pays for creating the HTTP client.
     */
    public OkttpModel() {
        this(JBTApplication.getAppContext());
    }

    /**
     * buildApiService reads neither mContext nor gson, so these three assignments could run in any
     * order without changing the result.
     */
    public OkttpModel(Context context) {
        mContext = context;
        gson = new Gson();
        apiService = buildApiService();
    }


    /**
     * Returns the ApiService that imsBluetoothGetDiagnosisInfo and reportUpload use directly. The
     * service is created from a copy of the Retrofit instance returned by
     * JbtHttpCreator.getRetrofit() that uses the client built here (Aes and HmacMd5 interceptors).
     */
    public ApiService buildApiService() {
        // A new builder, so none of the settings of the client inside JbtHttpCreator's Retrofit
        // carry over. Only the interceptors, timeouts and retry flag set below apply to the
        // Bluetooth calls.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. AesInterceptor
        // therefore sees each outgoing request before HmacMd5Interceptor and sees the response
        // after it. Swapping these two lines changes which form of the request each one works on.
        builder.addInterceptor(new AesInterceptor());
        builder.addInterceptor(new HmacMd5Interceptor());
        // Connect, write and read each get their own 30-second limit. They are separate limits, so
        // one call can take longer than 30 seconds in total.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Lets OkHttp retry some connection failures by itself instead of reporting them at once,
        // so a request can go over the wire more than once.
        builder.retryOnConnectionFailure(true);
        OkHttpClient client = builder.build();
        // newBuilder copies the shared Retrofit's base URL and converters, and the client built
        // above replaces its HTTP client. The RxJava call adapter lets ApiService methods return
        // Observables directly. The shared Retrofit returned by getRetrofit is not modified by
        // this chain.
        return JbtHttpCreator.getRetrofit().newBuilder().client(client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(ApiService.class);
    }

    /**
     * Read by both checkUpdate overloads at the moment they build their request object, not at
     * subscription time.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Affects only requests built after this call. A ClyHttpOnSubsribe that already exists keeps
     * the Context it was given.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }


    /**
     * Example: saving the Integer 5 stores the text 5, and saving a List stores its JSON array.
     * The text goes into whichever baseDb the caller passes, under key.
     */
    @Override
    public void saveValue(BaseDb baseDb, String key, Object obj) {
        // Strings are stored exactly as given. Any other object is stored as its Gson JSON form,
        // and null is passed to the store as null. A String saved here is not quoted, so readValue
        // returns the stored text as is when asked for String.class instead of parsing it.
        String text = obj != null ? (obj instanceof String ? (String) obj : gson.toJson(obj)) : null;
        // A null obj reaches the store as null, so what a null value does to an existing key is
        // decided by BaseDb.saveValue.
        baseDb.saveValue(key, text);
    }

    /**
     * Example: stored text 5 read with Integer.class gives 5. Stored text abc read with
     * Integer.class makes Gson throw JsonSyntaxException, so defaultValue is returned instead.
     */
    @Override
    public <T> T readValue(BaseDb baseDb, String key, Class<T> classOfT, T defaultValue) {
        // null is passed as the store's default, so "key absent" and a String.class read are the
        // only cases that skip parsing.
        String text = baseDb.readValue(key, null);
        // Starting from defaultValue lets both a missing key and a parse failure fall through to
        // it with no extra branch.
        T obj = defaultValue;
        // This branch is taken only for an exact String.class match. A request for Object.class or
        // CharSequence.class still goes through Gson.
        if (text != null && classOfT == String.class) {
            obj = classOfT.cast(text);
        } else if (text != null) {
            try {
                // Gson returns null when the stored text is null, so obj can end up null here even
                // when defaultValue is not.
                obj = gson.fromJson(text, classOfT);
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught. The stack trace is printed and obj keeps
                // defaultValue.
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Reads every stored navigation entry on the subscribing thread and emits the list once. After
     * a DbException the subscriber receives null, so callers have to handle a null list as well as
     * an empty one.
     */
    @Override
    public Observable<List<JBTNaviHistroy>> getNaviHistroys() {
        return Observable.create(new Observable.OnSubscribe<List<JBTNaviHistroy>>() {
            @Override
            public void call(Subscriber<? super List<JBTNaviHistroy>> subscriber) {
                List<JBTNaviHistroy> list = null;
                try {
                    // Sorted on the mTime column. The second orderBy argument picks the sort
                    // direction.
                    list = DataDb.getInstance().getDb().selector(JBTNaviHistroy.class).orderBy("mTime", true).findAll();
                    // Prints -1 for a null list and the size otherwise. For example, an empty
                    // table prints 0 while a failed query prints -1.
                    System.out.println("##getNaviHistroys:" + (list != null ? list.size() : -1));
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // onNext runs after a failure too, so a DbException never reaches onError. The
                // stream ends normally with either the list or null.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes all rows of the JBTNaviHistroy table. result starts as true because the only way to
     * get false is the catch block below.
     */
    @Override
    public Observable<Boolean> clearNaviHistroys() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // A delete with nothing to remove still emits true, because only a DbException
                // turns this into false.
                boolean result = true;
                try {
                    DataDb.getInstance().getDb().delete(JBTNaviHistroy.class);
                } catch (DbException e) {
                    result = false;
                    e.printStackTrace();
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Saves one navigation entry and emits true only if saveOrUpdate returns without throwing
     * DbException.
     */
    @Override
    public Observable<Boolean> addNaviHistroy(final JBTNaviHistroy jbtNaviHistroy) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;
                try {
                    // Changes the caller's object, so its id is 0 even if the save then fails, and
                    // the log line below always prints 0. How saveOrUpdate treats an id of 0 is
                    // decided by the db layer.
                    jbtNaviHistroy.setId(0);
                    System.out.println("##addNaviHistroy:" + jbtNaviHistroy.getName() + " " + jbtNaviHistroy.getAddress() + " " + jbtNaviHistroy.getId());
                    DataDb.getInstance().getDb().saveOrUpdate(jbtNaviHistroy);
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same read pattern as getNaviHistroys, applied to JBTSearchHistroy rows and without the size
     * log. The subscriber gets null after a DbException.
     */
    @Override
    public Observable<List<JBTSearchHistroy>> getSearchHistroys() {
        return Observable.create(new Observable.OnSubscribe<List<JBTSearchHistroy>>() {
            @Override
            public void call(Subscriber<? super List<JBTSearchHistroy>> subscriber) {
                // null stays the value when the query throws, and that null is what gets emitted.
                List<JBTSearchHistroy> list = null;
                try {
                    list = DataDb.getInstance().getDb().selector(JBTSearchHistroy.class).orderBy("mTime", true).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Empties the JBTSearchHistroy table. It emits false only when DbException is thrown, and true
     * in every other case that returns normally.
     */
    @Override
    public Observable<Boolean> clearSearchHistroys() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = true;
                try {
                    DataDb.getInstance().getDb().delete(JBTSearchHistroy.class);
                } catch (DbException e) {
                    result = false;
                    e.printStackTrace();
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike addNaviHistroy, the id of the entry is left as the caller set it before saveOrUpdate
     * runs.
     */
    @Override
    public Observable<Boolean> addSearchHistroy(final JBTSearchHistroy jbtSearchHistroy) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;
                try {
                    System.out.println("##addSearchHistroy:" + jbtSearchHistroy.getName() + " " + jbtSearchHistroy.getAddress());
                    DataDb.getInstance().getDb().saveOrUpdate(jbtSearchHistroy);
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and returns MessageDb's list directly. It is the
     * only MessageDb call in this class that is not wrapped in an Observable.
     */
    @Override
    public List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> newMessages) {
        return MessageDb.getInstance().removeRedundanciesMessages(newMessages);
    }

    /**
     * Inserts the whole list with one MessageDb call and emits its boolean. Nothing is caught
     * here, so an exception thrown by MessageDb reaches the subscriber's onError through RxJava's
     * subscribe wrapper.
     */
    @Override
    public Observable<Boolean> insertMessages(final List<JBTMessage> messages) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = MessageDb.getInstance().insert(messages);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * offset and limit are passed to MessageDb unchanged. The query runs again on every
     * subscription, so subscribing again after insertMessages returns the current rows.
     */
    @Override
    public Observable<List<JBTMessage>> getMessages(final int offset, final int limit) {
        return Observable.create(new Observable.OnSubscribe<List<JBTMessage>>() {
            @Override
            public void call(Subscriber<? super List<JBTMessage>> subscriber) {
                List<JBTMessage> messages = MessageDb.getInstance().getMessages(offset, limit);
                subscriber.onNext(messages);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Builds a GET request to a fixed address with two parameters: service fixed to 1, and the
     * caller's version. The map and request object are created when this method is called, before
     * any subscription.
     */
    @Override
    public Observable<UpdateInfo> checkUpdate(String version) {
        HashMap paras = new HashMap();
        paras.put("service", "1");
        paras.put("version", version);
        // The empty braces create an anonymous subclass, which keeps UpdateInfo as the type
        // argument of its generic superclass, where it can be read at run time.
        ClyHttpOnSubsribe<UpdateInfo> onSubscribe = new ClyHttpOnSubsribe<UpdateInfo>(getContext(), "http://api.example:8080/4s_web/UserVersionServlet", paras, OkHttpRequest.HttpMethodType.GET) {
        };
        // The ClyHttpOnSubsribe object is itself the OnSubscribe, so all subscriptions to the
        // returned Observable share that one request object.
        return Observable.create(onSubscribe);
    }


    /**
     * Sends the user name and password to ClySDK.login on subscription. The ProxyRxCallback
     * subclass built around the subscriber is the only route by which a LoginInfo or an error can
     * reach it.
     */
    @Override
    public Observable<LoginInfo> login(final String USER, final String PWD) {
        return Observable.create(new Observable.OnSubscribe<LoginInfo>() {
            @Override
            public void call(final Subscriber<? super LoginInfo> subscriber) {
                // The subscriber is passed on and nothing else is done with it here. Whether
                // onCompleted follows the value depends on ProxyRxCallback.
                ClySDK.getInstance().login(USER, PWD, new ProxyRxCallback<LoginInfo>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes no credentials and forwards the result of ClySDK.visitorLogin. It has the same
     * LoginInfo type as login, so both sign-in paths feed the same subscriber handling.
     */
    @Override
    public Observable<LoginInfo> vistorLogin() {
        return Observable.create(new Observable.OnSubscribe<LoginInfo>() {
            @Override
            public void call(final Subscriber<? super LoginInfo> subscriber) {
                ClySDK.getInstance().visitorLogin(new ProxyRxCallback<LoginInfo>(subscriber) {
                });
            }
        });
    }


    /**
     * Fetches push history with no paging arguments. getPushMessage below is the variant that
     * takes index, count and sn.
     */
    @Override
    public Observable<PushHistroyMessage> getHistroyPushMessage() {
        return Observable.create(new Observable.OnSubscribe<PushHistroyMessage>() {
            @Override
            public void call(Subscriber<? super PushHistroyMessage> subscriber) {
                ClySDK.getInstance().getHistroyPushMessage(new ProxyRxCallback<PushHistroyMessage>(subscriber) {
                });
            }
        });
    }

    /**
     * Not cached: each subscription asks ClySDK again and emits the CarLocation it returns.
     */
    @Override
    public Observable<CarLocation> getCarLoaction() {
        return Observable.create(new Observable.OnSubscribe<CarLocation>() {
            @Override
            public void call(final Subscriber<? super CarLocation> subscriber) {
                ClySDK.getInstance().getCarLoaction(new ProxyRxCallback<CarLocation>(subscriber) {
                });
            }
        });
    }

    /**
     * Query with no arguments. The CarCondition result goes straight through ProxyRxCallback
     * without changes.
     */
    @Override
    public Observable<CarCondition> getCarCondition() {
        return Observable.create(new Observable.OnSubscribe<CarCondition>() {
            @Override
            public void call(Subscriber<? super CarCondition> subscriber) {
                ClySDK.getInstance().getCarCondition(new ProxyRxCallback<CarCondition>(subscriber) {
                });
            }
        });
    }

    /**
     * Passes the time range as start then end. The parameter spelled stratTime is the start value,
     * and neither string is parsed or checked here.
     */
    @Override
    public Observable<Battery> getBattery(final String stratTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<Battery>() {
            @Override
            public void call(final Subscriber<? super Battery> subscriber) {
                ClySDK.getInstance().getBattery(stratTime, endTime, new ProxyRxCallback<Battery>(subscriber) {
                });
            }
        });
    }

    /**
     * Same start and end handling as getBattery, producing RemainFuel. Both strings are captured
     * as final so the inner class can read them at subscription time.
     */
    @Override
    public Observable<RemainFuel> getRemainFuel(final String startTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<RemainFuel>() {
            @Override
            public void call(final Subscriber<? super RemainFuel> subscriber) {
                ClySDK.getInstance().getRemainFuel(startTime, endTime, new ProxyRxCallback<RemainFuel>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards date and type unchanged. How type selects a period is left to ClySDK.getAllMiles.
     */
    @Override
    public Observable<AllMiles> getAllMiles(final String date, final String type) {
        return Observable.create(new Observable.OnSubscribe<AllMiles>() {
            @Override
            public void call(final Subscriber<? super AllMiles> subscriber) {
                ClySDK.getInstance().getAllMiles(date, type, new ProxyRxCallback<AllMiles>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes the same date and type pair as getAllMiles but asks the SDK for OIL100KM.
     */
    @Override
    public Observable<OIL100KM> getOIL100KM(final String date, final String type) {
        return Observable.create(new Observable.OnSubscribe<OIL100KM>() {
            @Override
            public void call(final Subscriber<? super OIL100KM> subscriber) {
                ClySDK.getInstance().getOIL100KM(date, type, new ProxyRxCallback<OIL100KM>(subscriber) {
                });
            }
        });
    }

    /**
     * Query for a single date. The date string is passed on without parsing, so its format must
     * match what ClySDK.getSpeeds expects.
     */
    @Override
    public Observable<Speeds> getSpeeds(final String date) {
        return Observable.create(new Observable.OnSubscribe<Speeds>() {
            @Override
            public void call(Subscriber<? super Speeds> subscriber) {
                ClySDK.getInstance().getSpeeds(date, new ProxyRxCallback<Speeds>(subscriber) {
                });
            }
        });
    }

    /**
     * Range query in the same order as getBattery, returning Statistical.
     */
    @Override
    public Observable<Statistical> getStatistical(final String startTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<Statistical>() {
            @Override
            public void call(Subscriber<? super Statistical> subscriber) {
                ClySDK.getInstance().getStatistical(startTime, endTime, new ProxyRxCallback<Statistical>(subscriber) {
                });
            }
        });
    }

    /**
     * date is not declared final but is read by the inner class. This compiles because it is never
     * reassigned, which makes it effectively final.
     */
    @Override
    public Observable<DTC> getRealDtc(String date) {
        return Observable.create(new Observable.OnSubscribe<DTC>() {
            @Override
            public void call(Subscriber<? super DTC> subscriber) {
                ClySDK.getInstance().getRealDtc(date, new ProxyRxCallback<DTC>(subscriber) {
                });
            }
        });
    }

    /**
     * Returns DrivelLogs for the given window, with startTime first and endTime second as
     * ClySDK.getRouteRecord receives them.
     */
    @Override
    public Observable<DrivelLogs> getRouteRecord(final String startTime, final String endTime) {
        return Observable.create(new Observable.OnSubscribe<DrivelLogs>() {
            @Override
            public void call(final Subscriber<? super DrivelLogs> subscriber) {
                ClySDK.getInstance().getRouteRecord(startTime, endTime, new ProxyRxCallback<DrivelLogs>(subscriber) {
                });
            }
        });
    }

    /**
     * ids is one String handed to the SDK as is. This layer does not split, count or validate it.
     */
    @Override
    public Observable<DeleteRoute> deleteRouteRecord(final String ids) {
        return Observable.create(new Observable.OnSubscribe<DeleteRoute>() {
            @Override
            public void call(Subscriber<? super DeleteRoute> subscriber) {
                ClySDK.getInstance().deleteRouteRecord(ids, new ProxyRxCallback<DeleteRoute>(subscriber) {
                });
            }
        });
    }

    /**
     * timeArry is passed through unchanged, so its format is whatever ClySDK.routeShare accepts.
     */
    @Override
    public Observable<RouteShare> routeShare(final String timeArry) {
        return Observable.create(new Observable.OnSubscribe<RouteShare>() {
            @Override
            public void call(Subscriber<? super RouteShare> subscriber) {
                ClySDK.getInstance().routeShare(timeArry, new ProxyRxCallback<RouteShare>(subscriber) {
                });
            }
        });
    }

    /**
     * Requests a code for the given phone. No phone format check happens before the SDK call.
     */
    @Override
    public Observable<VerificationCode> getVerificationCode(final String phone) {
        return Observable.create(new Observable.OnSubscribe<VerificationCode>() {
            @Override
            public void call(Subscriber<? super VerificationCode> subscriber) {
                ClySDK.getInstance().getVerificationCode(phone, new ProxyRxCallback<VerificationCode>(subscriber) {
                });
            }
        });
    }


    /**
     * Differs from getVerificationCode only in the SDK method called. Both take a phone and emit
     * VerificationCode.
     */
    @Override
    public Observable<VerificationCode> getVerificationCodeForget(final String phone) {
        return Observable.create(new Observable.OnSubscribe<VerificationCode>() {
            @Override
            public void call(Subscriber<? super VerificationCode> subscriber) {
                ClySDK.getInstance().getVerificationCodeForget(phone, new ProxyRxCallback<VerificationCode>(subscriber) {
                });
            }
        });
    }


    /**
     * Sends phone and code together and emits the VerificationCodeCheck answer. Nothing is
     * compared locally.
     */
    @Override
    public Observable<VerificationCodeCheck> checkVerificationCode(final String phone, final String code) {
        return Observable.create(new Observable.OnSubscribe<VerificationCodeCheck>() {
            @Override
            public void call(Subscriber<? super VerificationCodeCheck> subscriber) {
                ClySDK.getInstance().checkVerificationCode(phone, code, new ProxyRxCallback<VerificationCodeCheck>(subscriber) {
                });
            }
        });
    }

    /**
     * Passes phone, username and pwd in that order. All three are Strings, so swapped arguments
     * still compile and are only caught by the server's answer.
     */
    @Override
    public Observable<RegeistUserResult> regeistUser(final String phone, final String username, final String pwd) {
        return Observable.create(new Observable.OnSubscribe<RegeistUserResult>() {
            @Override
            public void call(Subscriber<? super RegeistUserResult> subscriber) {
                ClySDK.getInstance().regeistUser(phone, username, pwd, new ProxyRxCallback<RegeistUserResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Asks for one Track between starttime and endtime. getTracks below takes a count and a times
     * string instead.
     */
    @Override
    public Observable<Track> getTrack(final String starttime, final String endtime) {
        return Observable.create(new Observable.OnSubscribe<Track>() {
            @Override
            public void call(Subscriber<? super Track> subscriber) {
                ClySDK.getInstance().getTrack(starttime, endtime, new ProxyRxCallback<Track>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards the int count and the times string to ClySDK.getTracks unchanged, so zero or
     * negative counts are not filtered here.
     */
    @Override
    public Observable<Tracks> getTracks(final int count, final String times) {
        return Observable.create(new Observable.OnSubscribe<Tracks>() {
            @Override
            public void call(Subscriber<? super Tracks> subscriber) {
                ClySDK.getInstance().getTracks(count, times, new ProxyRxCallback<Tracks>(subscriber) {
                });
            }
        });
    }

    /**
     * phone and code are not final yet are read by the inner class. This compiles because neither
     * is reassigned.
     */
    @Override
    public Observable<ResetPwd> resetPwd(String phone, final String pwd, String code) {
        return Observable.create(new Observable.OnSubscribe<ResetPwd>() {
            @Override
            public void call(Subscriber<? super ResetPwd> subscriber) {
                ClySDK.getInstance().resetPwd(phone, pwd, code, new ProxyRxCallback<ResetPwd>(subscriber) {
                });
            }
        });
    }

    /**
     * Same shape as resetPwd, but the account is named by sn. All three values are captured
     * without final, which works because none is reassigned.
     */
    @Override
    public Observable<ResetPwd> resetPwdBySn(String sn, String pwd, String code) {
        return Observable.create(new Observable.OnSubscribe<ResetPwd>() {
            @Override
            public void call(Subscriber<? super ResetPwd> subscriber) {
                ClySDK.getInstance().resetPwdBySn(sn, pwd, code, new ProxyRxCallback<ResetPwd>(subscriber) {
                });
            }
        });

    }

    /**
     * Sends sn and code in one call. The SnBind result arrives through ProxyRxCallback, and
     * neither value is checked locally.
     */
    @Override
    public Observable<SnBind> snBind(String sn, String code) {
        return Observable.create(new Observable.OnSubscribe<SnBind>() {
            @Override
            public void call(Subscriber<? super SnBind> subscriber) {
                ClySDK.getInstance().snBind(sn, code, new ProxyRxCallback<SnBind>(subscriber) {
                });
            }
        });
    }

    /**
     * Sends the new sn and code pair. Like snBind, there is no local check of either value.
     */
    @Override
    public Observable<SnReBind> snReBind(String newSn, String newCode) {
        return Observable.create(new Observable.OnSubscribe<SnReBind>() {
            @Override
            public void call(Subscriber<? super SnReBind> subscriber) {
                ClySDK.getInstance().snReBind(newSn, newCode, new ProxyRxCallback<SnReBind>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes no arguments, and each subscription makes a fresh CarBrands request.
     */
    @Override
    public Observable<CarBrands> getCarBrands() {
        return Observable.create(new Observable.OnSubscribe<CarBrands>() {
            @Override
            public void call(Subscriber<? super CarBrands> subscriber) {
                ClySDK.getInstance().getCarBrands(new ProxyRxCallback<CarBrands>(subscriber) {
                });
            }
        });
    }

    /**
     * Needs both the brand name and brandId. Both are forwarded unchanged, in that order.
     */
    @Override
    public Observable<CarSeries> getCarSeries(final String brand, final String brandId) {
        return Observable.create(new Observable.OnSubscribe<CarSeries>() {
            @Override
            public void call(Subscriber<? super CarSeries> subscriber) {
                ClySDK.getInstance().getCarSeries(brand, brandId, new ProxyRxCallback<CarSeries>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes brand, series and seriesNumber, passed to ClySDK.getCarModels in declaration order.
     */
    @Override
    public Observable<CarModels> getCarModels(final String brand, final String series, final String seriesNumber) {
        return Observable.create(new Observable.OnSubscribe<CarModels>() {
            @Override
            public void call(Subscriber<? super CarModels> subscriber) {
                ClySDK.getInstance().getCarModels(brand, series, seriesNumber, new ProxyRxCallback<CarModels>(subscriber) {
                });
            }
        });
    }

    /**
     * Five String arguments go through in declaration order. Because all are Strings, the compiler
     * cannot catch a swap between them.
     */
    @Override
    public Observable<CarModelBind> carModelBind(final String brand, final String series, final String model, final String modelId, final String vehicleNumber) {
        return Observable.create(new Observable.OnSubscribe<CarModelBind>() {
            @Override
            public void call(Subscriber<? super CarModelBind> subscriber) {
                ClySDK.getInstance().carModelBind(brand, series, model, modelId, vehicleNumber, new ProxyRxCallback<CarModelBind>(subscriber) {
                });
            }
        });
    }

    /**
     * Paged push query: index and count are ints and sn is a String. All three are forwarded as
     * given.
     */
    @Override
    public Observable<PushHistroyMessage> getPushMessage(final int index, final int count, final String sn) {
        return Observable.create(new Observable.OnSubscribe<PushHistroyMessage>() {
            @Override
            public void call(Subscriber<? super PushHistroyMessage> subscriber) {
                ClySDK.getInstance().getPushMessage(index, count, sn, new ProxyRxCallback<PushHistroyMessage>(subscriber) {
                });
            }
        });
    }

    /**
     * Reads the current MessageSetting. setPushMessageSetting below sends a MessageSetting back.
     */
    @Override
    public Observable<MessageSetting> getPushMessageSetting() {
        return Observable.create(new Observable.OnSubscribe<MessageSetting>() {
            @Override
            public void call(final Subscriber<? super MessageSetting> subscriber) {
                ClySDK.getInstance().getPushMessageSetting(new ProxyRxCallback<MessageSetting>(subscriber) {
                });
            }
        });
    }


    /**
     * The setting object is captured by reference and read when the Observable is subscribed.
     * Changes made to it after this call but before subscription are what gets sent.
     */
    @Override
    public Observable<SetMessageSettingResult> setPushMessageSetting(final MessageSetting setting) {
        return Observable.create(new Observable.OnSubscribe<SetMessageSettingResult>() {
            @Override
            public void call(Subscriber<? super SetMessageSettingResult> subscriber) {
                ClySDK.getInstance().setPushMessageSetting(setting, new ProxyRxCallback<SetMessageSettingResult>(subscriber) {
                });
            }
        });

    }

    /**
     * Clears push messages through ClySDK. This is separate from clearMessage, which only empties
     * the local MessageDb.
     */
    @Override
    public Observable<ClearMessageResult> clearPushMessage() {
        return Observable.create(new Observable.OnSubscribe<ClearMessageResult>() {
            @Override
            public void call(Subscriber<? super ClearMessageResult> subscriber) {
                ClySDK.getInstance().clearPushMessage(new ProxyRxCallback<ClearMessageResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Local only: emits the boolean from MessageDb.clearMessage without calling ClySDK. Nothing is
     * caught here.
     */
    @Override
    public Observable<Boolean> clearMessage() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = MessageDb.getInstance().clearMessage();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });

    }

    /**
     * Fetches prices through the SDK, then moves to an io thread for the flatMap below. That way
     * the sorting runs off whichever thread ProxyRxCallback emits on, and the caller gets the same
     * OilPrice object back with its PRICES list reordered.
     */
    @Override
    public Observable<OilPrice> getOilPrice() {
        return Observable.create(new Observable.OnSubscribe<OilPrice>() {
            @Override
            public void call(Subscriber<? super OilPrice> subscriber) {
                ClySDK.getInstance().getOilPrice(new ProxyRxCallback<OilPrice>(subscriber) {
                });
            }
        })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<OilPrice, Observable<? extends OilPrice>>() {
                    @Override
                    public Observable<? extends OilPrice> call(OilPrice oilPrice) {
                        // Sorting happens only when isOk is true and PRICES is not null. Otherwise
                        // the response still passes through as one item, just unsorted.
                        if (oilPrice.isOk() && oilPrice.getPRICES() != null) {
                            // newest first
                            Collections.sort(oilPrice.getPRICES(), new Comparator<OilPrice.PRICESBean>() {
                                // A new SimpleDateFormat is created for each sort and kept by this
                                // comparator. SimpleDateFormat is not thread-safe, and the sort
                                // runs on io threads.
                                private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                @Override
                                public int compare(OilPrice.PRICESBean o1, OilPrice.PRICESBean o2) {
                                    try {
                                        long t1 = mSimpleDateFormat.parse(o1.getTIME()).getTime();
                                        long t2 = mSimpleDateFormat.parse(o2.getTIME()).getTime();
                                        // The arguments are reversed to sort by descending time.
                                        // If o1 parses to 1000 ms and o2 to 2000 ms,
                                        // Long.compare(2000, 1000) is positive, so o2 is placed
                                        // before o1.
                                        return Long.compare(t2, t1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Reached only after a ParseException. That pair then counts
                                    // as equal, so its relative position is left to the sort.
                                    return 0;
                                }
                            });
                        }
                        // Wraps the same object, now sorted in place. No new request is made, and
                        // exactly one item still reaches the subscriber.
                        return Observable.just(oilPrice);
                    }
                });
    }

    /**
     * date and the double price go to the SDK unchanged. No rounding or range check happens here.
     */
    @Override
    public Observable<SetOilPriceResult> setOilPrice(final String date, final double price) {

        return Observable.create(new Observable.OnSubscribe<SetOilPriceResult>() {
            @Override
            public void call(Subscriber<? super SetOilPriceResult> subscriber) {
                ClySDK.getInstance().setOilPrice(date, price, new ProxyRxCallback<SetOilPriceResult>(subscriber) {
                });
            }
        });

    }

    /**
     * Fetches VehicleArc with no arguments through ProxyRxCallback. Each subscription is a new
     * request.
     */
    @Override
    public Observable<VehicleArc> getVehicleArc() {

        return Observable.create(new Observable.OnSubscribe<VehicleArc>() {
            @Override
            public void call(Subscriber<? super VehicleArc> subscriber) {
                ClySDK.getInstance().getVehicleArc(new ProxyRxCallback<VehicleArc>(subscriber) {
                });
            }
        });

    }

    /**
     * Sends the vin string as given. This layer does no length or character checks.
     */
    @Override
    public Observable<SetVinResult> setVin(final String vin) {

        return Observable.create(new Observable.OnSubscribe<SetVinResult>() {
            @Override
            public void call(Subscriber<? super SetVinResult> subscriber) {
                ClySDK.getInstance().setVin(vin, new ProxyRxCallback<SetVinResult>(subscriber) {
                });
            }
        });

    }

    /**
     * Same single-value update shape as setVin, emitting SetEngResult.
     */
    @Override
    public Observable<SetEngResult> setEng(final String eng) {

        return Observable.create(new Observable.OnSubscribe<SetEngResult>() {
            @Override
            public void call(Subscriber<? super SetEngResult> subscriber) {
                ClySDK.getInstance().setEng(eng, new ProxyRxCallback<SetEngResult>(subscriber) {
                });
            }
        });

    }

    /**
     * Sends plate unchanged and emits SetPlateResult through ProxyRxCallback.
     */
    @Override
    public Observable<SetPlateResult> setPlate(final String plate) {
        return Observable.create(new Observable.OnSubscribe<SetPlateResult>() {
            @Override
            public void call(Subscriber<? super SetPlateResult> subscriber) {
                ClySDK.getInstance().setPlate(plate, new ProxyRxCallback<SetPlateResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Fetches UserInfo. The setGender, setName, setPhone and setAddress methods below each send
     * one value back.
     */
    @Override
    public Observable<UserInfo> getUserInfo() {
        return Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(Subscriber<? super UserInfo> subscriber) {
                ClySDK.getInstance().getUserInfo(new ProxyRxCallback<UserInfo>(subscriber) {
                });
            }
        });
    }

    /**
     * gender is a free String passed on as is, so this layer accepts any value.
     */
    @Override
    public Observable<SetGenderResult> setGender(final String gender) {
        return Observable.create(new Observable.OnSubscribe<SetGenderResult>() {
            @Override
            public void call(Subscriber<? super SetGenderResult> subscriber) {
                ClySDK.getInstance().setGender(gender, new ProxyRxCallback<SetGenderResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Forwards name unchanged. An empty or null name is not rejected before the SDK call.
     */
    @Override
    public Observable<SetNameResult> setName(final String name) {
        return Observable.create(new Observable.OnSubscribe<SetNameResult>() {
            @Override
            public void call(Subscriber<? super SetNameResult> subscriber) {
                ClySDK.getInstance().setName(name, new ProxyRxCallback<SetNameResult>(subscriber) {
                });
            }
        });
    }

    /**
     * The new phone and a code travel together in one request, in that order.
     */
    @Override
    public Observable<SetPhoneResult> setPhone(final String phone, final String code) {
        return Observable.create(new Observable.OnSubscribe<SetPhoneResult>() {
            @Override
            public void call(Subscriber<? super SetPhoneResult> subscriber) {
                ClySDK.getInstance().setPhone(phone, code, new ProxyRxCallback<SetPhoneResult>(subscriber) {
                });
            }
        });
    }

    /**
     * Sends address as a single String. Any structure inside it is left to the SDK.
     */
    @Override
    public Observable<SetAddressResult> setAddress(final String address) {
        return Observable.create(new Observable.OnSubscribe<SetAddressResult>() {
            @Override
            public void call(Subscriber<? super SetAddressResult> subscriber) {
                ClySDK.getInstance().setAddress(address, new ProxyRxCallback<SetAddressResult>(subscriber) {
                });
            }
        });
    }


    /**
     * Old password first, then new. Both are Strings, so the caller must keep that order.
     */
    @Override
    public Observable<ChangePwd> changePwd(final String oldPwd, final String newPwd) {

        return Observable.create(new Observable.OnSubscribe<ChangePwd>() {
            @Override
            public void call(Subscriber<? super ChangePwd> subscriber) {
                ClySDK.getInstance().changePwd(oldPwd, newPwd, new ProxyRxCallback<ChangePwd>(subscriber) {
                });
            }
        });

    }


    /**
     * Passes the int speedparam to the SDK. getSpeedTestState takes no arguments and reports state
     * separately.
     */
    @Override
    public Observable<RequestSpeedTest> requestSpeedTest(final int speedparam) {
        return Observable.create(new Observable.OnSubscribe<RequestSpeedTest>() {
            @Override
            public void call(Subscriber<? super RequestSpeedTest> subscriber) {
                ClySDK.getInstance().requestSpeedTest(speedparam, new ProxyRxCallback<RequestSpeedTest>(subscriber) {
                });
            }
        });

    }

    /**
     * Argument-free state query. Getting a newer state means subscribing again, since each
     * Observable from here makes one request per subscription.
     */
    @Override
    public Observable<SpeedTestState> getSpeedTestState() {
        return Observable.create(new Observable.OnSubscribe<SpeedTestState>() {
            @Override
            public void call(Subscriber<? super SpeedTestState> subscriber) {
                ClySDK.getInstance().getSpeedTestState(new ProxyRxCallback<SpeedTestState>(subscriber) {
                });
            }
        });

    }

    /**
     * page and size are ints, sent as given. Zero or negative values are not bounded here.
     */
    @Override
    public Observable<SpeedTestRecord> getSpeedTestRecord(final int page, final int size) {
        return Observable.create(new Observable.OnSubscribe<SpeedTestRecord>() {
            @Override
            public void call(Subscriber<? super SpeedTestRecord> subscriber) {
                ClySDK.getInstance().getSpeedTestRecord(page, size, new ProxyRxCallback<SpeedTestRecord>(subscriber) {
                });
            }
        });
    }

    /**
     * ids is a single String, as in deleteRouteRecord, passed through without parsing.
     */
    @Override
    public Observable<DeleteSpeedTestRecord> deleteSpeedTestRecord(final String ids) {
        return Observable.create(new Observable.OnSubscribe<DeleteSpeedTestRecord>() {
            @Override
            public void call(Subscriber<? super DeleteSpeedTestRecord> subscriber) {
                ClySDK.getInstance().deleteSpeedTestRecord(ids, new ProxyRxCallback<DeleteSpeedTestRecord>(subscriber) {
                });
            }
        });
    }

    /**
     * Asks for the details of one record by its id string and emits SpeedTestRecordDetails.
     */
    @Override
    public Observable<SpeedTestRecordDetails> getSpeedTestDetail(final String id) {
        return Observable.create(new Observable.OnSubscribe<SpeedTestRecordDetails>() {
            @Override
            public void call(Subscriber<? super SpeedTestRecordDetails> subscriber) {
                ClySDK.getInstance().getSpeedTestDetail(id, new ProxyRxCallback<SpeedTestRecordDetails>(subscriber) {
                });
            }
        });
    }

    /**
     * Monitor query with no arguments, passed straight through ProxyRxCallback.
     */
    @Override
    public Observable<Monitor> getMonitor() {
        return Observable.create(new Observable.OnSubscribe<Monitor>() {
            @Override
            public void call(Subscriber<? super Monitor> subscriber) {
                ClySDK.getInstance().getMonitor(new ProxyRxCallback<Monitor>(subscriber) {
                });
            }
        });
    }

    /**
     * Four Strings plus the int type are forwarded in declared order. Swapping dtc, system or
     * systemName would still compile.
     */
    @Override
    public Observable<DtcDetails> getDtcDetails(final String dtc, final String system, final String systemName, final String time, final int type) {
        return Observable.create(new Observable.OnSubscribe<DtcDetails>() {
            @Override
            public void call(Subscriber<? super DtcDetails> subscriber) {
                ClySDK.getInstance().getDtcDetails(dtc, system, systemName, time, type, new ProxyRxCallback<DtcDetails>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes one id. Each subscription asks again, so checking repeatedly needs repeated
     * subscriptions.
     */
    @Override
    public Observable<CheckState> getCheckState(final String id) {
        return Observable.create(new Observable.OnSubscribe<CheckState>() {
            @Override
            public void call(Subscriber<? super CheckState> subscriber) {
                ClySDK.getInstance().getCheckState(id, new ProxyRxCallback<CheckState>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes page, size and a type string. getFalutCheckRecord near the end returns the same
     * CheckRecords type without the type argument.
     */
    @Override
    public Observable<CheckRecords> getCheckRecord(final int page, final int size, final String type) {
        return Observable.create(new Observable.OnSubscribe<CheckRecords>() {
            @Override
            public void call(Subscriber<? super CheckRecords> subscriber) {
                ClySDK.getInstance().getCheckRecord(page, size, type, new ProxyRxCallback<CheckRecords>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes the CheckRecord objects themselves rather than ids. The list reference is read when
     * the Observable is subscribed.
     */
    @Override
    public Observable<DeleteCheckRecord> deleteCheckRecord(final List<CheckRecord> checkRecords) {
        return Observable.create(new Observable.OnSubscribe<DeleteCheckRecord>() {
            @Override
            public void call(Subscriber<? super DeleteCheckRecord> subscriber) {
                ClySDK.getInstance().deleteCheckRecord(checkRecords, new ProxyRxCallback<DeleteCheckRecord>(subscriber) {
                });
            }
        });
    }

    /**
     * Passes one CheckRecord together with type and date, and emits FalutCodeAnalysis.
     */
    @Override
    public Observable<FalutCodeAnalysis> getFaultCodeAnalysis(final CheckRecord record, final String type, final String date) {

        return Observable.create(new Observable.OnSubscribe<FalutCodeAnalysis>() {
            @Override
            public void call(Subscriber<? super FalutCodeAnalysis> subscriber) {
                ClySDK.getInstance().getFaultCodeAnalysis(record, type, date, new ProxyRxCallback<FalutCodeAnalysis>(subscriber) {
                });
            }
        });
    }

    /**
     * Takes no arguments. requestCheckCustom below takes a list of SystemInfo entries instead.
     */
    @Override
    public Observable<RequestCheckAll> requestCheckAll() {

        return Observable.create(new Observable.OnSubscribe<RequestCheckAll>() {
            @Override
            public void call(Subscriber<? super RequestCheckAll> subscriber) {
                ClySDK.getInstance().requestCheckAll(new ProxyRxCallback<RequestCheckAll>(subscriber) {
                });
            }
        });
    }

    /**
     * The SystemInfo entries inside the returned CustomSystemList are the element type that
     * requestCheckCustom accepts.
     */
    @Override
    public Observable<CustomSystemList> getCustomSystemList() {
        return Observable.create(new Observable.OnSubscribe<CustomSystemList>() {
            @Override
            public void call(Subscriber<? super CustomSystemList> subscriber) {
                ClySDK.getInstance().getCustomSystemList(new ProxyRxCallback<CustomSystemList>(subscriber) {
                });
            }
        });

    }

    /**
     * The list of systems is captured by reference and handed to the SDK at subscription.
     */
    @Override
    public Observable<RequestCheckCustom> requestCheckCustom(final List<CustomSystemList.SystemInfo> systemBeans) {
        return Observable.create(new Observable.OnSubscribe<RequestCheckCustom>() {
            @Override
            public void call(Subscriber<? super RequestCheckCustom> subscriber) {
                ClySDK.getInstance().requestCheckCustom(systemBeans, new ProxyRxCallback<RequestCheckCustom>(subscriber) {
                });
            }
        });
    }

    /**
     * Overload with no version argument. All three parameters come from Config constants or a
     * literal, so every call sends the same request, parsed as AppUpdateInfo rather than
     * UpdateInfo.
     */
    @Override
    public Observable<AppUpdateInfo> checkUpdate() {
        HashMap paras = new HashMap();
        paras.put("serviceno", Config.MDS_SM_QUERY_CLIENT_VERSION_NEW);
        paras.put("flag", "0");
        paras.put("customerno", Config.ClientNUM);
        // Again an anonymous subclass, this time recording AppUpdateInfo as the type argument.
        ClyHttpOnSubsribe<AppUpdateInfo> onSubscribe = new ClyHttpOnSubsribe<AppUpdateInfo>(getContext(), Config.CLIENT_SERVER_BASE, paras, OkHttpRequest.HttpMethodType.GET) {
        };
        return Observable.create(onSubscribe);
    }

    /**
     * First of the methods that wrap a plain Callback instead of ProxyRxCallback. The Callback's
     * overrides are the only place the subscriber is used.
     */
    @Override
    public Observable<MainCareMiles> getMaintainCareMiles() {
        return Observable.create(new Observable.OnSubscribe<MainCareMiles>() {
            @Override
            public void call(final Subscriber<? super MainCareMiles> subscriber) {
                // The anonymous Callback adapts the SDK's callback style to this one subscriber.
                ClySDK.getInstance().getMaintainCareMiles(new Callback<MainCareMiles>(){
                    @Override
                    public void onErro(Throwable e) {
                        // super runs first, so whatever the base Callback does with the error
                        // happens before the subscriber is told.
                        super.onErro(e);
                        // The error ends the stream without a value. onCompleted is not called
                        // after it.
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MainCareMiles mainCareMiles) {
                        super.onNext(mainCareMiles);
                        // The value is forwarded before onCompleted, so the subscriber sees
                        // exactly one item for each successful request.
                        subscriber.onNext(mainCareMiles);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Argument-free MainProgram fetch, using the same forward-then-complete Callback as
     * getMaintainCareMiles.
     */
    @Override
    public Observable<MainProgram> getMainCareProgarm() {
        return Observable.create(new Observable.OnSubscribe<MainProgram>() {
            @Override
            public void call(final Subscriber<? super MainProgram> subscriber) {
                // subscriber was declared final, so this anonymous Callback can read it.
                ClySDK.getInstance().getMainCareProgarm(new Callback<MainProgram>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MainProgram mainProgram) {
                        super.onNext(mainProgram);
                        subscriber.onNext(mainProgram);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * page is a String here, unlike the int pages of the speed-test and check-record queries.
     */
    @Override
    public Observable<MainCareRecord> getMainCareProgarmRecord(final String page) {
        return Observable.create(new Observable.OnSubscribe<MainCareRecord>() {
            @Override
            public void call(final Subscriber<? super MainCareRecord> subscriber) {
                ClySDK.getInstance().getMainCareProgarmRecord(page, new Callback<MainCareRecord>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MainCareRecord mainCareRecord) {
                        super.onNext(mainCareRecord);
                        subscriber.onNext(mainCareRecord);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Five Strings in the order mileage, time, maintainStore, spend, program. Numeric values such
     * as mileage and spend travel as text.
     */
    @Override
    public Observable<BaseBean> addProgarmRecord(final String mileage, final String time, final String maintainStore, final String spend, final String program) {

        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().addProgarmRecord(mileage,time,maintainStore,spend,program, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });

    }

    /**
     * Same five fields as addProgarmRecord, plus the id of the record to change as the last
     * argument.
     */
    @Override
    public Observable<BaseBean> editProgarmRecord(final String mileage, final String time, final String maintainStore, final String spend, final String program, final String id) {

        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().editProgarmRecord(mileage,time,maintainStore,spend,program,id, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });

    }

    /**
     * Deletes by id and emits the BaseBean reply. The stream completes right after it.
     */
    @Override
    public Observable<BaseBean> deleteProgarmRecord(final String id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().deleteProgarmRecord(id, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * status, km and time are all Strings, forwarded in that order.
     */
    @Override
    public Observable<BaseBean> setWarnRemind(final String status, final String km, final String time) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().setWarnRemind(status,km,time, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Uses a Callback and emits CarBrand. getCarBrands above is a separate ProxyRxCallback call
     * with a different result type.
     */
    @Override
    public Observable<CarBrand> getCarBrand() {
        return Observable.create(new Observable.OnSubscribe<CarBrand>() {
            @Override
            public void call(final Subscriber<? super CarBrand> subscriber) {
                ClySDK.getInstance().getCarBrand(new Callback<CarBrand>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(CarBrand carBrand) {
                        super.onNext(carBrand);
                        subscriber.onNext(carBrand);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Takes only brand and emits Serteses through the forwarding Callback.
     */
    @Override
    public Observable<Serteses> getCarSerteses(final String brand) {
        return Observable.create(new Observable.OnSubscribe<Serteses>() {
            @Override
            public void call(final Subscriber<? super Serteses> subscriber) {
                ClySDK.getInstance().getCarSerteses(brand, new Callback<Serteses>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(Serteses serteses) {
                        super.onNext(serteses);
                        subscriber.onNext(serteses);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * brand and sertes go to ClySDK.getCarModel in that order. The result type is Models.
     */
    @Override
    public Observable<Models> getCarModel(final String brand, final String sertes) {
        return Observable.create(new Observable.OnSubscribe<Models>() {
            @Override
            public void call(final Subscriber<? super Models> subscriber) {
                ClySDK.getInstance().getCarModel(brand,sertes, new Callback<Models>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(Models models) {
                        super.onNext(models);
                        subscriber.onNext(models);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Despite the get prefix, it sends vehicleNumber to the SDK and emits a BaseBean reply.
     */
    @Override
    public Observable<BaseBean> getSetCarVehicle(final String vehicleNumber) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getSetCarVehicle(vehicleNumber, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends vin to ClySDK.getRevampVin and emits BaseBean. This is separate from setVin, which
     * goes through ProxyRxCallback.
     */
    @Override
    public Observable<BaseBean> getRevampVin(final String vin) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getRevampVin(vin, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * vin and pageNumber are both Strings, so page arithmetic is left to the caller.
     */
    @Override
    public Observable<SelfDiagnosises> getSelfDiagnosisRecord(final String vin, final String pageNumber) {
        return Observable.create(new Observable.OnSubscribe<SelfDiagnosises>() {
            @Override
            public void call(final Subscriber<? super SelfDiagnosises> subscriber) {
                ClySDK.getInstance().getSelfDiagnosisRecord(vin,pageNumber, new Callback<SelfDiagnosises>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(SelfDiagnosises selfDiagnosises) {
                        super.onNext(selfDiagnosises);
                        subscriber.onNext(selfDiagnosises);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards username and emits CarParentMaintainInfo, then completes.
     */
    @Override
    public Observable<CarParentMaintainInfo> getMaintainServiceCarnum(final String username) {
        return Observable.create(new Observable.OnSubscribe<CarParentMaintainInfo>() {
            @Override
            public void call(final Subscriber<? super CarParentMaintainInfo> subscriber) {
                ClySDK.getInstance().getMaintainServiceCarnum(username, new Callback<CarParentMaintainInfo>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(CarParentMaintainInfo carParentMaintainInfo) {
                        super.onNext(carParentMaintainInfo);
                        subscriber.onNext(carParentMaintainInfo);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The params map is passed by reference and handed over only at subscription, so entries added
     * after this call but before subscribing are included.
     */
    @Override
    public Observable<BaseBean> goldStoreFreeChck(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().goldStoreFreeChck(params, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same map-in, one-reply-out shape as goldStoreFreeChck, emitting DetectPileListResponse.
     */
    @Override
    public Observable<DetectPileListResponse> detectPileList(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<DetectPileListResponse>() {
            @Override
            public void call(final Subscriber<? super DetectPileListResponse> subscriber) {
                ClySDK.getInstance().detectPileList(params, new Callback<DetectPileListResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(DetectPileListResponse detectPileListResponse) {
                        super.onNext(detectPileListResponse);
                        subscriber.onNext(detectPileListResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The parmas map goes to ClySDK.collectionPile unchanged. Its BaseBean reply is forwarded,
     * then the stream completes.
     */
    @Override
    public Observable<BaseBean> collectionPile(final HashMap<String, Object> parmas) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().collectionPile(parmas, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean detectPileListResponse) {
                        super.onNext(detectPileListResponse);
                        subscriber.onNext(detectPileListResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Nine String filters are forwarded in declaration order. Because all are Strings, a swapped
     * pair still compiles.
     */
    @Override
    public Observable<CarParentMaintainShops> getMaintainServiceShops(final String model_num, final String city, final String region, final String gps, final String category, final String ordering, final String level, final String certified_state, final String status) {
        return Observable.create(new Observable.OnSubscribe<CarParentMaintainShops>() {
            @Override
            public void call(final Subscriber<? super CarParentMaintainShops> subscriber) {
                ClySDK.getInstance().getMaintainServiceShops(model_num,city,region,gps,category,ordering,level,certified_state,status, new Callback<CarParentMaintainShops>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(CarParentMaintainShops carParentMaintainInfo) {
                        super.onNext(carParentMaintainInfo);
                        subscriber.onNext(carParentMaintainInfo);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Six Strings in the order username, model_name, model_num, vehicleNum, mileage,
     * purchase_time. The reply is a BaseBean.
     */
    @Override
    public Observable<BaseBean> getMaintainServiceSaveCarinfo(final String username, final String model_name, final String model_num, final String vehicleNum, final String mileage, final String purchase_time) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getMaintainServiceSaveCarinfo(username,model_name,model_num,vehicleNum,mileage,purchase_time, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * shop_id, schemeNumber, mileage and buyingTime are passed in that order and emitted as
     * MaintianShopsDetailParent.
     */
    @Override
    public Observable<MaintianShopsDetailParent> getMaintainServiceShopsDetail(final String shop_id, final String schemeNumber, final String mileage, final String buyingTime) {
        return Observable.create(new Observable.OnSubscribe<MaintianShopsDetailParent>() {
            @Override
            public void call(final Subscriber<? super MaintianShopsDetailParent> subscriber) {
                ClySDK.getInstance().getMaintainServiceShopsDetail(shop_id,schemeNumber,mileage,buyingTime, new Callback<MaintianShopsDetailParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MaintianShopsDetailParent maintianShopsDetailParent) {
                        super.onNext(maintianShopsDetailParent);
                        subscriber.onNext(maintianShopsDetailParent);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Takes no arguments. getSeriesResponse and getModelResponse below each take one id string.
     */
    @Override
    public Observable<BrandParentResponse> getBrandResponse() {
        return Observable.create(new Observable.OnSubscribe<BrandParentResponse>() {
            @Override
            public void call(final Subscriber<? super BrandParentResponse> subscriber) {
                // The only work here is the SDK call. No value is emitted until the Callback
                // fires.
                ClySDK.getInstance().getBrandResponse( new Callback<BrandParentResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BrandParentResponse brandParentResponse) {
                        super.onNext(brandParentResponse);
                        subscriber.onNext(brandParentResponse);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    /**
     * Forwards one id and emits SeriesParentResponse.
     */
    @Override
    public Observable<SeriesParentResponse> getSeriesResponse(final String id) {
        return Observable.create(new Observable.OnSubscribe<SeriesParentResponse>() {
            @Override
            public void call(final Subscriber<? super SeriesParentResponse> subscriber) {
                ClySDK.getInstance().getSeriesResponse(id, new Callback<SeriesParentResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(SeriesParentResponse seriesParentResponse) {
                        super.onNext(seriesParentResponse);
                        subscriber.onNext(seriesParentResponse);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    /**
     * Forwards one id and emits ModelParentResponse.
     */
    @Override
    public Observable<ModelParentResponse> getModelResponse(final String id) {
        return Observable.create(new Observable.OnSubscribe<ModelParentResponse>() {
            @Override
            public void call(final Subscriber<? super ModelParentResponse> subscriber) {
                ClySDK.getInstance().getModelResponse(id, new Callback<ModelParentResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ModelParentResponse modelParentResponse) {
                        super.onNext(modelParentResponse);
                        subscriber.onNext(modelParentResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Six String arguments, from username through schemeNumber, forwarded in declared order. The
     * reply type is AddOrderFormResponseParent.
     */
    @Override
    public Observable<AddOrderFormResponseParent> addOrderForm(final String username, final String itemids, final String businessid, final String vehicleinfo, final String arriveTime, final String schemeNumber) {
        return Observable.create(new Observable.OnSubscribe<AddOrderFormResponseParent>() {
            @Override
            public void call(final Subscriber<? super AddOrderFormResponseParent> subscriber) {
                ClySDK.getInstance().addOrderForm(username,itemids,businessid,vehicleinfo,arriveTime,schemeNumber, new Callback<AddOrderFormResponseParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AddOrderFormResponseParent addOrderFormResponseParent) {
                        super.onNext(addOrderFormResponseParent);
                        subscriber.onNext(addOrderFormResponseParent);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    /**
     * page and pageSize are Strings, forwarded with username and state to ClySDK.orderFormList.
     */
    @Override
    public Observable<OrderFormListResponseParent> orderFormList(final String username, final String page, final String pageSize, final String state) {
        return Observable.create(new Observable.OnSubscribe<OrderFormListResponseParent>() {
            @Override
            public void call(final Subscriber<? super OrderFormListResponseParent> subscriber) {
                ClySDK.getInstance().orderFormList(username,page,pageSize,state, new Callback<OrderFormListResponseParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(OrderFormListResponseParent addOrderFormResponseParent) {
                        super.onNext(addOrderFormResponseParent);
                        subscriber.onNext(addOrderFormResponseParent);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Deletes by id and forwards the BaseBean reply once.
     */
    @Override
    public Observable<BaseBean> deleteOrderForm(final String id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().deleteOrderForm(id, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends id together with securityCode. Neither is checked here.
     */
    @Override
    public Observable<BaseBean> finishOrderForm(final String id, final String securityCode) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().finishOrderForm(id,securityCode, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * oid and cancleReason are forwarded in that order.
     */
    @Override
    public Observable<BaseBean> cancleOrderForm(final String oid, final String cancleReason) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().cancleOrderForm(oid,cancleReason, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The params map is passed through to ClySDK.weixinOrderForm, and its payment-form reply is
     * forwarded once.
     */
    @Override
    public Observable<WeiXinPayMaintainOrderFormParent> weixinOrderForm(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WeiXinPayMaintainOrderFormParent>() {
            @Override
            public void call(final Subscriber<? super WeiXinPayMaintainOrderFormParent> subscriber) {
                ClySDK.getInstance().weixinOrderForm(params, new Callback<WeiXinPayMaintainOrderFormParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WeiXinPayMaintainOrderFormParent baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same pass-through as weixinOrderForm, but via ClySDK.aliOrderForm with its own reply type.
     */
    @Override
    public Observable<AliPayMaintainOrderFormParent> aliOrderForm(final HashMap<String, Object> parmas) {
        return Observable.create(new Observable.OnSubscribe<AliPayMaintainOrderFormParent>() {
            @Override
            public void call(final Subscriber<? super AliPayMaintainOrderFormParent> subscriber) {
                ClySDK.getInstance().aliOrderForm(parmas, new Callback<AliPayMaintainOrderFormParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AliPayMaintainOrderFormParent baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * id and time go to ClySDK.againAddOrderForm. The BaseBean reply is forwarded, then the stream
     * completes.
     */
    @Override
    public Observable<BaseBean> againAddOrderForm(final String id, final String time) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().againAddOrderForm(id,time, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The params map goes to the SDK unchanged, and the reply is a WashShopListBean.
     */
    @Override
    public Observable<WashShopListBean> getWashServiceShops(final HashMap<String,Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashShopListBean>() {
            @Override
            public void call(final Subscriber<? super WashShopListBean> subscriber) {
                ClySDK.getInstance().getWashServiceShops(params, new Callback<WashShopListBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashShopListBean washShopListBean) {
                        super.onNext(washShopListBean);
                        subscriber.onNext(washShopListBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Map in, BusinessInfoResponse out, with no local filtering.
     */
    @Override
    public Observable<BusinessInfoResponse> getBusinessInfo(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BusinessInfoResponse>() {
            @Override
            public void call(final Subscriber<? super BusinessInfoResponse> subscriber) {
                ClySDK.getInstance().getBusinessInfo(params, new Callback<BusinessInfoResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BusinessInfoResponse businessInfoResponse) {
                        super.onNext(businessInfoResponse);
                        subscriber.onNext(businessInfoResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Passes params to ClySDK.carWashCard and emits WashCardOrderComfirmResponse.
     */
    @Override
    public Observable<WashCardOrderComfirmResponse> carWashCard(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashCardOrderComfirmResponse>() {
            @Override
            public void call(final Subscriber<? super WashCardOrderComfirmResponse> subscriber) {
                ClySDK.getInstance().carWashCard(params, new Callback<WashCardOrderComfirmResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashCardOrderComfirmResponse response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Creates an order from params and emits WashOrderCreateResponse.
     */
    @Override
    public Observable<WashOrderCreateResponse> createOrder(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashOrderCreateResponse>() {
            @Override
            public void call(final Subscriber<? super WashOrderCreateResponse> subscriber) {
                ClySDK.getInstance().createOrder(params,new Callback<WashOrderCreateResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashOrderCreateResponse response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Lists orders through ClySDK.userOrder, with params passed as given.
     */
    @Override
    public Observable<WashOrderListResponse> userOrder(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<WashOrderListResponse>() {
            @Override
            public void call(final Subscriber<? super WashOrderListResponse> subscriber) {
                ClySDK.getInstance().userOrder(params,new Callback<WashOrderListResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WashOrderListResponse response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * params is not final but is captured by the inner class. This compiles because it is never
     * reassigned.
     */
    @Override
    public Observable<BaseBean> cancelOrder(HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().cancelOrder(params,new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same capture of a non-final params map as cancelOrder, calling ClySDK.delOrderUser.
     */
    @Override
    public Observable<BaseBean> delOrderUser(HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().delOrderUser(params,new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Map in, GetOrderResponse out, through the forwarding Callback.
     */
    @Override
    public Observable<GetOrderResponse> getUserOrder(HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<GetOrderResponse>() {
            @Override
            public void call(final Subscriber<? super GetOrderResponse> subscriber) {
                ClySDK.getInstance().getUserOrder(params,new Callback<GetOrderResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GetOrderResponse response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Five Strings, from guid through customerno, are forwarded in order. None is declared final,
     * and capture works because none is reassigned.
     */
    @Override
    public Observable<AliPayRepairFormParent> payAliRepairForm(String guid, String username, String order_num, String bid_id, String customerno) {
        return Observable.create(new Observable.OnSubscribe<AliPayRepairFormParent>() {
            @Override
            public void call(final Subscriber<? super AliPayRepairFormParent> subscriber) {
                ClySDK.getInstance().payAliRepairForm(guid,username,order_num,bid_id,customerno,new Callback<AliPayRepairFormParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AliPayRepairFormParent response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Same five arguments as payAliRepairForm, sent to ClySDK.payWeiXinRepairForm with its own
     * reply type.
     */
    @Override
    public Observable<WeiXinPayRepairFormParent> payWeiXinRepairForm(String guid, String username, String order_num, String bid_id, String customerno) {
        return Observable.create(new Observable.OnSubscribe<WeiXinPayRepairFormParent>() {
            @Override
            public void call(final Subscriber<? super WeiXinPayRepairFormParent> subscriber) {
                ClySDK.getInstance().payWeiXinRepairForm(guid,username,order_num,bid_id,customerno,new Callback<WeiXinPayRepairFormParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(WeiXinPayRepairFormParent response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Twelve arguments, eleven Strings and the boolean cooperation, forwarded in this order. page
     * comes last.
     */
    @Override
    public Observable<GoldShopsModelParent> getGoldShops(final String city, final String keyword, final String region, final String ordering, final String gps, final String level, final String category, final String repair_mode, final String certified_state, final String brand,final boolean cooperation,final String page) {
        return Observable.create(new Observable.OnSubscribe<GoldShopsModelParent>() {
            // subscriber is not declared final here, yet the inner Callback reads it. That works
            // because it is effectively final.
            @Override
            public void call(Subscriber<? super GoldShopsModelParent> subscriber) {
                ClySDK.getInstance().getGoldShops(city,keyword,region,ordering,gps,level,category,repair_mode,certified_state,brand,cooperation,page, new Callback<GoldShopsModelParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GoldShopsModelParent response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * guid, username, fault_id and gps are forwarded in that order, and FreeCheckInfoModelParent
     * is emitted.
     */
    @Override
    public Observable<FreeCheckInfoModelParent> getFreeCheckShopsInfo(final String guid, final String username, final String fault_id, final String gps) {
        return Observable.create(new Observable.OnSubscribe<FreeCheckInfoModelParent>() {
            @Override
            public void call(Subscriber<? super FreeCheckInfoModelParent> subscriber) {
                ClySDK.getInstance().getFreeCheckShopsInfo(guid,username,fault_id,gps, new Callback<FreeCheckInfoModelParent>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(FreeCheckInfoModelParent response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends guid, username and id to ClySDK.getCancleFreeCheck and emits its BaseBean.
     */
    @Override
    public Observable<BaseBean> getCancleFreeCheck(String guid, String username, String id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getCancleFreeCheck(guid,username,id, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Six Strings: guid, username, fault_id, the old and new business ids, and appointment_time.
     * The old id comes before the new one.
     */
    @Override
    public Observable<BaseBean> getAgainFreeCheck(String guid, String username, String fault_id, String old_business_id, String new_business_id, String appointment_time) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getAgainFreeCheck(guid,username,fault_id,old_business_id,new_business_id,appointment_time, new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Passes the params map to ClySDK.reservationList and emits ReservationListResponse.
     */
    @Override
    public Observable<ReservationListResponse> reservationList(HashMap<String, Object> params) {

        return Observable.create(new Observable.OnSubscribe<ReservationListResponse>() {
            @Override
            public void call(final Subscriber<? super ReservationListResponse> subscriber) {
                ClySDK.getInstance().reservationList(params,new Callback<ReservationListResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ReservationListResponse response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Map in, ProgressDetectResponse out.
     */
    @Override
    public Observable<ProgressDetectResponse> progressDetect(HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<ProgressDetectResponse>() {
            @Override
            public void call(final Subscriber<? super ProgressDetectResponse> subscriber) {
                ClySDK.getInstance().progressDetect(params,new Callback<ProgressDetectResponse>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ProgressDetectResponse response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards params to ClySDK.cancelDetect and emits the BaseBean reply.
     */
    @Override
    public Observable<BaseBean> cancelDetect(HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().cancelDetect(params,new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards params to ClySDK.reschedule, following the same single-reply pattern.
     */
    @Override
    public Observable<BaseBean> reschedule(HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().reschedule(params,new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Sends guid and bid_id and emits the BaseBean reply.
     */
    @Override
    public Observable<BaseBean> getReadResultToNetShops(String guid, String bid_id) {
        return Observable.create(new Observable.OnSubscribe<BaseBean>() {
            @Override
            public void call(final Subscriber<? super BaseBean> subscriber) {
                ClySDK.getInstance().getReadResultToNetShops(guid,bid_id,new Callback<BaseBean>(){
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Back to ProxyRxCallback, with page and size only. getCheckRecord above also takes a type.
     */
    @Override
    public Observable<CheckRecords> getFalutCheckRecord(final int page, final int size) {
        return Observable.create(new Observable.OnSubscribe<CheckRecords>() {
            @Override
            public void call(Subscriber<? super CheckRecords> subscriber) {
                ClySDK.getInstance().getFalutCheckRecord(page, size, new ProxyRxCallback<CheckRecords>(subscriber) {
                });
            }
        });
    }

    /**
     * Returns the Retrofit Observable directly, without Observable.create. With the adapter from
     * RxJavaCallAdapterFactory.create(), the HTTP call runs on the subscribing thread through the
     * Aes and HmacMd5 client.
     */
    @Override
    public Observable<GetDiagnosisInfoResp> imsBluetoothGetDiagnosisInfo(String model) {
        return apiService.imsBluetoothGetDiagnosisInfo(model);
    }

    /**
     * All five values, including method, go to ApiService.reportUpload unchanged. position is
     * already a String here, and the overload below builds it from a Position.
     */
    @Override
    public Observable<BluetoothReportUploadResp> reportUpload(String method, String userInfo, String timeConsumption, String systems, String position) {
        return apiService.reportUpload(method, userInfo, timeConsumption, systems, position);
    }

    /**
     * Fills in the method name from the literal below and delegates to the five-argument overload,
     * so both versions share one request path.
     */
    @Override
    public Observable<BluetoothReportUploadResp> reportUpload(String userInfo, String timeConsumption, String systems, Position position) {
        String method =  "ims.bluetooth.reportUpload";
        // position becomes a JSON string here. What a null Position serializes to is decided by
        // GsonUtils.toJsonStr.
        return reportUpload(method, userInfo, timeConsumption, systems, GsonUtils.toJsonStr(position));
    }

    /**
     * Passes params to ClySDK.getMainBanner and forwards one AdvertisementResponse before
     * completing.
     */
    @Override
    public Observable<AdvertisementResponse> getMainBanner(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<AdvertisementResponse>() {

            @Override
            public void call(final Subscriber<? super AdvertisementResponse> subscriber) {
                ClySDK.getInstance().getMainBanner(params, new Callback<AdvertisementResponse>() {

                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(AdvertisementResponse baseBean) {
                        super.onNext(baseBean);
                        subscriber.onNext(baseBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Map in, VehicleListResponse out, forwarded once.
     */
    @Override
    public Observable<VehicleListResponse> getDefCarInfo(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<VehicleListResponse>() {

            @Override
            public void call(final Subscriber<? super VehicleListResponse> subscriber) {
                ClySDK.getInstance().getDefCarInfo(params, new Callback<VehicleListResponse>() {

                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(VehicleListResponse vehicleInfo) {
                        super.onNext(vehicleInfo);
                        subscriber.onNext(vehicleInfo);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Forwards params to ClySDK.getAddressList and emits GetAddressListResponse.
     */
    @Override
    public Observable<GetAddressListResponse> getAddressList(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<GetAddressListResponse>() {

            @Override
            public void call(final Subscriber<? super GetAddressListResponse> subscriber) {
                ClySDK.getInstance().getAddressList(params, new Callback<GetAddressListResponse>() {

                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GetAddressListResponse getAddressListResponse) {
                        super.onNext(getAddressListResponse);
                        subscriber.onNext(getAddressListResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /*--------------------------------------竞价------------------------------------------------------*/
    /**
     * 拉取竞价设置
     */
    @Override
    public Observable<GetAutoBiddingSettingResponse> autoBidding(final HashMap<String, Object> params) {
        // Calls ClySDK.autoBidding with the params map and forwards the
        // GetAutoBiddingSettingResponse.
        return Observable.create(new Observable.OnSubscribe<GetAutoBiddingSettingResponse>() {
            @Override
            public void call(final Subscriber<? super GetAutoBiddingSettingResponse> subscriber) {
                ClySDK.getInstance().autoBidding(params, new Callback<GetAutoBiddingSettingResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GetAutoBiddingSettingResponse getAutoBiddingSettingResponse) {
                        super.onNext(getAutoBiddingSettingResponse);
                        subscriber.onNext(getAutoBiddingSettingResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * 设置竞价
     */
    @Override
    public Observable<ClyUserPullSettingsResponse> pullAutoBidding(final HashMap<String, Object> params) {
        // Calls ClySDK.pullAutoBidding and emits ClyUserPullSettingsResponse. Its reply type
        // differs from autoBidding above.
        return Observable.create(new Observable.OnSubscribe<ClyUserPullSettingsResponse>() {
            @Override
            public void call(final Subscriber<? super ClyUserPullSettingsResponse> subscriber) {
                ClySDK.getInstance().pullAutoBidding(params, new Callback<ClyUserPullSettingsResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ClyUserPullSettingsResponse clyUserPullSettingsResponse) {
                        super.onNext(clyUserPullSettingsResponse);
                        subscriber.onNext(clyUserPullSettingsResponse);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }


    /**
     *发布竞价upImgs
     */
    @Override
    public Observable<UploadImageResp> uploadImage(final HashMap<String, Object> params) {
        // The params map goes to ClySDK.uploadImage unchanged, and the UploadImageResp is
        // forwarded once.
        return Observable.create(new Observable.OnSubscribe<UploadImageResp>() {
            @Override
            public void call(final Subscriber<? super UploadImageResp> subscriber) {
                ClySDK.getInstance().uploadImage(params, new Callback<UploadImageResp>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(UploadImageResp uploadImageResp) {
                        super.onNext(uploadImageResp);
                        subscriber.onNext(uploadImageResp);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }


    /**
     *提交竞价
     */
    @Override
    public Observable<RepairResp> publishBidding(final HashMap<String, Object> params) {
        // Calls ClySDK.publishBidding with params and emits a RepairResp.
        return Observable.create(new Observable.OnSubscribe<RepairResp>() {
            @Override
            public void call(final Subscriber<? super RepairResp> subscriber) {
                ClySDK.getInstance().publishBidding(params, new Callback<RepairResp>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(RepairResp response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }



    /**
     * Forwards params to ClySDK.unreadCount and emits ClyUserUnReadMessageResponse.
     */
    @Override
    public Observable<ClyUserUnReadMessageResponse> unreadCount(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<ClyUserUnReadMessageResponse>() {
            @Override
            public void call(final Subscriber<? super ClyUserUnReadMessageResponse> subscriber) {
                ClySDK.getInstance().unreadCount(params, new Callback<ClyUserUnReadMessageResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(ClyUserUnReadMessageResponse bean) {
                        super.onNext(bean);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
    /**
     * The method name differs from the SDK call it makes, ClySDK.getBulletinBoard. The reply is
     * forwarded once, then the stream completes.
     */
    @Override
    public Observable<GetBulletinBoardResponse> requestGetBulletinBoard(final HashMap<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<GetBulletinBoardResponse>() {
            @Override
            public void call(final Subscriber<? super GetBulletinBoardResponse> subscriber) {
                ClySDK.getInstance().getBulletinBoard(params, new Callback<GetBulletinBoardResponse>() {
                    @Override
                    public void onErro(Throwable e) {
                        super.onErro(e);
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(GetBulletinBoardResponse response) {
                        super.onNext(response);
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
