// Stand-in for the zaaach CityPicker (library not served).
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/** A full-screen dialog with the located city, the hot cities and a small city table; reports the pick to the caller. */
public class CityPicker {
    private static final String TAG = "CityPicker";
    private static final int LOCATING = 0;
    /**
     * Ten fixed cities replace the library's full national list, letter index and search box.
     */
    private static final String[][] CITIES = {
            {"北京", "北京市", "010"}, {"上海", "上海市", "021"}, {"广州", "广东省", "020"}, {"深圳", "广东省", "0755"},
            {"杭州", "浙江省", "0571"}, {"南京", "江苏省", "025"}, {"成都", "四川省", "028"}, {"武汉", "湖北省", "027"},
            {"西安", "陕西省", "029"}, {"重庆", "重庆市", "023"}};

    private final FragmentActivity activity;
    private boolean animation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /** Gives the shown picker the located city; a state other than LocateState.SUCCESS is a failure. */
    public void locateComplete(LocatedCity city, int state) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (f instanceof PickerDialog) ((PickerDialog) f).located(city, state);
    }

    public static class PickerDialog extends DialogFragment {
        CityPicker picker;
        private LocatedCity located;
        private int state;
        private final List<City> rows = new ArrayList<>();
        private ArrayAdapter<String> adapter;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());
            LinearLayout box = new LinearLayout(getActivity());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(0xffffffff);
            TextView cancel = new TextView(getActivity());
            cancel.setText("取消");
            cancel.setPadding(32, 32, 32, 32);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (picker.listener != null) picker.listener.onCancel();
                }
            });
            box.addView(cancel);
            ListView list = new ListView(getActivity());
            adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onRow(position);
                }
            });
            box.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setContentView(box);
            located = picker.locatedCity;
            state = located != null ? LocateState.SUCCESS : LOCATING;
            fill();
            if (located == null && picker.listener != null) picker.listener.onLocate();
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (picker.animation) getDialog().getWindow().setWindowAnimations(picker.animationStyle);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker.listener != null) picker.listener.onCancel();
        }

        void located(LocatedCity city, int newState) {
            located = city;
            state = newState;
            fill();
        }

        private void fill() {
            rows.clear();
            List<String> labels = new ArrayList<>();
            rows.add(located);
            labels.add(state == LOCATING ? "正在定位..." : state == LocateState.SUCCESS && located != null
                    ? "当前定位：" + located.getName() : "定位失败，点击重新定位");
            for (HotCity city : picker.hotCities) {
                // Each hot city is its own list row here, not part of a grid as in the library.
                rows.add(city);
                labels.add("热门城市：" + city.getName());
            }
            for (String[] c : CITIES) {
                rows.add(new City(c[0], c[1], c[2]));
                labels.add(c[0]);
            }
            adapter.clear();
            adapter.addAll(labels);
        }

        private void onRow(int position) {
            if (position == 0 && !(state == LocateState.SUCCESS && located != null)) {
                if (state != LOCATING) {
                    located(null, LOCATING);
                    if (picker.listener != null) picker.listener.onLocate();
                }
                return;
            }
            dismiss();
            if (picker.listener != null) picker.listener.onPick(position, rows.get(position));
        }
    }
}
