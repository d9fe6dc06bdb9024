/*
 * Presenter for the place-search screen, backed by the map SDK's suggestion and POI search clients
 * and by the model's stored history. searchSug records the keyword and requests suggestions. The
 * asynchronous result is turned into JBTSuggestion items and sent to the view together with that
 * keyword. searchInCity starts a POI search in the user's city, and each POI becomes a
 * JBTSearchHistroy item passed to the view's map navigation. History loading and clearing go
 * through the model's Rx streams bound to the presenter's lifecycle, and onDestroy releases both
 * search clients.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PlaceSearchPresenter extends AbsPresenter<IPlaceSearchContract.IView, IModel> implements IPlaceSearchContract.IPresenter, OnGetSuggestionResultListener, OnGetPoiSearchResultListener {
    private String mKeyword;
    /**
     * Created at field initialization, before the constructor registers this presenter as its
     * listener.
     */
    SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
    /**
     * The listener is not set on this client here; it is passed with each search through
     * BDMapUtils.searchInCity.
     */
    PoiSearch poiSearch;
    public PlaceSearchPresenter(IModel iModel) {
        super(iModel);
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        poiSearch = PoiSearch.newInstance();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both SDK clients after the base presenter's own teardown.
        mSuggestionSearch.destroy();
        poiSearch.destroy();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null keyword means searchSug has never run, so the result is dropped.
        if(suggestionResult==null||suggestionResult.getAllSuggestions()==null||mKeyword==null)
            return;
        List<JBTSuggestion> addrs=new ArrayList<>();
        for(SuggestionResult.SuggestionInfo info:suggestionResult.getAllSuggestions()){
            JBTSuggestion addr=new JBTSuggestion();
            addr.setTime(System.currentTimeMillis());
            addr.setName(info.key);
            // Coordinates and distance are set only when there is both a point and a district. An
            // entry without a district also gets an empty address below, and the fragment treats
            // it by hasAddress().
            if(info.pt!=null&&!TextUtils.isEmpty(info.district)){
                addr.setLat(info.pt.latitude);
                addr.setLng(info.pt.longitude);
                addr.setDistance(BDLocationUtils.getDistance(info.pt));
            }
            addr.setCity(info.city);
            if(!TextUtils.isEmpty(info.district))
                addr.setAddress(info.city+info.district);
            else
                addr.setAddress("");
            addrs.add(addr);
        }
        // Uses the latest key from searchSug, which can be newer than the key this result answers.
        getIView().showSug(mKeyword,addrs);
    }

    @Override
    public void searchSug(String key) {
        //保存正在检索的关键字
        mKeyword=key;
        if(!TextUtils.isEmpty(key)){
            // Falls back to this country-wide name when no location is known yet.
            String city="中国";
            if(BDLocationUtils.getMyLocation()!=null)
                city=BDLocationUtils.getMyLocation().getCity();
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(key).city(city));
        }else{
            // An empty key does not start a request; it hides the suggestions and shows history
            // again.
            getIView().hideSug();
        }
    }

    @Override
    public void searchInCity(String key) {
        if(!TextUtils.isEmpty(key)){
            //如果当前位置获取不到的话，默认检索中国
            String city="中国";
            if(BDLocationUtils.getMyLocation()!=null){
                city=BDLocationUtils.getMyLocation().getCity();
            }
            BDMapUtils.searchInCity(getContext(),poiSearch,city,key,this);
        }else{
            getIView().showToast("请输入关键词");
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result and RESULT_NOT_FOUND give the same toast. Error codes other than NO_ERROR
        // and AMBIGUOUS_KEYWORD produce no response.
        if(poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
            getIView().showToast("未找到结果");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<JBTSearchHistroy> addrs=new ArrayList<>();
            if(poiResult.getAllPoi()!=null){
                for(PoiInfo info:poiResult.getAllPoi()){
                    JBTSearchHistroy addrsub=new JBTSearchHistroy();
                    addrsub.setName(info.name);
                    addrsub.setLat(info.location.latitude);
                    addrsub.setLng(info.location.longitude);
                    addrsub.setDistance(BDLocationUtils.getDistance(info.location));
                    addrsub.setAddress(info.address);
                    addrsub.setCity(info.city);
                    addrsub.setTime(System.currentTimeMillis());
                    addrs.add(addrsub);
                }
            }
            //显示数据
            getIView().gotoPlacesMap(addrs);
        }  else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            getIView().showToast("未找到结果");
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void getSearchHistroy() {
        // The model stream is bound to the presenter's lifecycle and then passed through
        // RxUtils.transformer1. Errors are ignored, so a failed load leaves the list unchanged.
        getIModel().getSearchHistroys()
                .compose(bindToLifecycle())
                .compose(RxUtils.<List<JBTSearchHistroy>>transformer1())
                .subscribe(new Subscriber<List<JBTSearchHistroy>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<JBTSearchHistroy> jbtSearchHistroys) {
                        getIView().showSearchHistroy(jbtSearchHistroys);
                    }
                });
    }

    @Override
    public void clearSearchHisroy() {
        getIModel().clearSearchHistroys()
                .compose(bindToLifecycle())
                .compose(RxUtils.<Boolean>transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // true empties the list on screen; false shows a toast and leaves the list
                        // as it is.
                        if(aBoolean)
                            getIView().clearSearchHisroy();
                        else
                            getIView().showToast("删除失败");
                    }
                });
    }
}
