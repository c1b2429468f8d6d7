/*
 * Requires subclasses to supply a Thread through F0, and G0 forwards its time and entry to
 * h0_2.p.K0.
 */
package kotlinx.coroutines;

public abstract class z0_2 extends x0_2 {

    public abstract Thread F0();

    public void G0(long time, y0_2.c entry) {
        h0_2.p.K0(time, entry);
    }
}
