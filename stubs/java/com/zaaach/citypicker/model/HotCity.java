// Stand-in for the zaaach CityPicker's hot-city model (library not served).
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
