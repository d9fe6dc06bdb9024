/*
 * Wraps one model record for the shared list, taking its model name as display name and deriving
 * its index letter from that name.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarModels;

/**
 * 车型信息适配器
 */
public class CarModelBean extends CarViewBean<CarModels.MODELSBean> {

    /**
     * 初始化
     *
     * @param data
     */
    public CarModelBean(CarModels.MODELSBean data) {
        super(data);
        setName(data.getMODEL());
        setLetter(createLetter(data.getMODEL()));
    }

}
