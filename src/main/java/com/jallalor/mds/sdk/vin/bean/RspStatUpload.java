package com.jallalor.mds.sdk.vin.bean;

/**
 * 统计数据上传的返回
 */
public class RspStatUpload extends BaseRsp {

}
