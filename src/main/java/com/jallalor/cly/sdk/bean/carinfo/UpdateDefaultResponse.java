/*
 * Response for updating the default vehicle; it adds no fields to BaseBean.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**@Notes 更新默认车辆信息
 **/
public class UpdateDefaultResponse extends BaseBean{

    public UpdateDefaultResponse() {
    }
}
