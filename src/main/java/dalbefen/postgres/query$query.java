/*
 * Builds and runs one SELECT on the table of the fact and of the dimension's best grouping for the
 * filter. The WHERE clauses and their parameters come from a condition list shaped (and (op column
 * value) ...).
 */
package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the fact's table for the dimension and its best grouping for the filter, between
 * the slices of start and finish.
 */
public final class query$query extends AFunction {
    final static Var keyword = RT.var("clojure.core", "keyword");
    final static Var name = RT.var("clojure.core", "name");
    final static Var query = RT.var("clojure.java.jdbc", "query");
    final static Keyword slice = RT.keyword(null, "slice");

    public Object invoke(Object db, Object fact, Object dimension, Object filter_data, Object start, Object finish) {
        Object category = keyword.invoke(RT.get(dimension, RT.keyword(null, "name")));
        Object grouping = query__init.const__14.invoke(RT.get(dimension, RT.keyword(null, "groupings")), category, filter_data);
        List<String> where = new ArrayList<>();
        // Slot 0 is held for the SQL text and is filled once the clauses have appended their
        // parameters in order.
        IPersistentVector sql = PersistentVector.EMPTY.cons(null);
        // RT.next skips the leading and symbol.
        for (ISeq c = RT.next(query__init.const__3.invoke(RT.get(fact, slice), filter_data, start, finish)); c != null; c = c.next()) {
            where.add(name.invoke(RT.second(c.first())) + " " + RT.first(c.first()) + " ?");
            sql = sql.cons(RT.third(c.first()));
        }
        // The table name is built as the upserts build it, from the dimension's keyword followed
        // by the grouping.
        return query.invoke(db, sql.assocN(0, "SELECT * FROM " + common__init.const__13.invoke(fact, RT.cons(category, grouping))
                + " WHERE " + String.join(" AND ", where)));
    }
}
