/*
 * Collects one statement for each grouping whose key columns the categories fill, and then runs
 * them all in one transaction. An event therefore lands in all its tables or in none. Each
 * statement comes from the make-dimension-fact multimethod, chosen by the fact's type, for the
 * table and the key built from the fact, dimension, grouping, categories and timestamp.
 */
package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Records one occurrence of the fact in the table of every grouping of every dimension of dims
 * that the categories fill, all in one transaction.
 */
public final class update$new_fact extends AFunction {
    final static Var keyword = RT.var("clojure.core", "keyword");
    final static Keyword name = RT.keyword(null, "name");
    final static Keyword groupings = RT.keyword(null, "groupings");

    public Object invoke(Object db, Object fact, Object timestamp, Object value, Object categories, Object dims) {
        IPersistentVector tx = PersistentVector.EMPTY;
        for (ISeq d = RT.seq(dims); d != null; d = d.next()) {
            Object dimension = keyword.invoke(RT.get(d.first(), name));
            for (ISeq g = RT.seq(RT.get(d.first(), groupings)); g != null; g = g.next()) {
                Object key = update__init.const__3.invoke(fact, dimension, g.first(), categories, timestamp);
                // A null key means the categories lack a needed column, so that table is skipped;
                // for example, {:country "FR"} skips the browser grouping.
                if (key != null)
                    tx = tx.cons(update__init.const__17.invoke(fact,
                            common__init.const__13.invoke(fact, RT.cons(dimension, g.first())), key, value));
            }
        }
        // When no table matches, the transaction runs an empty vector.
        return common__init.const__17.invoke(db, tx);
    }
}
