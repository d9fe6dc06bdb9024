/*
 * Connects the check-record list and its presenter: the presenter delivers pages and finish
 * states, and the view requests pages by command type and offset.
 */
package com.jallalor.cly.module.main.safecheck.record;

import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 体检记录列表：全车体检 / 自定义体检记录（S74，按 CMDTYPE 区分）或故障记录（S93），分页加载
 */
public interface ICheckRecordContract {

    interface IView extends IBaseView {
        /**
         * 第一页（替换列表）
         */
        void refresh(List<CheckRecord> records);

        /**
         * 后续页（追加），null 或空表示没有更多
         */
        void loadMore(List<CheckRecord> records);

        /**
         * @param state 0 成功，1 失败
         */
        void refreshFinish(int state);

        /**
         * Takes the same success and failure values as refreshFinish; the fragment also passes 6
         * when no more records are returned.
         */
        void loadMoreFinish(int state);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * @param cmdType 体检类型（"1" 全车、"2" 自定义），null 时取故障记录
         */
        void refresh(String cmdType);

        /**
         * The offset is the number of records the view already holds.
         */
        void loadMore(String cmdType, int offset);
    }
}
