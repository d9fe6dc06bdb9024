package com.jallalor.bid.helper.refresh;

/**
 * 服务订单列表的一项（BidServiceOrderAdapter 的数据；该适配器不读取任何字段）
 */
public class HomeItem {
}
