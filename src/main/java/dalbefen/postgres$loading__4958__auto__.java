/*
 * Prepares the namespace. It refers clojure.core, requires clojure.java.jdbc, and then loads the
 * common, update and query resources and the top-level query one, in that order.
 */
package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Refers clojure.core, requires clojure.java.jdbc, and loads the namespaces that PostgresStorage
 * runs through.
 */
public final class postgres$loading__4958__auto__ extends AFunction {
    final static Var refer = RT.var("clojure.core", "refer");
    final static Var require = RT.var("clojure.core", "require");
    final static Var load = RT.var("clojure.core", "load");

    public Object invoke() {
        refer.invoke(postgres__init.const__2);
        require.invoke(Symbol.intern("clojure.java.jdbc"));
        // Each path starts with "/", so load resolves it from the classpath root rather than
        // relative to the current namespace.
        return load.invoke("/dalbefen/postgres/common", "/dalbefen/postgres/update", "/dalbefen/postgres/query", "/dalbefen/query");
    }
}
