// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (minified j_2): e0 the input
// mode, Z switches it.
package com.google.android.material.datepicker;

public class j_2 {
    public int e0 = 1;

    public void Z(int inputMode) {
        e0 = inputMode;
    }
}
