package dalbefen;

import clojure.lang.AFunction;

/** collapse of any other kind: nil. */
public final class query$fn__2356 extends AFunction {
    public Object invoke(Object kind, Object dimension, Object rows) {
        return null;
    }
}
