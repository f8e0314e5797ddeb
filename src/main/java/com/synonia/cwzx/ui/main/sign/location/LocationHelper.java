/*
 * Wraps the AMap location client so a caller gets one position per start call. The constructor
 * builds and configures the client with a shared listener, and start stores the callback and
 * starts locating. The listener stops the client on the first result, then reports either
 * coordinates with address or an error code and text. release unregisters the listener and
 * destroys the client, leaving it null, so start and stop must not be called after it.
 */
package com.synonia.cwzx.ui.main.sign.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.frame.core.base.log.Logger;
import com.synonia.cwzx.BaseApplication;

/**
 * 定位
 */
public class LocationHelper {
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * Replaced by every start call; results that arrive while it is null are dropped after the
	 * client is stopped.
	 */
	private LocationCallback callback;

	public interface LocationCallback {
		/**
		 * 定位成功
		 *
		 * @param latitude
		 *            纬度
		 * @param lontitude
		 *            经度
		 * @param locationDesc
		 *            定位结果
		 */
		void onLocation(double latitude, double lontitude, String locationDesc);

		/**
		 * 定位错误
		 *
		 * @param errorCode
		 *            错误代码
		 * @param errorInfo
		 *            错误描述
		 */
		void onLocationError(int errorCode, String errorInfo);
	}

	public LocationHelper() {
		// 初始化定位
		initClient();
	}

	public void start(LocationCallback callback) {
		this.callback = callback;
		Logger.e("我走到了！！！");
		beginLocation();
	}

	/**
	 * 创建AMapLocationClient对象
	 */
	private void initClient() {
		// 初始化定位
		locationClient = new AMapLocationClient(BaseApplication.getAppContext());
		// 初始化AMapLocationClientOption对象
		locationOption = createOption();
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 设置定位回调监听
		locationClient.setLocationListener(locationListener);
	}

	/**
	 * 创建option对象
	 */
	private AMapLocationClientOption createOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setGpsFirst(true);
		// 30 * 1000L gives a 30000 ms network timeout.
		option.setHttpTimeOut(30 * 1000L);
		// Continuous mode with a 2000 ms interval, but the listener stops the client on its first
		// result, so at most one callback follows each start.
		option.setInterval(2000L);
		option.setNeedAddress(true);
		option.setOnceLocation(false);
		option.setOnceLocationLatest(false);
		// 设置网络请求的协议
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		option.setSensorEnable(false);
		option.setWifiScan(true);
		option.setLocationCacheEnable(true);
		return option;
	}

	// 开始定位
	private void beginLocation() {
		locationClient.startLocation();
	}

	// 停止定位
	public void stop() {
		locationClient.stopLocation();
	}

	// 销毁定位对象
	public void release() {
		if (null != locationClient) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.onDestroy();
			locationClient = null;
			locationClient = null;
		}
	}

	private AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// Stopping first means even an error or a null result ends the session; the caller
			// must call start again to retry.
			stop();
			if (amapLocation != null) {
				Log.e("locationListener", "amapLocation:" + amapLocation.getErrorCode());
				// A getErrorCode() value of 0 is treated as success; any other value is passed unchanged to
				// onLocationError together with getErrorInfo(). A null location reaches neither callback.
				if (amapLocation.getErrorCode() == 0) {
					amapLocation.getLocationType();
					if (callback != null) {
						stop();// 停止定位
						callback.onLocation(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAddress());
					}
				} else {
					if (callback != null) {
						callback.onLocationError(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
					}
				}
			}
		}
	};

}
