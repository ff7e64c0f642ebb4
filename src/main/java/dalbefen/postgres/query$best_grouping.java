/*
 * Picks the smallest of a dimension's groupings whose categories cover every filter key apart from
 * the dimension itself. Among groupings of equal size the earlier one wins, and no match gives
 * nil.
 */
package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;

import java.util.Collection;

/** The grouping with fewest categories that holds every key of data other than dimension. */
public final class query$best_grouping extends AFunction {
    public Object invoke(Object groupings, Object dimension, Object data) {
        Object best = null;
        for (ISeq g = RT.seq(groupings); g != null; g = g.next())
            if ((best == null || RT.count(g.first()) < RT.count(best)) && holds(g.first(), dimension, data))
                best = g.first();
        return best;
    }

    static boolean holds(Object grouping, Object dimension, Object data) {
        for (ISeq k = RT.keys(data); k != null; k = k.next())
            if (!k.first().equals(dimension) && !((Collection) grouping).contains(k.first()))
                return false;
        return true;
    }
}
