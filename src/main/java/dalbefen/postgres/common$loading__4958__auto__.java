package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.Symbol;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Refers clojure.core and requires clojure.java.jdbc, whose transactions and statements the
 * common namespace runs.
 */
public final class common$loading__4958__auto__ extends AFunction {
    final static Var refer = RT.var("clojure.core", "refer");
    final static Var require = RT.var("clojure.core", "require");

    public Object invoke() {
        refer.invoke(common__init.const__2);
        return require.invoke(Symbol.intern("clojure.java.jdbc"));
    }
}
