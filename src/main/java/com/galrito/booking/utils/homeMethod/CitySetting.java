/*
 * Builds the hot-city list for the city picker: six HotCity entries, each made from three empty
 * strings, in a new ArrayList on every call.
 */
package com.galrito.booking.utils.homeMethod;

import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;

public class CitySetting {
    public static ArrayList<HotCity> SetCityPickerInfo() {
        // Each call returns a fresh list, so one caller's changes never reach another's.
        ArrayList<HotCity> stringArrayList = new ArrayList<>();
        stringArrayList.add(new HotCity("", "", ""));
        stringArrayList.add(new HotCity("", "", ""));
        stringArrayList.add(new HotCity("", "", ""));
        stringArrayList.add(new HotCity("", "", ""));
        stringArrayList.add(new HotCity("", "", ""));
        stringArrayList.add(new HotCity("", "", ""));
        return stringArrayList;
    }
}
