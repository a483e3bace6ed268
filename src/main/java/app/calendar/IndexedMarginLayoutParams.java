/*
 * Margin layout params with an extra public spanIndex field; only the width-and-height constructor
 * sets it, to -1.
 */
package app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class IndexedMarginLayoutParams extends ViewGroup.MarginLayoutParams
{
	public int spanIndex;

	public IndexedMarginLayoutParams(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public IndexedMarginLayoutParams(int width, int height)
	{
		super(width, height);
		spanIndex = -1;
	}

	public IndexedMarginLayoutParams(ViewGroup.LayoutParams source)
	{
		super(source);
	}
}
