// Stand-in for com.google.maps.android.ui.IconGenerator: a container holding a rotation layout whose
// text view shows the label.
package I2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

public final class AgendaItem {
    public final ViewGroup container;
    public final RotationLayout rotationLayout;
    public TextView textView;

    /**
     * Sets no default bubble background or text style, unlike the library's constructor.
     */
    public AgendaItem(Context context) {
        container = new FrameLayout(context);
        rotationLayout = new RotationLayout(context);
        container.addView(rotationLayout);
        textView = new TextView(context);
        rotationLayout.addView(textView);
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }
}
