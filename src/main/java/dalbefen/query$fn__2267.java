package dalbefen;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Ref;

/** Adds the namespace's symbol to clojure.core's *loaded-libs*, as the ns form does. */
public final class query$fn__2267 extends AFunction {
    public Object invoke() {
        return ((Ref) RT.var("clojure.core", "*loaded-libs*").get())
                .commute((IFn) RT.var("clojure.core", "conj").getRawRoot(), RT.list(query__init.const__1));
    }
}
