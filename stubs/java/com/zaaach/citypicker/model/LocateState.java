// Stand-in for the zaaach CityPicker's locate states (library not served).
package com.zaaach.citypicker.model;

public class LocateState {
    public static final int SUCCESS = 132;
}
