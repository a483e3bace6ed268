package de.privano.muellkalender;

import app.calendar.IndexedMarginLayoutParams;
import app.calendar.StyleAttrs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays visible children left to right and wraps to a new row once the next child's width plus
 * margins would pass the view width; rows are aligned by gravity and each child can be aligned
 * vertically inside its row.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout
    extends ViewGroup
{
    /**
     * Holds the row alignment; only the horizontal part (right, center, else start) and the
     * vertical part (bottom, center, else top) are read in onLayout.
     */
    public int gravity = Gravity.TOP | Gravity.START; // Zeilenausrichtung (START=default, LEFT, RIGHT, CENTER_HORIZONTAL)

    // Hilfsfelder wiederverwendet im Layout-Pass
    public final ArrayList<List<View>> rows = new ArrayList<>();
    /**
     * Parallel to rows: entry n is the height of row n, the tallest child plus its vertical
     * margins.
     */
    public final ArrayList<Integer> rowHeights = new ArrayList<>();
    /**
     * Parallel to rows: entry n is the x offset where row n starts, padding plus the alignment
     * shift.
     */
    public final ArrayList<Integer> rowStarts = new ArrayList<>();

    public FlowLayout(
        final Context context,
        final AttributeSet attrs)
    {
        super(context, attrs, 0);

        // Index 0 of this styled array is read as the gravity; values of zero or below are ignored
        // and the default from the field stays.
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.attrsMain, 0, 0);
        try
        {
            final int g = a.getInt(0, -1);
            if (g > 0)
            {
                this.setGravity(g);
            }
        }
        finally
        {
            a.recycle();
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Children added without params get MATCH_PARENT in both directions, so onLayout measures
        // them again to fill their row height.
        return new IndexedMarginLayoutParams(IndexedMarginLayoutParams.MATCH_PARENT, IndexedMarginLayoutParams.MATCH_PARENT);
    }

    @Override
    protected final boolean checkLayoutParams(final ViewGroup.LayoutParams p)
    {
        return p instanceof IndexedMarginLayoutParams;
    }

    // Erzeugt aus XML-Attributen FlowLayoutParams inkl. zusätzlichem Attribut für die Gravity innerhalb einer Zelle.
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs)
    {
        final IndexedMarginLayoutParams params = new IndexedMarginLayoutParams(this.getContext(), attrs);
        // -1 means no alignment inside the cell; it stays set when the XML attribute is absent
        // because getInt falls back to -1.
        params.spanIndex = -1;

        final TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleAttrs.attrsExtra);
        try
        {
            params.spanIndex = a.getInt(0, -1);
        }
        finally
        {
            a.recycle();
        }

        return params;
    }

    // Falls ein Child nur normale LayoutParams hat, werden FlowLayoutParams erzeugt inkl. spanIndex=-1.
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p)
    {
        // Params from other layouts are wrapped so the FlowLayoutParams casts in onMeasure and
        // onLayout hold.
        final IndexedMarginLayoutParams params = new IndexedMarginLayoutParams(p);
        params.spanIndex = -1;
        return params;
    }

    //Setzt die Zeilenausrichtung (kombinierte Gravity wird ergänzt).
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setGravity(final int newGravity)
    {
        // An equal value skips the work and the requestLayout call.
        if (this.gravity != newGravity)
        {
            int tmpGravity = newGravity;

            // Stellt sicher, dass zumindest Links/Oben gesetzt ist, wenn nichts angegeben wurde.
            if ((tmpGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
            {
                // Without this, a gravity holding only a vertical part would leave the horizontal
                // bits empty.
                tmpGravity |= Gravity.START;
            }

            if ((tmpGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
            {
                tmpGravity |= Gravity.TOP;
            }

            this.gravity = tmpGravity;

            // Row positions are worked out only in onLayout, so a new gravity needs a fresh layout
            // pass.
            this.requestLayout();
        }
    }

    // Liest die aktuelle Zeilenausrichtung aus.
    public int getGravity()
    {
        return this.gravity;
    }

    // Layout-Pass: Verteilt Kinder auf Zeilen und positioniert sie.
    @Override
    public final void onLayout(
        final boolean changed,
        final int l,
        final int t,
        final int r,
        final int b)
    {
        // The lists are reused between passes and must be emptied first, or rows from the last
        // pass would be placed again.
        this.rows.clear();
        this.rowHeights.clear();
        this.rowStarts.clear();

        final int myWidth = this.getWidth();
        final int innerWidth = myWidth - this.getPaddingLeft() - this.getPaddingRight();
        final int myHeight = this.getHeight();

        // Start-Y entspricht obere Innen-Wand
        int lineY = this.getPaddingTop();
        int lineHeight = 0;
        int lineWidth = 0;
        List<View> lineChilds = new ArrayList<>();

        // Horizontale Verteilungsfaktor für Zeilen (0f=links, 0.5f=zentriert, 1f=rechts).
        final float zeilenVerteilungsFaktor;
        // Worked example for the row shift: width 300, row content 200, centered gives 0.5 * 100 =
        // 50 px shift.
        switch (this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
        {
            case Gravity.RIGHT:
            {
                zeilenVerteilungsFaktor = 1.0f;
                break;
            }
            case Gravity.CENTER_HORIZONTAL:
            {
                zeilenVerteilungsFaktor = 0.5f;
                break;
            }
            default:
            {
                zeilenVerteilungsFaktor = 0f;
            }
        }

        int childIndex = 0;
        while (childIndex < this.getChildCount())
        {
            final View child = this.getChildAt(childIndex);
            if (child.getVisibility() != View.GONE)
            {
                final IndexedMarginLayoutParams params = (IndexedMarginLayoutParams) child.getLayoutParams();
                final int cw = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                final int ch = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                // The first child of a row never wraps because lineWidth is 0, so a child wider
                // than the view gets a row to itself and spills over. That may push an empty first
                // row when lineWidth is still 0.
                if (lineWidth + cw > innerWidth)
                {
                    // Zeile beginnen
                    // Zeilenhöhe speichern
                    this.rowHeights.add(Integer.valueOf(lineHeight));
                    // Zeilenelemente speichern
                    this.rows.add(lineChilds);
                    // The free space uses the inner width without the padding, and the left
                    // padding is added on top.
                    this.rowStarts.add(
                        Integer.valueOf(
                            this.getPaddingLeft() + // linke Innen-Wand
                                (int) (zeilenVerteilungsFaktor
                                    * (innerWidth - lineWidth)))); // Horizontale Ausrichtung
                    // Y-Position verschieben
                    lineY += lineHeight;

                    // neue Zeile aufsetzen
                    lineWidth = 0;
                    lineHeight = 0;
                    lineChilds = new ArrayList<>();
                }

                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
                lineChilds.add(child);
            }

            childIndex++;
        }

        // Letzte Zeile auffüllen
        this.rowHeights.add(Integer.valueOf(lineHeight));
        this.rows.add(lineChilds);
        this.rowStarts.add(Integer.valueOf(this.getPaddingLeft() + (int) (zeilenVerteilungsFaktor * (innerWidth - lineWidth))));
        lineY += lineHeight;

        // Vertikale Einrückung berechnen
        final int zeilenEinrücken;
        // lineY starts at the top padding, so the shift subtracts that padding too; content taller
        // than the view gives a negative shift that moves the rows up.
        switch (this.gravity & Gravity.VERTICAL_GRAVITY_MASK)
        {
            case Gravity.BOTTOM:
            {
                zeilenEinrücken = myHeight - lineY; // Bottom: gesamte Höhe minus belegter Platz
                break;
            }
            case Gravity.CENTER_VERTICAL:
            {
                zeilenEinrücken = (myHeight - lineY) / 2; // Zentriert vertikal
                break;
            }
            default:
            {
                zeilenEinrücken = 0; // Top (default)
            }
        }

        final int numRows = this.rows.size();
        int zeileTop = this.getPaddingTop(); // Start-Y für erste Zeile: innere obere Wand
        int rowI = 0;
        while (rowI < numRows)
        {
            // Zeilenhöhe holen, Kinder holen, X-Anfang holen
            final int rowHeight = this.rowHeights.get(rowI).intValue();
            final List<View> rowViews = this.rows.get(rowI);
            int rowX = this.rowStarts.get(rowI).intValue();
            final int numChildren = rowViews.size();

            int childI = 0;
            while (childI < numChildren)
            {
                final View child = rowViews.get(childI);
                if (child.getVisibility() != View.GONE)
                {
                    final IndexedMarginLayoutParams lp = (IndexedMarginLayoutParams) child.getLayoutParams();

                    // Wenn gewünscht ist, dass das Element komplett gestreckt wird, kann man das hier rechnen.
                    //-----------------------------------------------------------------------------------
                    if (lp.height == IndexedMarginLayoutParams.MATCH_PARENT)
                    {
                        // 1) Breite
                        final int mwSpec;
                        final int mwMode;
                        if (lp.width == IndexedMarginLayoutParams.MATCH_PARENT)
                        {
                            mwMode = View.MeasureSpec.EXACTLY;
                            // MATCH_PARENT takes the inner width minus its own margins, as in
                            // onMeasure.
                            mwSpec = innerWidth - (lp.leftMargin + lp.rightMargin);
                        }
                        else if (lp.width < 0)
                        {
                            mwMode = View.MeasureSpec.AT_MOST;
                            mwSpec = innerWidth;
                        }
                        else
                        {
                            mwMode = View.MeasureSpec.EXACTLY;
                            mwSpec = lp.width;
                        }

                        // 2) Höhe
                        final int mhSpec;
                        final int mhMode = MeasureSpec.EXACTLY;
                        {
                            // The child is stretched to the full row height minus its own vertical
                            // margins.
                            mhSpec = rowHeight - lp.topMargin - lp.bottomMargin;
                        }

                        // 3) erneut messen
                        child.measure(View.MeasureSpec.makeMeasureSpec(mwSpec, mwMode), View.MeasureSpec.makeMeasureSpec(mhSpec, mhMode));
                    }
                    //-----------------------------------------------------------------------------------

                    final int cw = child.getMeasuredWidth();
                    final int ch = child.getMeasuredHeight();

                    // Ausrichtung innerhalb der eigenen Zelle
                    final int span_h = 0;
                    int span_v = 0;

                    // spanIndex is read as a Gravity value; only a vertical part is used and there
                    // is no horizontal shift inside a cell.
                    if (Gravity.isVertical(lp.spanIndex))
                    {
                        if ((lp.spanIndex == Gravity.CENTER_VERTICAL) || (lp.spanIndex == Gravity.CENTER))
                        {
                            // Example: row 60, child 40, no margins gives (60 - 40) / 2 = 10 px
                            // down.
                            span_v = (rowHeight - ch - lp.topMargin - lp.bottomMargin) / 2;
                        }
                        else if (lp.spanIndex == Gravity.BOTTOM)
                        {
                            span_v = (rowHeight - ch - lp.topMargin - lp.bottomMargin);
                        }
                    }

                    child.layout(
                        rowX + span_h + lp.leftMargin,
                        zeileTop + span_v + lp.topMargin + zeilenEinrücken,
                        rowX + span_h + lp.leftMargin + cw,
                        zeileTop + span_v + lp.topMargin + zeilenEinrücken + ch);

                    // The cursor moves by the measured width plus margins, the same width that
                    // onLayout used to split the rows.
                    rowX += cw + lp.leftMargin + lp.rightMargin;
                }

                childI++;
            }

            // Y-Position für nächste Zeile
            zeileTop += rowHeight;
            rowI++;
        }
    }

    // Misst alle Kinder, baut Zeilen nach verfügbarer Breite auf und meldet der Elternansicht die resultierende Gesamtgröße.
    @Override
    public final void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec)
    {
        // Sets a first size that setMeasuredDimension replaces at the end of this method.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Verfügbare Breite ohne Innenabstand
        int asSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        asSpecWidth -= this.getPaddingLeft();
        asSpecWidth -= this.getPaddingRight();

        // Verfügbare Höhe
        final int asSpecHeight = MeasureSpec.getSize(heightMeasureSpec);

        // bleibt relevant AsSpecHorizontal
        final int asSpecWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        // bleibt ziemlich relevant AsSpecVertical
        final int asSpecHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Dient als Cursor für die letzte oder nächste freie Y Position nach dem Durchlaufen des Loops
        int am_ende_y = 0;

        // Höhe der aktuellen Zeile
        int am_ende_x_ny = 0;

        // Dient als Cursor für die letzte oder nächste freie X Position im Loop
        int am_ende_x = 0;

        // Dient als das Maximum im Loop um das benötigt Horizontale Minimum zu erhalten (Keine Garantie)
        int am_ende_x_max = 0;

        // Den oberen und unteren Rand nehmen.
        am_ende_y += this.getPaddingTop();
        // The height counter starts with both vertical paddings, so the final height already
        // contains them.
        am_ende_y += this.getPaddingBottom();

        // Eine Art von For-each aufruf um alle Kinder von diesem Layout durchzugehen.
        final int Count = this.getChildCount();
        for (int i = 0; i < Count; i++)
        {
            // Laden
            final View child = this.getChildAt(i);
            // The last child closes the open row; when it is GONE the row is closed in the GONE
            // branch instead.
            final boolean bIsLetzteSeite = (i == (Count - 1));

            if (child.getVisibility() == View.GONE)
            {
                // Sollte das letzte Element nicht Sichtbar sein,
                // benötigen wir trotzdem die Y und XMax daten.
                if (bIsLetzteSeite)
                {
                    am_ende_x_max = Math.max(am_ende_x_max, am_ende_x);
                    am_ende_y += am_ende_x_ny;
                }
                continue;
            }

            // Aktueller X Stand für passives setzen von dem Neuen X bei änderungen
            final int am_ende_x_old = am_ende_x;

            // This first measurement is replaced right away by the child.measure call below, which
            // uses the params directly.
            this.measureChildWithMargins(child, widthMeasureSpec, am_ende_x, heightMeasureSpec, am_ende_y);

            //Child Layout holen
            final IndexedMarginLayoutParams lp = (IndexedMarginLayoutParams) child.getLayoutParams();


            //Zeug für die Breite (mit margins)
            final int div_aktuelle_x_ny;
            //Bei expansion errechne ich wo das Element hin sollte.

            final int mwSpec;
            final int mwMode;
            if (lp.width == IndexedMarginLayoutParams.MATCH_PARENT)
            {
                mwMode = View.MeasureSpec.EXACTLY;
                // MATCH_PARENT takes the inner width minus its own margins, so it fills a whole
                // row.
                mwSpec = asSpecWidth - (lp.leftMargin + lp.rightMargin);
            }
            else if (lp.width < 0)
            {
                mwMode = View.MeasureSpec.AT_MOST;
                mwSpec = asSpecWidth;
            }
            else
            {
                mwMode = View.MeasureSpec.EXACTLY;
                mwSpec = lp.width;
            }

            final int mhSpec;
            final int mhMode;
            if (lp.height >= 0)
            {
                mhMode = MeasureSpec.EXACTLY;
                mhSpec = lp.height;
            }
            else if (asSpecHeightMode == MeasureSpec.UNSPECIFIED)
            {
                mhMode = MeasureSpec.UNSPECIFIED;
                mhSpec = 0;
            }
            else
            {
                mhMode = MeasureSpec.AT_MOST;
                mhSpec = asSpecHeight;
            }

            //Errechnet mit neuer Breite
            child.measure(View.MeasureSpec.makeMeasureSpec(mwSpec, mwMode), View.MeasureSpec.makeMeasureSpec(mhSpec, mhMode));


            // Breite des Elements inklusive Margins
            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            div_aktuelle_x_ny = am_ende_x + childWidth;
            //Und jetzt die Höhe.
            //Die neue Höhe der nächsten Zeile.
            final int div_aktuelle_y_ny = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;



            // Passt das Element nicht mehr in die Zeile, beginnt eine neue Zeile
            if (div_aktuelle_x_ny > asSpecWidth)
            {
                // Der MaxXSpec Wert von bis jetzt bekannt.
                am_ende_x_max = Math.max(am_ende_x_max, am_ende_x_old);

                // Die Höhe der abgeschlossenen Zeile addieren.
                am_ende_y += am_ende_x_ny;

                // Die neue Zeile beginnt mit diesem Element.
                am_ende_x = childWidth;

                // Die neue Höhe von der neuen Zeile (neuer Y).
                am_ende_x_ny = div_aktuelle_y_ny;
            }
            else
            {
                // Das Element passt noch in die aktuelle Zeile.
                am_ende_x = div_aktuelle_x_ny;

                // Zeilenhöhe ist das Maximum der Elementhöhen.
                am_ende_x_ny = Math.max(am_ende_x_ny, div_aktuelle_y_ny);
            }

            // Sind wir am ende so ist auch unser Y und X Ausdehnpotenzial finito.
            // Dann machen wir einfach nochmals auf die letzte Position eines.
            if (bIsLetzteSeite)
            {
                am_ende_x_max = Math.max(am_ende_x_max, am_ende_x);
                am_ende_y += am_ende_x_ny;
            }
        }

        // Example: paddings 8 and 8 with the widest row at 200 gives a width of 216.
        final int inhalt_breite_end = this.getPaddingLeft() + am_ende_x_max + this.getPaddingRight();
        final int inhalt_hoehe_end = am_ende_y;

        //Balanciere aus ob Expand oder Constraints oder Wrap_Conent(auto Resizing zum Optimaleinpassen)
        int aktuelle_breite_end = asSpecWidthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : inhalt_breite_end;
        int aktuelle_hoehe_end = asSpecHeightMode == MeasureSpec.EXACTLY ? asSpecHeight : inhalt_hoehe_end;

        this.setMeasuredDimension(aktuelle_breite_end, aktuelle_hoehe_end);
    }
}
