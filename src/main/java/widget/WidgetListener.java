package widget;

/** Role marker of InfoLoader; its callbacks come in through the other interfaces it implements. */
public interface WidgetListener {
}
