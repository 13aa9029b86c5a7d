// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
// A device with no positioning hardware here: it reports the fixed test position of the setting
// "baidu.location" (Java system property, else environment variable BAIDU_LOCATION), written
// "latitude,longitude[,address]"; with no setting each fix fails (type 62). Fixes go to the
// listeners on the main thread, at start and then every scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    public static final String SETTING = "baidu.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readSetting();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation readSetting() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String setting = System.getProperty(SETTING, System.getenv("BAIDU_LOCATION"));
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                String address = option.isNeedAddress && parts.length > 2 ? parts[2].trim() : null;
                return new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, time, address);
            } catch (RuntimeException badSetting) {
                // a setting that does not read as a position is no fix
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, time, null);
    }
}
