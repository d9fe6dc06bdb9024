/*
 * Wraps one brand record for the shared list, taking its brand name as display name and deriving
 * its index letter from that name.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarBrands;

/**
 * 车品牌信息适配器
 */
public class CarBrandBean extends CarViewBean<CarBrands.BRANDSBean> {

    /**
     * 初始化
     *
     * @param data
     */
    public CarBrandBean(CarBrands.BRANDSBean data) {
        super(data);
        setName(data.getBRAND());
        setLetter(createLetter(data.getBRAND()));
    }

}
