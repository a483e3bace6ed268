// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: its inset flags
// (t paddingBottom, u paddingLeft, v paddingRight, x/y/z margins left/right/top), A the bottom inset,
// B the top inset, r the gesture inset; G = setState, N = updatePeekHeight.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public boolean t;
    public boolean u;
    public boolean v;
    public boolean x;
    public boolean y;
    public boolean z;
    public int A;
    public int B;
    public int r;
    public int state = 4;

    public void G(int state) {
        this.state = state;
    }

    public void N() {
    }
}
