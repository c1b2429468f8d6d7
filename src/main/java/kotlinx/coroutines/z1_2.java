/*
 * Passes its constructor arguments to a_2. In x, it hands field d and the throwable to a0_2.a,
 * then always returns true.
 */
package kotlinx.coroutines;

public class z1_2 extends a_2<yc.q_2> {
    public z1_2(cd.i_2 coroutineContext, boolean flag) {
        super(coroutineContext, flag);
    }

    @Override
    public final boolean x(Throwable throwable) {
        a0_2.a(this.d, throwable);
        return true;
    }
}
