/*
 * Sets up the time-series-storage.postgres namespace at class initialization: it enters the
 * namespace, runs its loading function, runs a transaction and then one further function. No var
 * is bound directly here, unlike the sibling init classes.
 */
package dalbefen;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

public class postgres__init {
static public Var const__0;
static public AFn const__1;
static public AFn const__2;

static public void load() {
((IFn)const__0.getRawRoot()).invoke(const__1);
(new postgres$loading__4958__auto__()).invoke();
if (!((Symbol)const__1).equals(const__2))
try {
LockingTransaction.runInTransaction(new postgres$fn__16());
} catch (Exception e) {throw Util.sneakyThrow(e);}
// Runs once, after the transaction, and any exception is rethrown unchecked.
try { (new postgres$fn__19()).invoke();} catch (Exception e) {throw Util.sneakyThrow(e);}
}

static public void __init0() {
const__0 = (Var)RT.var("clojure.core","in-ns");
const__1 = (AFn)Symbol.intern(null, "time-series-storage.postgres");
const__2 = (AFn)Symbol.intern(null, "clojure.core");
}
static {
try {
__init0();
// The namespace and class-loader bindings pushed here are popped in the finally block even if load
// fails.
Compiler.pushNSandLoader(Class.forName("dalbefen.postgres__init").getClassLoader());
try {
load();
} finally {
Var.popThreadBindings();
}} catch (Throwable t) {throw Util.sneakyThrow(t);}
}
}
