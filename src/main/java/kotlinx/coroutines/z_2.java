/*
 * Declares M, which takes a Throwable, on an interface extending cd.i_2.a_2. The nested a_2
 * implements cd.i_2.b_2 for z_2 and exposes one shared instance, a.
 */
package kotlinx.coroutines;

import java.lang.reflect.InvocationTargetException;

public interface z_2 extends cd.i_2.a_2 {
    final class a_2 implements cd.i_2.b_2<z_2> {
        public static final z_2.a_2 a = new z_2.a_2();
    }

    void M(Throwable exception) throws InvocationTargetException, IllegalAccessException;
}
