package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.RT;

/** make-dimension-fact of an :average fact: adds 1 to the counter and value to the sum of key's row of table. */
public final class update$fn__2170 extends AFunction {
    public Object invoke(Object fact, Object table, Object key, Object value) {
        return update$fn__2152.upsert(table, key, RT.map("counter", 1L, "sum", value));
    }
}
