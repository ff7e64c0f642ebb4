package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** make-dimension-fact of a :counter fact: adds 1 to the counter of key's row of table. */
public final class update$fn__2152 extends AFunction {
    final static Var name = RT.var("clojure.core", "name");

    public Object invoke(Object fact, Object table, Object key, Object value) {
        return upsert(table, key, RT.map("counter", 1L));
    }

    /**
     * The SQL vector that inserts key's row of table with the added columns' values, or adds them
     * to the row that is there.
     */
    static Object upsert(Object table, Object key, Object added) {
        List<String> keys = new ArrayList<>(), columns = new ArrayList<>(), sums = new ArrayList<>();
        IPersistentVector sql = PersistentVector.EMPTY.cons(null);
        for (ISeq s = RT.seq(key); s != null; s = s.next()) {
            Map.Entry pair = (Map.Entry) s.first();
            keys.add((String) name.invoke(pair.getKey()));
            sql = sql.cons(pair.getValue());
        }
        columns.addAll(keys);
        for (ISeq s = RT.seq(added); s != null; s = s.next()) {
            Map.Entry pair = (Map.Entry) s.first();
            columns.add((String) pair.getKey());
            sums.add(pair.getKey() + " = " + table + "." + pair.getKey() + " + EXCLUDED." + pair.getKey());
            sql = sql.cons(pair.getValue());
        }
        return sql.assocN(0, "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES ("
                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ") ON CONFLICT ("
                + String.join(", ", keys) + ") DO UPDATE SET " + String.join(", ", sums));
    }
}
