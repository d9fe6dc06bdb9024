package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.core.base.view.BaseView;

/**
 * 喷漆项目选择页
 */
public interface SprayPaintView extends BaseView {
}
