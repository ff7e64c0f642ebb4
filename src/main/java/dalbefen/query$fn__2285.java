/*
 * Collapses a :counter slice to the total of its rows' counters. The shared sum also serves the
 * :average collapse.
 */
package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.Numbers;
import clojure.lang.RT;

/** collapse :counter: the sum of the rows' counters. */
public final class query$fn__2285 extends AFunction {
    final static Keyword counter = RT.keyword(null, "counter");

    public Object invoke(Object kind, Object dimension, Object rows) {
        return sum(rows, counter);
    }

    static Object sum(Object rows, Keyword column) {
        // Starting from 0L means a slice with no rows sums to 0.
        Object sum = 0L;
        for (ISeq s = RT.seq(rows); s != null; s = s.next())
            sum = Numbers.add(sum, RT.get(s.first(), column));
        return sum;
    }
}
