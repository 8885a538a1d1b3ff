// Stand-in for the RichUtilsKt library's F2 (pyxis.uzuki.live.richutilskt.impl), written from its callers.
package pyxis.uzuki.live.richutilskt.impl;

/** Callback with two arguments and no result. */
@FunctionalInterface
public interface F2<T1, T2> {
    void invoke(T1 t1, T2 t2);
}
