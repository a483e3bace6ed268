// Stand-in for the inset-listener state of BottomSheetBehavior (named sheet.SheetHolder).
package sheet;

public class SheetHolder {
    public Object behavior;
    public boolean useGestureInsets;
}
