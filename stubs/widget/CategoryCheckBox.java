// Stand-in for androidx.appcompat.widget.AppCompatCheckBox (named widget.CategoryCheckBox here): the
// framework CheckBox.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A plain framework CheckBox here, without AppCompatCheckBox's tint support.
 */
public class CategoryCheckBox extends CheckBox {
    public CategoryCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
