// Stand-in for kotlin.jvm.functions.Function0 (named functions.Action).
package functions;

public interface Action {
    Object invoke();
}
