/*
 * Starts AMap location updates in onCreate and stops them in onDestroy, so updates run exactly for
 * the service's lifetime, with the service itself as listener.
 */
package com.lanlevio.wanqi.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位服务：运行期间持续定位
 */
public class SendCoordinateService extends Service implements AMapLocationListener {
    private AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context keeps the client from holding a shorter-lived context.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are stopped first, then the client is released and cannot be used again.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }
}
