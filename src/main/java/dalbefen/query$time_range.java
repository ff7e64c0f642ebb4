/*
 * Builds a vector of consecutive step-minute slices, from the slice holding start up to but not
 * including finish.
 */
package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentVector;
import dalbefen.postgres.common__init;

import java.util.Date;

/** The slices of step minutes from start's, while before finish. */
public final class query$time_range extends AFunction {
    public Object invoke(Object start, Object finish, Object step) {
        // Minutes to milliseconds, so a step of 10 gives 600000; a step of 0 makes floorDiv throw
        // ArithmeticException.
        long size = ((Number) step).longValue() * 60000;
        IPersistentVector range = PersistentVector.EMPTY;
        // Flooring start to a multiple of size puts 08:03 in the 08:00 slice; a slice starting
        // exactly at finish is left out.
        for (long t = Math.floorDiv(((Date) start).getTime(), size) * size; t < ((Date) finish).getTime(); t += size)
            range = range.cons(common__init.const__3.invoke(step, new Date(t)));
        return range;
    }
}
