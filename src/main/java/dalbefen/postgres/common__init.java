/*
 * Sets up the time-series-storage.postgres.common namespace when the class is initialized. It
 * switches into that namespace, runs its loading function, and then installs get-slice,
 * make-table-name and execute-with-transaction! as the root bindings of their vars, each with
 * file, line and arglists metadata. The static initializer fills the constants through __init0
 * before load runs, because load reads every one of them. It also pushes namespace and
 * class-loader thread bindings and pops them even when loading throws.
 */
package dalbefen.postgres;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class common__init {
static public Var const__0;
static public AFn const__1;
static public AFn const__2;
static public Var const__3;
static public Keyword const__4;
static public Keyword const__5;
static public Object const__6;
static public Keyword const__7;
static public Object const__8;
static public Keyword const__9;
static public Object const__10;
static public Keyword const__11;
static public AFn const__12;
static public Var const__13;
static public Object const__14;
static public Object const__15;
static public AFn const__16;
static public Var const__17;
static public Object const__18;
static public Object const__19;
static public AFn const__20;

static public void load() {
((IFn)const__0.getRawRoot()).invoke(const__1);
(new common$loading__4958__auto__()).invoke();
// const__1 names time-series-storage.postgres.common, not clojure.core, so this test is true and
// the transaction always runs during load.
if (!((Symbol)const__1).equals(const__2))
try {
LockingTransaction.runInTransaction(new common$fn__1076());
} catch (Exception e) {throw Util.sneakyThrow(e);}
// Metadata is set before the root is bound, so the var already carries its doc and arglists when
// the function becomes visible. Exceptions are rethrown unchecked through sneakyThrow.
try { const__3.setMeta((IPersistentMap)const__12);

const__3.bindRoot(new common$get_slice());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { const__13.setMeta((IPersistentMap)const__16);

const__13.bindRoot(new common$make_table_name());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { const__17.setMeta((IPersistentMap)const__20);

const__17.bindRoot(new common$execute_with_transaction_BANG_());
} catch (Exception e) {throw Util.sneakyThrow(e);}
}

static public void __init0() {
const__0 = (Var)RT.var("clojure.core","in-ns");
const__1 = (AFn)Symbol.intern(null, "time-series-storage.postgres.common");
const__2 = (AFn)Symbol.intern(null, "clojure.core");
const__3 = (Var)RT.var("time-series-storage.postgres.common","get-slice");
const__4 = RT.keyword(null, "file");
const__5 = RT.keyword(null, "column");
const__6 = 1;
const__7 = RT.keyword(null, "line");
const__8 = 7;
const__9 = RT.keyword(null, "arglists");
// Two arities, ([slice-size] [slice-size date]), so get-slice can be called with or without a
// date.
const__10 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "slice-size")), RT.vector(Symbol.intern(null, "slice-size"), Symbol.intern(null, "date"))}));
const__11 = RT.keyword(null, "doc");
// Its doc promises rounding down to the earlier slice: with size 15, a time of 16:46 gives the
// 16:45 slice, returned as a date-sortable string.
const__12 = (AFn)RT.map(const__4, "dalbefen/postgres/common.clj", const__5, const__6, const__7, const__8, const__9, const__10, const__11, "Gets the corresponding slice for the specified date-time given the slice-size.\n\n   Will always round to the slice before, so if time is 16:46 and size is 15 slice\n   is going to be 16:45.\n\n   Returns a properly date-sortable string");
const__13 = (Var)RT.var("time-series-storage.postgres.common","make-table-name");
const__14 = 25;
const__15 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "fact"), Symbol.intern(null, "dims"))}));
// Reuses the shared :file, :column, :arglists and :doc keys; only the :line value and the arglist
// ([fact dims]) differ from get-slice.
const__16 = (AFn)RT.map(const__4, "dalbefen/postgres/common.clj", const__5, const__6, const__7, const__14, const__9, const__15, const__11, "Given a fact and a sorted list of dimensions retrieves\n   the corresponding table name storing the grouped fact");
const__17 = (Var)RT.var("time-series-storage.postgres.common","execute-with-transaction!");
const__18 = 34;
const__19 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "db"), Symbol.intern(null, "tx"))}));
// execute-with-transaction! gets no :doc entry, only file, position and the arglist ([db tx]).
const__20 = (AFn)RT.map(const__4, "dalbefen/postgres/common.clj", const__5, const__6, const__7, const__18, const__9, const__19);
}
static {
try {
__init0();
// pushNSandLoader pushes thread bindings, so the finally block below must pop them or they would
// leak onto the initializing thread.
Compiler.pushNSandLoader(Class.forName("dalbefen.postgres.common__init").getClassLoader());
try {
load();
} finally {
Var.popThreadBindings();
}} catch (Throwable t) {throw Util.sneakyThrow(t);}
}
}
