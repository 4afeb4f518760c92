/*
 * Builds linked province, city and optional county NumberPicker wheels from the province list,
 * turning the preselected names into the indexes p, c and d. Turning the province wheel moves the
 * city back to the first and refills the county wheel. Turning the city wheel refills the
 * counties. Confirm passes the areas at the current indexes to the listener, with a null city or
 * county where the list is empty or the counties are hidden.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.List;

/**
 * Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework): linked province, city and
 * (unless hidden) county wheels; confirm reports the picked areas (county null when hidden or the
 * city has none) to the OnAddressPickListener.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private boolean hideCounty;
    private String selectedProvince, selectedCity, selectedCounty;
    private int p, c, d;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker cityWheel, countyWheel;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Preselects the areas with these names (a name not found selects the first). */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        p = indexOf(provinces, selectedProvince);
        c = indexOf(cities(), selectedCity);
        d = indexOf(counties(), selectedCounty);
        NumberPicker provinceWheel = addWheel(row);
        setItems(provinceWheel, names(provinces), p);
        cityWheel = addWheel(row);
        setItems(cityWheel, names(cities()), c);
        if (!hideCounty) {
            countyWheel = addWheel(row);
            setItems(countyWheel, names(counties()), d);
            countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    d = newVal;
                }
            });
        }
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                p = newVal;
                c = 0;
                setItems(cityWheel, names(cities()), 0);
                refreshCounties();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                c = newVal;
                refreshCounties();
            }
        });
    }

    private void refreshCounties() {
        d = 0;
        if (countyWheel != null) {
            setItems(countyWheel, names(counties()), 0);
        }
    }

    private List<City> cities() {
        return provinces.get(p).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? null : cities.get(c).getCounties();
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null) {
            return;
        }
        List<City> cities = cities();
        City city = cities.isEmpty() ? null : cities.get(c);
        List<County> counties = counties();
        County county = hideCounty || counties == null || counties.isEmpty() ? null : counties.get(d);
        onAddressPickListener.onAddressPicked(provinces.get(p), city, county);
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; areas != null && i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String[] names(List<? extends Area> areas) {
        if (areas == null || areas.isEmpty()) {
            return new String[]{""};
        }
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
