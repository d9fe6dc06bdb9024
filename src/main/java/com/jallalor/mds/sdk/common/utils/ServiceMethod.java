/*
 * Groups dotted method-name strings into nested classes by area: test, vehicle, maintenance
 * documents, file storage, addresses, message codes and remote assist. Only constants are
 * declared, so nothing here checks or sends them. Test, Vehicle, Maintain and OssFile are static
 * nested classes, while Address, Message and Assist are inner classes. All of them hold
 * compile-time String constants that are read through the class name without an instance.
 */
package com.jallalor.mds.sdk.common.utils;

public class ServiceMethod {

    public static class Test {
        public static final String PROP            = "ims.test.prop";
        public static final String GET_TEST        = "ims.test.get";
        public static final String GET_REDIS_KEY   = "ims.test.key.get";
        public static final String PUT_REDIS_KEY   = "ims.test.key.put";
        public static final String POST_TEST       = "ims.test.post";
    }

    public static class Vehicle {
        public static final String GET_VEHICLE_CASCADE      = "ims.vehicle.cascade.get";     //获取符合条件的车辆信息,如果没有品牌code，获取所有品牌
        public static final String GET_VEHICLE_CASCADE_YEAR = "ims.vehicle.cascade.get.year";//获取符合条件的车辆信息,如果有配置年款，将会返回下级年款的数据
        public static final String GET_BRAND_URL            = "ims.vehicle.brand.image.get";  //获取品牌英文获取图片
        public static final String GET_BRAND_URL_NAME       = "ims.vehicle.brand.image.byName.get";//获取品牌名称获取图片
        public static final String GET_BRAND                = "ims.maintain.document.brand.get";
        /**
         * GET_SERIES and GET_MODEL hold the same strings as SERVICE_SERIES and SERVICE_MODEL
         * below, so either name yields an identical request. GET_BRAND uses a maintain.document
         * name, unlike SERVICE_BRAND.
         */
        public static final String GET_SERIES               = "ims.vehicle.series.get";
        public static final String GET_MODEL                = "ims.vehicle.model.get";
        //Service 车辆品牌获取
        public static final String SERVICE_BRAND            = "ims.vehicle.brand.get";
        //系列
        public static final String SERVICE_SERIES           = "ims.vehicle.series.get";
        //车型
        public static final String SERVICE_MODEL            = "ims.vehicle.model.get";
    }

    public static class Maintain {

        public static final String DOCUMENT_LIST_GET = "ims.maintain.document.list.get";
        /**
         * Marked deprecated, so any reference produces a compiler warning while the value stays
         * available.
         */
        @Deprecated
        public static final String DOCUMENT_UPLOAD_CALLBACK = "ims.maintain.document.upload.callback";
    }

    public static class OssFile {

        public static final String GET_OSS_FILE = "ims.oss.file.get";
        public static final String GET_STS_TOKEN = "ims.oss.sts.token.get";
    }

    public class Address {
        public static final  String  GET_ADDRESS_LIST                  = "ims.address.get";
        public static final  String  GET_EASY_ADDRESS_LIST             = "ims.easy.address.get";
    }

    /**
     * SEND_CHECK_CODE and CHECK_CHECK_CODE share the ims.message prefix with the Assist names,
     * although they live in a separate class.
     */
    public class Message {
        public static final  String  SEND_CHECK_CODE                   = "ims.message.code.send";
        public static final  String  CHECK_CHECK_CODE                  = "ims.message.code.check";
    }

    //远程协助接口
    public class Assist {
        //1- 远程协助创建
        public static final String ASSIST_CREATE                       = "ims.message.assist.create";
        //2- 远程协助开始
        public static final String ASSIST_START                        = "ims.message.assist.start";
        //3- 远程协助取消
        public static final String ASSIST_CANCEL                       = "ims.message.assist.cancel";
        //4- 远程协助获取
        public static final String ASSIST_GET_LIST                     = "ims.message.assist.getList";
    }

}
