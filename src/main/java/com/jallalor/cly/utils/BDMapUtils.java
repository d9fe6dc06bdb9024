/*
 * Static helpers over the Baidu map SDK: preparing a map view, moving and zooming the camera,
 * adding markers and polylines, running a city POI search that drives an IBaseView progress
 * dialog, and formatting and computing distances. The methods share no state; each acts only on
 * the map, view or search object passed in. The POI search reports its results asynchronously
 * through the listener it installs just before starting the search.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jallalor.bid.activity.R;
import com.jallalor.core.mvp.base.IBaseView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 封装百度地图基本操作
 */
public class BDMapUtils {

    /**
     * 初始化 MapView
     *
     * @param mapView TextureMapView 对象
     */
    public static void initMapView(TextureMapView mapView) {
        // The view is removed by position, so this relies on the map view's child order; every
        // prepared map then starts at zoom level 14 with the my-location layer on.
        BaiduMap map = mapView.getMap();

        //隐藏zoom
        mapView.showZoomControls(false);

        //隐藏百度LOGO
        mapView.removeViewAt(1);
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14);
        map.setMapStatus(update);
        map.setMyLocationEnabled(true);
    }

    /**
     * 初始化 MapView
     *
     * @param mapView MapView 对象
     */
    public static void initMapView(MapView mapView) {
        // Same setup as the TextureMapView overload, for the plain MapView type.
        BaiduMap map = mapView.getMap();

        //隐藏zoom
        mapView.showZoomControls(false);

        //隐藏百度LOGO
        mapView.removeViewAt(1);
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14);
        map.setMapStatus(update);
        map.setMyLocationEnabled(true);
    }

    //缩放到指定级别
    public static void zoomTo(BaiduMap map, float zoomLevelTo) {
        // The level is applied at once, without animation.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevelTo);
        map.setMapStatus(update);
    }

    //移动到某位置(没有动画)
    public static void setCenter(LatLng ll, BaiduMap map) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        map.setMapStatus(update);
    }

    //移动到某位置(有地图上的移动动画)
    public static void animateCenter(LatLng ll, BaiduMap map) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        // Same target as setCenter, but animated rather than applied at once.
        map.animateMapStatus(update);
    }

    //移动到某位置
    public static void setCenter(double latitude, double longitude, BaiduMap map) {
        LatLng ll = new LatLng(latitude, longitude);
        setCenter(ll, map);
    }


    /**
     * 指定城市搜索（城市必选）
     *
     * @param context     上下文 用于搜索时的进度框
     * @param poiSearch   PoiSearch 对象
     * @param city        搜索的城市
     * @param key         关键字
     * @param showDialog  是否显示进度条
     * @param poiListener POI搜索结果回调接口
     */
    public static void searchInCity(final Context context, final PoiSearch poiSearch, String city, String key, final boolean showDialog,
                                     final OnGetPoiSearchResultListener poiListener) {
        // Both city and keyword must be non-empty; otherwise no search runs and, when the context
        // is an IBaseView, a prompt toast is shown.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(key)) {
            // The dialog needs the context to be an IBaseView; any other context searches without
            // one.
            if (showDialog && context != null && context instanceof IBaseView) {
                ((IBaseView) context).showProgressDialog(null, "正在搜索...");
            }
            // Each call sets a new wrapper as the search's listener, which forwards results to
            // poiListener.
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // With a null poiListener, the result is discarded and an open dialog is left
                    // showing.
                    if (poiListener != null) {
                        // The dialog is dismissed only if it is still shown, so a dialog already
                        // closed elsewhere is left alone.
                        if (showDialog) {
                            //让进度消失
                            if (context instanceof IBaseView && ((IBaseView) context).isProgressDialogShown()) {
                                ((IBaseView) context).dismissProgressDialog();
                            }
                            poiListener.onGetPoiResult(poiResult);
                        } else {
                            //搜索结果回调
                            poiListener.onGetPoiResult(poiResult);
                        }
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                    if (poiListener != null) {
                        if (showDialog) {
                            //让进度消失
                            if (context instanceof IBaseView && ((IBaseView) context).isProgressDialogShown()) {
                                ((IBaseView) context).dismissProgressDialog();
                            }
                            poiListener.onGetPoiDetailResult(poiDetailResult);
                        } else {
                            //搜索结果回调
                            poiListener.onGetPoiDetailResult(poiDetailResult);
                        }
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                    if (poiListener != null) {
                        if (showDialog) {
                            //让进度消失
                            if (context instanceof IBaseView && ((IBaseView) context).isProgressDialogShown()) {
                                ((IBaseView) context).dismissProgressDialog();
                            }
                            poiListener.onGetPoiIndoorResult(poiIndoorResult);
                        } else {
                            //搜索结果回调
                            poiListener.onGetPoiIndoorResult(poiIndoorResult);
                        }
                    }
                }
            });
            // The search is asynchronous; results arrive through the listener set above.
            poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(city)
                    .keyword(key));
        } else {
            if (context instanceof IBaseView) {
                ((IBaseView) context).showToast(context.getResources().getString(R.string.place_search_edit));
            }
        }
    }

    /**
     * 指定城市搜索（城市必选）
     *
     * @param context     上下文 用于搜索时的进度框
     * @param poiSearch   PoiSearch 对象
     * @param city        搜索的城市
     * @param key         关键字
     * @param poiListener POI搜索结果回调接口
     */
    public static void searchInCity(final Context context, final PoiSearch poiSearch, String city, String key,
                                    final OnGetPoiSearchResultListener poiListener) {
        // Shows the progress dialog by default.
        searchInCity(context, poiSearch, city, key, true, poiListener);
    }

    /**
     * 格式化(保留两位小数)
     *
     * @param distance 距离(米)
     * @return String "0.00Km"，距离为负时返回空串
     */
    public static String parseKm(double distance) {
        String disStr= "";
        if (distance>=0) {
            // The pattern keeps at least one integer digit and exactly two decimals: 1500 m gives
            // "1.50Km" and 250 m gives "0.25Km".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            disStr = decimalFormat.format(distance/1000);
            disStr += "Km";
        }
        return disStr;
    }

    //在地图上添加标记
    public static Overlay addMarker(BaiduMap baiduMap, LatLng ll, @DrawableRes int resId) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(resId);

        // The returned overlay is the caller's handle to the marker.
        OverlayOptions option = new MarkerOptions().icon(bitmap).position(ll).perspective(true);

        Overlay overlay = baiduMap.addOverlay(option);
        return overlay;
    }

    /**
     * 画线
     */
    public static Overlay addPolyline(BaiduMap baiduMap, List<LatLng> points, @ColorInt int color, int width) {
        // Only lists of 3 to 10000 points are drawn; two-point lines, empty or null lists and
        // larger lists return null.
        if (points != null && points.size() > 2 && points.size() <=10000) {
            OverlayOptions overlayOptions = new PolylineOptions()
                    .width(width)
                    .color(color)
                    .points(points);
            // Also switches on the building layer as a side effect of drawing.
            baiduMap.setBuildingsEnabled(true);
            Overlay overlay = baiduMap.addOverlay(overlayOptions);
            return overlay;
        }
        return null;

    }



    // 球面余弦公式，地球半径 6371km，返回米
    public static double getDistance(double longitude1, double latitude1, double longitude2,
                              double latitude2) {

        // 0.017453292519943295 is π/180, turning degrees into radians.
        double Lat1 = latitude1 * 0.017453292519943295; // 纬度
        double Lat2 = latitude2 * 0.017453292519943295;
        // Spherical law of cosines: central angle = acos(sin φ1 sin φ2 + cos φ1 cos φ2 cos Δλ),
        // with longitudes passed before latitudes.
        double s = Math.acos(Math.sin(Lat1) * Math.sin(Lat2)
                + Math.cos(Lat1) * Math.cos(Lat2) * Math.cos(longitude2 * 0.017453292519943295 - longitude1 * 0.017453292519943295)); // 经度

        // The angle in radians is multiplied by 6,371,000 m; for example, two equator points 1°
        // apart give 0.0174533 × 6371000 ≈ 111,195 m.
        s = s * 6371 * 1000;

        return s;
    }

}
