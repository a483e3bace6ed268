// Stand-in for a Play services measurement internal (zzjq): a component of a measurement service.
package measure;

public class MeasureComponent {
    public Object service;
}
