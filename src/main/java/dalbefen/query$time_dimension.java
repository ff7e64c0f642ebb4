/*
 * Turns a row into its time slice: the row's :timestamp string is read as a local date-time, taken
 * as UTC, and passed with collapse_by to common__init.const__3.
 */
package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.RT;
import dalbefen.postgres.common__init;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Date;

/** The slice of collapse-by minutes that holds the row's :timestamp. */
public final class query$time_dimension extends AFunction {
    public Object invoke(Object collapse_by, Object row) {
        // The string must be ISO local date-time text with no offset; a row without :timestamp
        // makes the parse throw.
        LocalDateTime timestamp = LocalDateTime.parse((String) RT.get(row, RT.keyword(null, "timestamp")));
        return common__init.const__3.invoke(collapse_by, Date.from(timestamp.toInstant(ZoneOffset.UTC)));
    }
}
