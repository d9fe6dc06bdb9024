package com.jallalor.bid.view.repair;

/**
 * SelectSinglePopupWindow 的选择回调
 */
public interface IGetSelectType {
    /** 选中了一项 */
    void getSelectType(SelectTypeBean selectTypeBean);

    /** 取消选择 */
    void dismissSelectType();
}
