/*
 * Static helpers for a Baidu map: hiding zoom controls, setting the zoom level, removing MapView
 * children by index, saving and restoring a center point per screen type, fitting the view to two
 * points, and adding or removing markers. Centers are stored as strings in SharedPreferences, with
 * one file and key pair per type, so setStartCenter and getStartCenter must be called with the
 * same type to round-trip. The marker helpers return null instead of throwing when a map call
 * fails.
 */
package com.jallalor.bid.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Point;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;

public class BaiduInfo {
	/**
	 * 隐藏缩放控件
	 * @param mMapView
	 */
	public static void zoomInAndOut(MapView mMapView) {
		//隐藏缩放控件
		mMapView.showZoomControls(false);
	}
	/**
	 * per is passed to zoomTo as an absolute zoom level, not as a factor of the current one.
	 */
	public static void setPercent(BaiduMap baiduMap, float per){
		//设置缩放比例
		MapStatusUpdate percent=MapStatusUpdateFactory.zoomTo(per);
		baiduMap.setMapStatus(percent);
	}
	public static void removeView(MapView mMapView){
		// Indices shift after the first removal, so the second call removes the child that was at
		// index 3, not 2. The MapView therefore needs at least four children.
		mMapView.removeViewAt(1);
		mMapView.removeViewAt(2);
	}
	public static void removeViewLogo(MapView mMapView){
		mMapView.removeViewAt(1);
	}
	/**
	 * Types 1, 2 and 3 each write to their own preferences file, and any other type writes
	 * nothing. Mode 0 is MODE_PRIVATE. Coordinates are stored as decimal strings, and commit
	 * writes them synchronously.
	 */
	public static void setStartCenter(Context context, int type, LatLng latlng){
		if(type == 1){
			SharedPreferences shared = context.getSharedPreferences("maincenter", 0);
			Editor editor = shared.edit();
			editor.putString("mainlat", latlng.latitude + "");
			editor.putString("mainlon", latlng.longitude + "");
			editor.commit();
		} else if(type == 2){
			SharedPreferences shared = context.getSharedPreferences("replay_center", 0);
			Editor editor = shared.edit();
			editor.putString("replay_lat", latlng.latitude + "");
			editor.putString("replay_lon", latlng.longitude + "");
			editor.commit();
		} else if(type == 3){
			SharedPreferences shared = context.getSharedPreferences("mor_center", 0);
			Editor editor = shared.edit();
			editor.putString("mor_lat", latlng.latitude + "");
			editor.putString("mor_lon", latlng.longitude + "");
			editor.commit();
		}
	}
	public static void getStartCenter(BaiduMap baiduMap, Context context, int type){
		// A stored value that Double.parseDouble rejects is caught and ignored, which leaves the
		// map where it was. Types other than 1 to 3 do nothing.
		try{
			if(type == 1){
				SharedPreferences shared = context.getSharedPreferences("maincenter", 0);
				// Missing keys fall back to the fixed default strings, so a type that was never
				// saved is centered on the same default point as every other unsaved type.
				LatLng la = new LatLng(Double.parseDouble(shared.getString("mainlat", "39.912057")), Double.parseDouble(shared.getString("mainlon", "116.417204")));
				BaiduInfo.setCenter(la, baiduMap);
			}else if(type == 2){
				SharedPreferences shared = context.getSharedPreferences("replay_center", 0);
				LatLng la = new LatLng(Double.parseDouble(shared.getString("replay_lat", "39.912057")), Double.parseDouble(shared.getString("replay_lon", "116.417204")));
				BaiduInfo.setCenter(la, baiduMap);
			}else if(type == 3){
				SharedPreferences shared = context.getSharedPreferences("mor_center", 0);
				LatLng la = new LatLng(Double.parseDouble(shared.getString("mor_lat", "39.912057")), Double.parseDouble(shared.getString("mor_lon", "116.417204")));
				BaiduInfo.setCenter(la, baiduMap);
			}
		}catch(Exception e){

		}
	}
	/**
	 * 设置地图中心点
	 * @param latlng
	 * @param baiduMap
	 */
	public static void setCenter(LatLng latlng, BaiduMap baiduMap){
		MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(latlng);
		baiduMap.setMapStatus(center);
	}
	/**
	 * 地图放大某区域
	 * @param start
	 * @param end
	 * @param baiduMap
	 */
	public static void setStartAndEndToMap(LatLng start, LatLng end, BaiduMap baiduMap){
		// If either point is null, the map is left unchanged.
		if(start == null){
			return;
		}
		if(end == null){
			return;
		}
		double latstart, latend, lonstart, lonend;  
		// 获得捕捉范围中的最大地点的经纬度  
		if (start.latitude >= end.latitude) {  
			latstart = start.latitude;  
			latend = end.latitude;  
		} else {  
			latstart = end.latitude;  
			latend = start.latitude;  
		}  
		if (start.longitude >= end.longitude) {  
			lonstart = start.longitude;  
			lonend = end.longitude;  
		} else {  
			lonstart = end.longitude;  
			lonend = start.longitude;  
		}
		// The sorted values form the north-east and south-west corners. Example: start (30,120)
		// and end (31,119) give latstart 31, latend 30, lonstart 120 and lonend 119, so the
		// corners are (31,120) and (30,119).
		LatLng llbuttom = new LatLng(latstart, lonstart);  
		LatLng llBottomRight = new LatLng(latend, lonend);  
		LatLngBounds bounds = new LatLngBounds.Builder().include(llbuttom).include(llBottomRight).build();
		//使覆盖物在屏幕显示
		MapStatusUpdate region = MapStatusUpdateFactory.newLatLngBounds(bounds);
		// Moves and zooms the map so the whole rectangle is visible.
		baiduMap.setMapStatus(region);
	}
	/**
	 * 添加标记点
	 * @param latlng
	 * @param icon
	 * @param baiduMap
	 * @param needAnimation
	 * @return 添加的标记点，失败时为null
	 */
	public static Marker setMapPoint(LatLng latlng, int icon, BaiduMap baiduMap, boolean needAnimation){
		try{
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(icon);
			// zIndex 9 draws the marker above overlays with a lower z, and draggable lets the user
			// move it.
			OverlayOptions options = new MarkerOptions().position(latlng).icon(bitmapDescriptor).zIndex(9).draggable(true);
			Marker marker = (Marker)baiduMap.addOverlay(options);
			if(needAnimation){
				Animation ani = getTransformation(baiduMap, latlng);
				marker.setAnimation(ani);
				marker.startAnimation();
			}
			return marker;
		}catch(Exception e){
			// Any exception from building, adding or animating the marker is logged, and the
			// method returns null.
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获得转换动画
	 * @param baiduMap
	 * @param latlng
	 * @return 转换动画，无法获取投影时为null
	 */
	public static Animation getTransformation(BaiduMap baiduMap, LatLng latlng){
		// If the map has no projection, the method returns null and no animation is built.
		Projection proj = baiduMap.getProjection(); 
		if(proj != null){
			//把经纬度转换为在地图上的xy位置（相对于MapView左上角原点位置）
			Point point = proj.toScreenLocation(latlng); 
			//地图的xy坐标转换为地理经纬度 这里意思是上移100px 
			LatLng start = baiduMap.getProjection().fromScreenLocation(new Point(point.x, point.y - 100)); 
			LatLng end = latlng;
			//组建动画，并设置开始点和结束点 
			Transformation mTransformation = new Transformation(end, start ,latlng); 
			//动画持续时长 
			mTransformation.setDuration(500L); 
			//设置动画状态 
			mTransformation.setRepeatMode(Animation.RepeatMode.RESTART);
			//设置动画重复次数 
			mTransformation.setRepeatCount(0); 
			mTransformation.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationCancel() {
				}
				@Override
				public void onAnimationEnd() {
				}
				@Override
				public void onAnimationRepeat() {
				}
				@Override
				public void onAnimationStart() {
				}
			});
			return mTransformation;
		}
		return null;
	}
	/**
	 * 清除指定位置的覆盖物
	 * @param index
	 * @param mMarkers
	 */
	public static void clearLatlngMarker(int index, List<Marker> mMarkers){
		// Removes the marker from the map but leaves it in the list, so the list's indices stay
		// the same. An index past the end is ignored.
		if(mMarkers != null){
			if(index <= mMarkers.size() - 1){
				Marker marker = mMarkers.get(index);
				if(marker != null){
					marker.remove();
				}
			}
		}
	}
}
