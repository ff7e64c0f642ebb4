package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * The key of the event's row in the table of the dimension and group: the fact's slice of the
 * datetime, and the event's value of the dimension and of each category of the group; nil when
 * the event lacks one of them.
 */
public final class update$event_key extends AFunction {
    final static Keyword timestamp = RT.keyword(null, "timestamp");
    final static Keyword slice = RT.keyword(null, "slice");

    public Object invoke(Object fact, Object dimension, Object group, Object event, Object datetime) {
        IPersistentMap key = RT.map(timestamp, common__init.const__3.invoke(RT.get(fact, slice), datetime));
        for (ISeq s = RT.cons(dimension, group); s != null; s = s.next()) {
            Object value = RT.get(event, s.first());
            if (value == null)
                return null;
            key = key.assoc(s.first(), value);
        }
        return key;
    }
}
