/*
 * Loads real-time check results for a date from the model and sorts each list by time. It shows
 * the result, builds a check record from any faults, and caches the result under TAG, where
 * getCache reads it back. Repair requests send the record for fault analysis first unless it is
 * already analysed, and fault taps fetch the code's details. Each of these three requests is bound
 * to the lifecycle and reports through an HttpSubscriber holding the view.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.BaseDtc;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Func1;

public class RealTimeCheckPresenter extends AbsPresenter<IRealTimeCheckContract.IView, IModel> implements IRealTimeCheckContract.IPresenter{

    public RealTimeCheckPresenter(IModel rIModel) {
        super(rIModel);
    }

    @Override
    public void getCache() {
        // Falls back to null when nothing is stored, and updateView ignores null.
        DTC date = getIModel().readValue(DataDb.getInstance(),TAG,DTC.class,null);
        getIView().updateView(date);
    }

    @Override
    public void getAnalyDtc(Dtc dtc) {
    }

    @Override
    public void transFormRecord(DTC data) {
        // Only a result with at least one fault code yields a record; otherwise the view keeps
        // whatever record it had.
        if (data != null) {
            List<FAULTDTC> faultdtc = data.getFAULTDTC();
            if (faultdtc != null && faultdtc.size() != 0) {
                // TYPE becomes the first fault's type as text, and the fragment later sends it as
                // the type of the analysis request.
                data.setTYPE(faultdtc.get(0).getType() + "");
                CheckRecord record = new CheckRecord();
                record.setTIME(data.getDATE());
                record.setCmdType("2");
                // Starts unanalysed, so the first repair request goes through fault analysis.
                record.setAnalysed(false);
                record.setSYSTEMS(ConvertUtils.checkDtcToCheckRecord(data));
                getIView().setRecord(record);
            }

        }
    }

    @Override
    public void getFalutCodeAnalysisToRepair(final CheckRecord data, String dtc_type, final String date) {
        // An analysed record skips the request and goes straight to the repair page. Otherwise the
        // repair page opens only if the analysis reply reports isOk.
        if (data.isAnalysed()) {
            getIView().gotoRepair(data);
        } else {
            getIModel().getFaultCodeAnalysis(data, dtc_type, date)
                    .compose(bindToLifecycle()).compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(FalutCodeAnalysis falutCodeAnalysis) {
                            super.onNext(falutCodeAnalysis);
                            if (falutCodeAnalysis.isOk()) {
                                getIView().gotoRepair(data);
                            }
                        }
                    });
        }
    }

    @Override
    public void getRealDtc(final String date) {
        // Sorting happens in map, before the result reaches the view.
        getIModel().getRealDtc(date).map(new Func1<DTC, DTC>() {
            @Override
            public DTC call(DTC dtc) {
                sort(dtc.getNORMALDTC());
                sort(dtc.getFAULTDTC());
                return dtc;
            }
        }).compose(bindToLifecycle()).compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<DTC>(getIView(),"") {
                    @Override
                    public void onNext(DTC dtc) {
                        super.onNext(dtc);
                        // Stamps the requested date on the result, so the view shows that date and
                        // the cache keeps it.
                        dtc.setDATE(date);
                        getIView().updateView(dtc);
                        transFormRecord(dtc);
                        // Saves under the same TAG key that getCache reads, whatever the date.
                        getIModel().saveValue(DataDb.getInstance(),TAG,dtc);
                        if (dtc.isOk()) {
                            List<FAULTDTC> faultdtc = dtc.getFAULTDTC();
                            List<NORMALDTC> normaldtc = dtc.getNORMALDTC();
                            System.out.println("####" + (faultdtc != null ? faultdtc.size() : 0) + " "
                                    + (normaldtc != null ? normaldtc.size() : 0));
                            // A successful reply with both lists empty or missing shows the
                            // no-results message.
                            if ((faultdtc == null || faultdtc.size() == 0)
                                    && (normaldtc == null || normaldtc.size() == 0)) {
                                getIView().showToast(getContext().getResources()
                                        .getString(com.jallalor.bid.activity.R.string.null_safecheck));
                            }
                        }
                    }
                });
    }

    /**
     * Sorts the list in place with the latest TIME first, because compare puts arg1's TIME before
     * arg0's. A pair where either TIME is null compares as equal, and a null list is left alone.
     */
    private void sort(List<? extends BaseDtc> datas) {
        if (datas != null) {
            Collections.sort(datas, new Comparator<BaseDtc>() {

                @Override
                public int compare(BaseDtc arg0, BaseDtc arg1) {
                    // 返回值为正数时，顺序被交换
                    if (arg0.getTIME() != null && arg1.getTIME() != null) {
                        return arg1.getTIME().compareTo(arg0.getTIME());
                    }
                    return 0;
                }
            });
        }
    }

    @Override
    public void queryFaultCode(FAULTDTC faultDtc) {
        // A null fault means no selection, so a prompt is shown instead of a request.
        if (faultDtc != null) {
            getIModel().getDtcDetails(faultDtc.getDTCS(), faultDtc.getID(), faultDtc.getSYSTEM_NAME(), faultDtc.getTIME(), faultDtc.getType())
                    .compose(bindToLifecycle()).compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<DtcDetails>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(DtcDetails data) {
                            // Opens the details only when the reply reports isOk; otherwise a
                            // failure message is shown.
                            if (data.isOk()) {
                                getIView().gotoDtcDetail(data);
                            } else {
                                getIView().showToast("查询故障码失败");
                            }
                        }

                    });
        } else {
            getIView().showToast("请选择故障码");
        }
    }
}
