package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/** Refers clojure.core and loads the common namespace, whose slices, table names and transactions update uses. */
public final class update$loading__4958__auto__ extends AFunction {
    final static Var refer = RT.var("clojure.core", "refer");
    final static Var load = RT.var("clojure.core", "load");

    public Object invoke() {
        refer.invoke(update__init.const__2);
        return load.invoke("/dalbefen/postgres/common");
    }
}
