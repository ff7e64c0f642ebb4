/*
 * Sets up the time-series-storage.postgres.query namespace at class initialization. It enters the
 * namespace, runs its loading function and a transaction, then binds range-where, best-grouping
 * and query to their vars with metadata. range-where and best-grouping carry :private true, while
 * query does not. All constants come from __init0, which the static block calls before load.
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

public class query__init {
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
static public Keyword const__12;
static public AFn const__13;
static public Var const__14;
static public Object const__15;
static public Object const__16;
static public AFn const__17;
static public Var const__18;
static public Object const__19;
static public Object const__20;
static public AFn const__21;

static public void load() {
((IFn)const__0.getRawRoot()).invoke(const__1);
(new query$loading__4958__auto__()).invoke();
// The namespace symbol is never clojure.core here, so the transaction below is always run.
if (!((Symbol)const__1).equals(const__2))
try {
LockingTransaction.runInTransaction(new query$fn__16());
} catch (Exception e) {throw Util.sneakyThrow(e);}
// Each var gets its metadata map first and its function object second; a failure in either step is
// rethrown unchecked.
try { const__3.setMeta((IPersistentMap)const__13);

const__3.bindRoot(new query$range_where());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { const__14.setMeta((IPersistentMap)const__17);

const__14.bindRoot(new query$best_grouping());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { const__18.setMeta((IPersistentMap)const__21);

const__18.bindRoot(new query$query());
} catch (Exception e) {throw Util.sneakyThrow(e);}
}

static public void __init0() {
const__0 = (Var)RT.var("clojure.core","in-ns");
const__1 = (AFn)Symbol.intern(null, "time-series-storage.postgres.query");
const__2 = (AFn)Symbol.intern(null, "clojure.core");
const__3 = (Var)RT.var("time-series-storage.postgres.query","range-where");
const__4 = RT.keyword(null, "file");
const__5 = RT.keyword(null, "column");
const__6 = 1;
const__7 = RT.keyword(null, "line");
const__8 = 7;
const__9 = RT.keyword(null, "arglists");
// One arity taking slice, filter-data, start and finish.
const__10 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "slice"), Symbol.intern(null, "filter-data"), Symbol.intern(null, "start"), Symbol.intern(null, "finish"))}));
const__11 = RT.keyword(null, "doc");
// The :private key added to the metadata maps of range-where and best-grouping; the map for query
// omits it.
const__12 = RT.keyword(null, "private");
const__13 = (AFn)RT.map(const__12, Boolean.TRUE, const__4, "dalbefen/postgres/query.clj", const__5, const__6, const__7, const__8, const__9, const__10, const__11, "Retrieves a time-ranged condition for a specific fact in\n   a specific dimension path");
const__14 = (Var)RT.var("time-series-storage.postgres.query","best-grouping");
const__15 = 16;
const__16 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "groupings"), Symbol.intern(null, "dimension"), Symbol.intern(null, "data"))}));
// best-grouping is private and has no :doc entry.
const__17 = (AFn)RT.map(const__12, Boolean.TRUE, const__4, "dalbefen/postgres/query.clj", const__5, const__6, const__7, const__15, const__9, const__16);
const__18 = (Var)RT.var("time-series-storage.postgres.query","query");
const__19 = 27;
// query takes db, fact, dimension, filter-data, start and finish, and it is the only one of the
// three vars left public.
const__20 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "db"), Symbol.intern(null, "fact"), Symbol.intern(null, "dimension"), Symbol.intern(null, "filter-data"), Symbol.intern(null, "start"), Symbol.intern(null, "finish"))}));
const__21 = (AFn)RT.map(const__4, "dalbefen/postgres/query.clj", const__5, const__6, const__7, const__19, const__9, const__20, const__11, "Retrieves a particular range of values for the specified fact and dimension.");
}
static {
try {
__init0();
// The thread bindings pushed here are undone by popThreadBindings in the finally block, whether or
// not load succeeds.
Compiler.pushNSandLoader(Class.forName("dalbefen.postgres.query__init").getClassLoader());
try {
load();
} finally {
Var.popThreadBindings();
}} catch (Throwable t) {throw Util.sneakyThrow(t);}
}
}
