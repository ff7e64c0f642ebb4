package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.Numbers;
import clojure.lang.RT;

/** collapse :average: the sum of the rows' sums over the sum of their counters. */
public final class query$fn__2322 extends AFunction {
    public Object invoke(Object kind, Object dimension, Object rows) {
        return Numbers.divide(query$fn__2285.sum(rows, RT.keyword(null, "sum")), query$fn__2285.sum(rows, query$fn__2285.counter));
    }
}
