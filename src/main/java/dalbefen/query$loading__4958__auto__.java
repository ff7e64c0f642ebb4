package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/** Refers clojure.core and loads the common namespace, whose slices the series are made of. */
public final class query$loading__4958__auto__ extends AFunction {
    final static Var refer = RT.var("clojure.core", "refer");
    final static Var load = RT.var("clojure.core", "load");

    public Object invoke() {
        refer.invoke(query__init.const__2);
        return load.invoke("/dalbefen/postgres/common");
    }
}
