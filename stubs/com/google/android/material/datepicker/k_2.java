// Stand-in for a com.google.android.material.datepicker calendar view (minified k_2): b0 = its
// click action.
package com.google.android.material.datepicker;

public class k_2 {
    public void b0() {
    }
}
