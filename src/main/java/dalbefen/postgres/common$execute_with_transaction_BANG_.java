package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Runs every SQL vector of tx in one transaction and returns their results; when one fails, none
 * of them stays and the failure is thrown.
 */
public final class common$execute_with_transaction_BANG_ extends AFunction {
    final static Var db_transaction = RT.var("clojure.java.jdbc", "db-transaction*");
    final static Var execute = RT.var("clojure.java.jdbc", "execute!");

    public Object invoke(Object db, final Object tx) {
        return db_transaction.invoke(db, new AFunction() {
            public Object invoke(Object connection) {
                IPersistentVector results = PersistentVector.EMPTY;
                for (ISeq s = RT.seq(tx); s != null; s = s.next())
                    results = results.cons(execute.invoke(connection, s.first()));
                return results;
            }
        });
    }
}
