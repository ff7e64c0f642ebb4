package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.MultiFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Makes make-dimension-fact a multimethod, unless it is one already, dispatching on the type of
 * its fact: [fact table key value].
 */
public final class update$fn__2146 extends AFunction {
    final static Var keyword = RT.var("clojure.core", "keyword");

    public Object invoke() {
        Var v = update__init.const__17;
        if (!(v.hasRoot() && v.getRawRoot() instanceof MultiFn))
            v.bindRoot(new MultiFn(v.sym.getName(), new AFunction() {
                public Object invoke(Object fact, Object table, Object key, Object value) {
                    return keyword.invoke(RT.get(fact, RT.keyword(null, "type")));
                }
            }, RT.keyword(null, "default"), RT.var("clojure.core", "global-hierarchy")));
        return null;
    }
}
