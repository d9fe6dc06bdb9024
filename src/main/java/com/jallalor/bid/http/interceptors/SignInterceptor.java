/*
 * Signs outgoing requests when signing is enabled. It reads the request's parameters and adds a
 * timestamp and a six-character random string when they are missing. It adds the stored token
 * unless SERVICE is one of a fixed list, then computes an HMAC-MD5 sign over all of these
 * parameters. Finally it rebuilds the request with the extended parameters. Requests that
 * isNeedSign rejects go on untouched.
 */
package com.jallalor.bid.http.interceptors;

import android.text.TextUtils;

import com.jallalor.bid.bluetooth.intercepotor.OkHttpBuilderHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.okhttp.HttpConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 签名拦截
 */
public class SignInterceptor implements Interceptor{
	public static final String ACCESSTOKEN = "ACCESSTOKEN";
	public static final String PARAM_TIMESTAMP = "timestamp";
	public static final String PARAM_RANSTR = "ranstr";
	public static final String PARAM_SIGN = "sign";
	public static final String PARAM_METHOD = "method";
	protected String TAG = this.getClass().getSimpleName();
	private InterceptorSign mInterceptorSign;
	public static final String SERVICE = "SERVICE";

	public SignInterceptor(){
		mInterceptorSign = new InterceptorSign();
	}
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		HashMap<String, String> params = OkHttpBuilderHelper.getParams(request);
		if(isNeedSign(request, params)){
			JbtOkHttpLogger.d2("SIGN", "========================开始签名==============================");
			JbtOkHttpLogger.d2("SIGN", "原始参数："  + params.toString());
			String timestamp = params.get(PARAM_TIMESTAMP);
			// A timestamp or ranstr supplied by the caller is kept, so the values that are sent
			// are the same ones used as signing input.
			if(timestamp == null) {
				timestamp = System.currentTimeMillis()+"";
				params.put(PARAM_TIMESTAMP, timestamp);
			}

			String ranstr = params.get(PARAM_RANSTR);
			if(ranstr == null) {
				ranstr = RandomUtils.randomString(6);
				params.put(PARAM_RANSTR, ranstr);
			}
			JbtOkHttpLogger.d2("SIGN", "新增时间戳/随机数据参数："  + params.toString());

			// 以下SERVICE的请求不添加token
			String service = params.get(SERVICE);//传参不一定有这个
			// service may be null; equals on a literal then returns false, so a request without
			// SERVICE still gets the token as long as one is stored.
			if(!"96".equals(service) &&
					!"97".equals(service) &&
					!"98".equals(service) &&
					!"parameter_ciphertext".equals(service) &&
					!"8888".equals(service) &&
					!"7777".equals(service) &&
					!"67".equals(service) &&
					!"64".equals(service) &&
					!"70".equals(service) &&
					!"61".equals(service) &&
					!"62".equals(service) &&
					!"101".equals(service) &&
					!TextUtils.isEmpty(SharedFileUtils.getToken())) { //不能为空
				params.put(ACCESSTOKEN, SharedFileUtils.getToken());
			}

			// The sign is computed before it is added, so the sign parameter never enters its own
			// signed string, while the ACCESSTOKEN added above is covered by it.
			String sign = mInterceptorSign.hmacMd5Params(ranstr, timestamp, params );
			params.put(PARAM_SIGN, sign);

			JbtOkHttpLogger.d2(params.toString());
			return chain.proceed(OkHttpBuilderHelper.putParameters(request, params, true));
		}else{
			return chain.proceed(request);
		}
	}


	private boolean isNeedSign(Request request, Map<String, String> params){
		String url = request.url().url().toString();
		String method = params.get(PARAM_METHOD);

		// Only the method parameter is checked: the image-upload method is never signed, and every
		// other request follows the global HttpConfig.isSign flag.
		if("ims.bid.base.uploadImage".equals(method)){
			return false;
		}
		return HttpConfig.isSign;
	}
}
