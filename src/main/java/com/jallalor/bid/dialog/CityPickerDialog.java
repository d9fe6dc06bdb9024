/*
 * Bottom dialog with three chained NumberPickers for province, city and county. Each picker's
 * value is an index into a list: provinces, then the current province's cities, then the current
 * city's counties. The current* methods resolve those indexes back to objects and give null or an
 * empty list when the index falls on the blank slot of an empty list. Changing the province
 * refills both lower pickers, and changing the city refills the county picker. The constructor
 * preselects the given province, city and county by matching their names.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.address.City;
import com.jallalor.bid.address.County;
import com.jallalor.bid.address.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区三级选择框（底部弹出）。
 * 确定时：所选省份下只有一个城市（直辖市）回调 onPickeCityd(市, 区)，否则回调 onPicked(省, 市, 区)。
 */
public class CityPickerDialog extends Dialog {

    public interface onCityPickedListener {
        void onPicked(Province selectProvince, City selectCity, County selectCounty);

        void onPickeCityd(City selectCity, County selectCounty);
    }

    private final List<Province> provinces;
    private final onCityPickedListener listener;
    private NumberPicker npProvince;
    private NumberPicker npCity;
    private NumberPicker npCounty;

    public CityPickerDialog(Activity activity, List<Province> provinces, Province selectProvince,
                            City selectCity, County selectCounty, onCityPickedListener listener) {
        super(activity);
        // A null province list becomes an empty one, so every lookup below can loop over provinces
        // without null checks.
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_city_picker, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        npProvince = (NumberPicker) view.findViewById(R.id.npProvince);
        npCity = (NumberPicker) view.findViewById(R.id.npCity);
        npCounty = (NumberPicker) view.findViewById(R.id.npCounty);
        // Blocking descendant focus keeps each picker's inner text field from gaining focus, so
        // values are picked by scrolling rather than typed.
        npProvince.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npCity.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npCounty.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // At least one slot is always kept so the picker has a value to show. With no provinces
        // the array has length 1 and shows a blank label.
        String[] provinceNames = new String[Math.max(this.provinces.size(), 1)];
        provinceNames[0] = "";
        for (int i = 0; i < this.provinces.size(); i++) {
            provinceNames[i] = this.provinces.get(i).getAreaname();
        }
        setValues(npProvince, provinceNames);
        // A null or unknown province gives -1, which is clamped to 0 so the first province is
        // shown.
        npProvince.setValue(Math.max(indexOfProvince(selectProvince), 0));
        // The wanted city and county are matched by name inside the province just chosen. When a
        // name is not found, that picker stays at index 0.
        fillCities(selectCity, selectCounty);

        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A change made by the user drops the earlier city and county, so both go back to
                // index 0 of the new lists.
                fillCities(null, null);
            }
        });
        npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });
        view.findViewById(R.id.tvCityPickerCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvCityPickerConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private int indexOfProvince(Province province) {
        if (province == null) {
            return -1;
        }
        for (int i = 0; i < provinces.size(); i++) {
            if (same(provinces.get(i).getAreaname(), province.getAreaname())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean same(String a, String b) {
        // A null name in the list never matches, not even another null.
        return a != null && a.equals(b);
    }

    private Province currentProvince() {
        int index = npProvince.getValue();
        // An index past the end can only be the blank slot of an empty list, so it resolves to
        // null.
        return index < provinces.size() ? provinces.get(index) : null;
    }

    private List<City> currentCities() {
        Province province = currentProvince();
        return province == null || province.getAreas() == null ? new ArrayList<City>() : province.getAreas();
    }

    private City currentCity() {
        List<City> cities = currentCities();
        int index = npCity.getValue();
        return index < cities.size() ? cities.get(index) : null;
    }

    private List<County> currentCounties() {
        City city = currentCity();
        return city == null || city.getAreas() == null ? new ArrayList<County>() : city.getAreas();
    }

    private void fillCities(City selectCity, County selectCounty) {
        List<City> cities = currentCities();
        String[] names = new String[Math.max(cities.size(), 1)];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getAreaname();
            // The loop does not stop at a match, so if two cities share a name the last one is
            // selected.
            if (selectCity != null && same(names[i], selectCity.getAreaname())) {
                selected = i;
            }
        }
        setValues(npCity, names);
        npCity.setValue(selected);
        fillCounties(selectCounty);
    }

    private void fillCounties(County selectCounty) {
        List<County> counties = currentCounties();
        String[] names = new String[Math.max(counties.size(), 1)];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < counties.size(); i++) {
            names[i] = counties.get(i).getAreaname();
            if (selectCounty != null && same(names[i], selectCounty.getAreaname())) {
                selected = i;
            }
        }
        setValues(npCounty, names);
        npCounty.setValue(selected);
    }

    /** NumberPicker 更换显示内容时须先清空旧内容再设最大值 */
    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // values always has at least one entry, so the maximum is never negative. For example, 5
        // names give a range of 0 to 4.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Wrapping is off so the wheel stops at the first and last entries instead of cycling.
        picker.setWrapSelectorWheel(false);
    }

    private void confirm() {
        Province province = currentProvince();
        City city = currentCity();
        List<County> counties = currentCounties();
        int countyIndex = npCounty.getValue();
        // The county is resolved the same way as the city, and the blank slot of an empty list
        // gives null.
        County county = countyIndex < counties.size() ? counties.get(countyIndex) : null;
        // The dialog closes before the callback runs, and it closes even when no listener was
        // given.
        dismiss();
        if (listener == null) {
            return;
        }
        // A province with exactly one city goes to onPickeCityd, and the province itself is not
        // passed. A province with 12 cities goes to onPicked with all three values. With no
        // provinces at all, onPicked receives nulls.
        if (province != null && currentCities().size() == 1) {
            listener.onPickeCityd(city, county);
        } else {
            listener.onPicked(province, city, county);
        }
    }
}
