package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * (and (>= :timestamp s) (< :timestamp f) …), s and f the slices of start and finish, then the
 * clauses of expand-condition of the filter.
 */
public final class query$range_where extends AFunction {
    final static Keyword timestamp = RT.keyword(null, "timestamp");

    public Object invoke(Object slice, Object filter_data, Object start, Object finish) {
        ISeq filter = RT.seq(update__init.const__13.invoke(filter_data));
        return RT.listStar(filter.first(),
                RT.list(Symbol.intern(">="), timestamp, common__init.const__3.invoke(slice, start)),
                RT.list(Symbol.intern("<"), timestamp, common__init.const__3.invoke(slice, finish)),
                filter.next());
    }
}
