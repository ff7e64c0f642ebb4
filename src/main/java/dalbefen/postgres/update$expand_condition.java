/*
 * Turns a map of column to value into (and (= k v) ...), with one equality per entry in the map's
 * seq order.
 */
package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** {:a 1 :b 2} gives the list (and (= :a 1) (= :b 2)). */
public final class update$expand_condition extends AFunction {
    final static Symbol and = Symbol.intern("and");
    final static Symbol equals = Symbol.intern("=");

    public Object invoke(Object keyvals) {
        List<Object> condition = new ArrayList<>();
        condition.add(and);
        // For nil or an empty map, RT.seq gives null, so the result is just (and).
        for (ISeq s = RT.seq(keyvals); s != null; s = s.next()) {
            Map.Entry pair = (Map.Entry) s.first();
            // Example: the entry :country "ES" adds (= :country "ES").
            condition.add(RT.list(equals, pair.getKey(), pair.getValue()));
        }
        return PersistentList.create(condition);
    }
}
