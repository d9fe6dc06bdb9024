/*
 * Delete-vehicle response type with no fields beyond those inherited from BaseBean.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

/**@Notes 删除
 **/
public class DelVehicleResponse extends BaseBean {
    public DelVehicleResponse() {
    }
}
