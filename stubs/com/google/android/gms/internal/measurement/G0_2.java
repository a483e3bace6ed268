// Stand-in for com.google.android.gms.internal.measurement.zzhm (event parameter builder; h = setName).
package com.google.android.gms.internal.measurement;

public class G0_2 {
    public String name;
    public Object value;

    public void h(String name) {
        this.name = name;
    }
}
