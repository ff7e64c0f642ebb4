package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.MultiFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Makes collapse a multimethod, unless it is one already, dispatching on its first argument:
 * [kind dimension rows].
 */
public final class query$fn__2273 extends AFunction {
    public Object invoke() {
        Var v = query__init.const__12;
        if (!(v.hasRoot() && v.getRawRoot() instanceof MultiFn))
            v.bindRoot(new MultiFn(v.sym.getName(), new AFunction() {
                public Object invoke(Object kind, Object dimension, Object rows) {
                    return kind;
                }
            }, query__init.const__16, RT.var("clojure.core", "global-hierarchy")));
        return null;
    }
}
