/*
 * Collapses a slice into a map from each value of the dimension's column to the total counter of
 * the rows that carry it.
 */
package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Numbers;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;

/** collapse :histogram: each value of the dimension's column, with the sum of its rows' counters. */
public final class query$fn__2354 extends AFunction {
    final static Var keyword = RT.var("clojure.core", "keyword");

    public Object invoke(Object kind, Object dimension, Object rows) {
        // The dimension's name, for example "country", becomes :country, the key of that column in
        // each row.
        Object column = keyword.invoke(RT.get(dimension, RT.keyword(null, "name")));
        IPersistentMap histogram = PersistentHashMap.EMPTY;
        for (ISeq s = RT.seq(rows); s != null; s = s.next()) {
            Object value = RT.get(s.first(), column);
            // Each new value starts from 0L. Example: rows ES 1, ES 1, FR 1 give {"ES" 2, "FR" 1}.
            histogram = histogram.assoc(value, Numbers.add(histogram.valAt(value, 0L), RT.get(s.first(), query$fn__2285.counter)));
        }
        return histogram;
    }
}
