/*
 * Interns ->PostgresStorage in the namespace named by postgres__init.const__1. It is bound to a
 * one-argument function that wraps the db-spec in a new PostgresStorage.
 */
package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.Symbol;
import clojure.lang.Var;
import dalbefen.postgres.PostgresStorage;

/** Binds the namespace's ->PostgresStorage: [db] makes the storage over db. */
public final class postgres$fn__19 extends AFunction {
    public Object invoke() {
        // Var.intern with a root always rebinds the root, so a second run replaces the function.
        return Var.intern(Namespace.findOrCreate((Symbol) postgres__init.const__1), Symbol.intern("->PostgresStorage"), new AFunction() {
            public Object invoke(Object db) {
                return new PostgresStorage(db);
            }
        });
    }
}
