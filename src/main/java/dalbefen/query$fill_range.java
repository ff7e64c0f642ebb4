package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/** {:timestamp t :value (get data t)} for each slice t of time-range, in order. */
public final class query$fill_range extends AFunction {
    public Object invoke(Object start, Object finish, Object step, Object data) {
        IPersistentVector filled = PersistentVector.EMPTY;
        for (ISeq s = RT.seq(query__init.const__17.invoke(start, finish, step)); s != null; s = s.next())
            filled = filled.cons(RT.map(RT.keyword(null, "timestamp"), s.first(), RT.keyword(null, "value"), RT.get(data, s.first())));
        return filled;
    }
}
