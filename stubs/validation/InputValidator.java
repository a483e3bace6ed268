// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation.State.applyState: puts a fragment view into its final state.
package validation;

import android.view.View;

public final class InputValidator {
    /** state: 1 removed, 2 visible, 3 gone, 4 invisible (the Operation.State order). */
    public static void validate(View view, int state) {
        // A null view just returns here, while the library's applyState takes a non-null View.
        if (view == null) {
            return;
        }
        switch (state) {
            case 1:
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
