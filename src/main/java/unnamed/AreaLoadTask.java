/*
 * Setters configure the picker before execute; doInBackground records up to three preselected
 * names and parses the bundled JSON into provinces off the main thread. onPostExecute then either
 * reports an empty result or builds, configures and shows the picker, and the callback receives
 * the chosen address.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import java.util.ArrayList;

/**
 * 地址选择：后台读取assets/city_local.json中的省市区数据，读完后弹出省市区选择器
 */
public class AreaLoadTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private AreaLoadCallback callback;
    /**
     * true lets the wheels wrap around; onPostExecute passes its negation to setCycleDisable.
     */
    private boolean cyclic = true;
    // true时只选省、市，不显示区县
    private boolean linkage = false;
    /**
     * Names not passed to execute stay empty.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AreaLoadTask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(AreaLoadCallback callback) {
        this.callback = callback;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    /**
     * params依次为预选的省、市、区县名称
     */
    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        ArrayList<Province> provinces = new ArrayList<>();
        try {
            String json = StreamUtils.readStream(activity.getAssets().open("city_local.json"));
            provinces.addAll(JsonUtils.parseArray(json, Province.class));
        } catch (Exception e) {
            // Any read or parse failure is logged and leaves the list empty, which onPostExecute
            // reports through onEmpty.
            ErrorLogger.log(e);
        }
        return provinces;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        if (provinces.isEmpty()) {
            callback.onEmpty();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setCycleDisable(!cyclic);
        picker.setHideCounty(linkage);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        // The same callback doubles as the pick listener, since AreaLoadCallback extends
        // OnAddressPickListener.
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    public interface AreaLoadCallback extends AddressPicker.OnAddressPickListener {
        void onEmpty();
    }
}
