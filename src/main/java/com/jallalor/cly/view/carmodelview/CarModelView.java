/*
 * A three-level picker that walks the user from car brand to series to model inside one list with
 * a letter side bar. Each level is fetched from ClySDK, turned into display beans, sorted by index
 * letter and copied into the list object the adapter reads, while mMode records which level is
 * showing. A click at the brand or series level stores the selection, lets the optional listener
 * intercept, and otherwise requests the next level, so the levels are reached strictly in order.
 * The last response of each level is cached so back() can redisplay the previous level without a
 * new request. Loading of brands starts as soon as the view is constructed.
 */
package com.jallalor.cly.view.carmodelview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.ui.widget.CustomProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarModelView extends FrameLayout {
    //品牌模式
    public static final int MODE_BRAND = 1;
    //车系模式
    public static final int MODE_SERIES = 2;
    //车型模式
    public static final int MODE_MODEL = 3;
    private SlideBar sideBar;
    private TextView dialog;
    private ListView mListView;
    /**
     * The last brand, series and model responses passed to setData; back() redisplays brands and
     * series from these.
     */
    private CarBrands mCarBrands;
    private CarSeries mCarSeries;
    private CarModels mCarModels;
    private CarModelViewAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so setData refills it in place rather than
     * replacing it, and the adapter sees each change after notifyDataSetChanged.
     */
    private List<CarViewBean> mData = new ArrayList<>();
    private CarViewBeanComparator mComparator = new CarViewBeanComparator();
    /**
     * Set by each setData overload; it decides which bean type a clicked item is cast to and which
     * level back() returns to.
     */
    private int mMode = MODE_BRAND;
    private OnChooseListener mOnChooseListener;//监听

    /**
     * The selections below are kept across levels so later callbacks can report the whole chain,
     * for example onModelChoose gets the brand and series chosen earlier.
     */
    private String mBrand;//所选品牌
    private String mBrandId;//所选品牌Id
    private String mSeries;//所选车系
    private String mSeriesNumber;//所选车系Number
    private String vehicleNumber;//所选车型Number
    private String mModel;//所选车型
    private String mModelId;//所选车型Id

    public CarModelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CarModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The adapter and list view are set up before getBrand runs, because a loaded response goes
     * through setData, which notifies mAdapter.
     */
    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_carbrand, this);
        sideBar = rootView.findViewById(R.id.sidrbar);
        dialog = rootView.findViewById(com.jallalor.ui.R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        mListView = rootView.findViewById(R.id.country_lvcountry);
        mAdapter = new CarModelViewAdapter(context, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception from the casts or the listener is printed and that click is then
                // ignored.
                try {
                    if (mMode == MODE_BRAND) {
                        CarBrandBean data = (CarBrandBean) mAdapter.getItem(position);
                        mBrand = data.getName();
                        mBrandId = data.getData().getBRAND_ID();
                        // Defaults to false so that without a listener the next level always
                        // loads; a listener returning true takes over and the series request is
                        // skipped.
                        boolean evaluate = false;
                        if (mOnChooseListener != null) {
                            evaluate = mOnChooseListener.onBrandChoose(mBrand);
                        }
                        if (!evaluate) {
                            // The selected brand's name and id are passed to the series request.
                            getSeries(mBrand,mBrandId);
                        }
                    } else if (mMode == MODE_SERIES) {
                        CarSeriesBean data = (CarSeriesBean) mAdapter.getItem(position);
                        mSeries = data.getName();
                        mSeriesNumber = data.getData().getVEHICLE_NUMBER();
                        // As with brands, a true result from the listener stops the model request.
                        boolean evaluate = false;
                        if (mOnChooseListener != null) {
                            evaluate = mOnChooseListener.onSeriesChoose(mBrand,mSeries);
                        }
                        if (!evaluate) {
                            // The series' VEHICLE_NUMBER is passed as the series id of the model
                            // request.
                            getModel(mBrand,mSeries,mSeriesNumber);
                        }
                    } else if (mMode == MODE_MODEL) {
                        CarModelBean data = (CarModelBean) mAdapter.getItem(position);
                        mModelId = data.getData().getMODELID();
                        mModel = data.getData().getMODEL();
                        vehicleNumber = data.getData().getVEHICLE_NUMBER();
                        // The model level is the last one, so nothing further is loaded; the
                        // listener only receives the full selection.
                        if (mOnChooseListener != null) {
                            mOnChooseListener.onModelChoose(mBrand,mSeries,mModel,mModelId,vehicleNumber);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getBrand();
    }

    /**
     * Sorts the caller's list in place with the letter comparator, then copies it into mData; a
     * null list leaves the view empty.
     */
    public void setData(List<? extends CarViewBean> list) {
        mData.clear();
        if (list != null) {
            Collections.sort(list, mComparator);
            mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Switches mode before filling the list and caches the response for back(); carBrands itself
     * must be non-null, while a null brand list just shows an empty list.
     */
    public void setData(CarBrands carBrands) {
        mMode = MODE_BRAND;
        mCarBrands = carBrands;
        List<CarBrandBean> list = new ArrayList<>();
        if (carBrands.getBRANDS() != null) {
            for (CarBrands.BRANDSBean brand : carBrands.getBRANDS()) {
                list.add(new CarBrandBean(brand));
            }
        }
        setData(list);
    }

    /**
     * Same pattern for series, and the cached response is what back() shows when leaving the model
     * level.
     */
    public void setData(CarSeries carSeries) {
        mMode = MODE_SERIES;
        mCarSeries = carSeries;
        List<CarSeriesBean> list = new ArrayList<>();
        if (carSeries.getSERIESES() != null) {
            for (CarSeries.SERIESESBean series : carSeries.getSERIESES()) {
                list.add(new CarSeriesBean(series));
            }
        }
        setData(list);
    }

    /**
     * Same pattern for models; this response is cached but no level returns to it.
     */
    public void setData(CarModels carModels) {
        mMode = MODE_MODEL;
        mCarModels = carModels;
        List<CarModelBean> list = new ArrayList<>();
        if (carModels.getMODELS() != null) {
            for (CarModels.MODELSBean model : carModels.getMODELS()) {
                list.add(new CarModelBean(model));
            }
        }
        setData(list);
    }

    /**
     * A progress dialog is shown when the request starts and dismissed when it completes; only a
     * response where isOk() holds replaces the list, otherwise the current list and mode stay as
     * they were.
     */
    public void getBrand(){
        ClySDK.getInstance().getCarBrands(new Callback<CarBrands>() {
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarBrands carBrands) {
                super.onNext(carBrands);
                if (carBrands.isOk()){
                    setData(carBrands);
                }
            }
        });
    }

    /**
     * Same request pattern as getBrand, loading the series of the given brand and switching to
     * series mode on success.
     */
    public void getSeries(String brandName,String brandId){
        ClySDK.getInstance().getCarSeries(brandName, brandId, new Callback<CarSeries>() {
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarSeries carSeries) {
                super.onNext(carSeries);
                if (carSeries.isOk()){
                    setData(carSeries);
                }
            }
        });
    }

    /**
     * Same request pattern, loading the models of the given series and switching to model mode on
     * success.
     */
    public void getModel(String brandName,String series,String seriesId){
        ClySDK.getInstance().getCarModels(brandName, series, seriesId, new Callback<CarModels>() {
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarModels carModels) {
                super.onNext(carModels);
                if (carModels.isOk()){
                    setData(carModels);
                }
            }
        });
    }

    public OnChooseListener getOnChooseListener() {
        return mOnChooseListener;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    /**
     * The two boolean methods return true to take over a selection and stop the next level from
     * loading.
     */
    public interface OnChooseListener {
        //拦截品牌选择事件
        boolean onBrandChoose(String brand);
        //拦截车系选择事件
        boolean onSeriesChoose(String brand,String series);
        //车型选择完成
        void onModelChoose(String brand, String series, String cartype,String modelId,String vehicleNumber);
    }

    /**
     * Steps up one level using the cached responses: from models to series, from series to brands.
     * It returns false at the brand level or when the needed response was never cached; e.g. in
     * model mode with cached series, setData(mCarSeries) switches to series mode and true is
     * returned.
     */
    public boolean back() {
        boolean isBackSuccess = false;
        switch (mMode) {
            case CarModelView.MODE_MODEL:
                if (mCarSeries != null) {
                    setData(mCarSeries);
                    isBackSuccess = true;
                }
                break;
            case CarModelView.MODE_SERIES:
                if (mCarBrands != null) {
                    setData(mCarBrands);
                    isBackSuccess = true;
                }
                break;
            case CarModelView.MODE_BRAND:
                break;
        }
        return isBackSuccess;
    }
}
