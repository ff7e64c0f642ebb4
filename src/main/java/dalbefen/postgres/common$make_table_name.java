/*
 * Builds a table name from the fact row's name and the category names. The categories are sorted
 * first, so (:country :browser) and (:browser :country) both give visits_browser_country.
 */
package dalbefen.postgres;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The fact's name and the sorted names of the dimensions, joined by "_". */
public final class common$make_table_name extends AFunction {
    final static Var name = RT.var("clojure.core", "name");

    public Object invoke(Object fact, Object dims) {
        List<String> names = new ArrayList<>();
        for (ISeq s = RT.seq(dims); s != null; s = s.next())
            names.add((String) name.invoke(s.first()));
        // Sorting happens before the fact name is put in front, so the fact name always leads.
        Collections.sort(names);
        names.add(0, (String) name.invoke(RT.get(fact, RT.keyword(null, "name"))));
        return String.join("_", names);
    }
}
