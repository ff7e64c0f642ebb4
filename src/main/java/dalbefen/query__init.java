/*
 * Sets up the time-series-storage.query namespace at class initialization. It binds
 * time-dimension, then adds four implementations to the collapse multimethod under the dispatch
 * values :counter, :average, :histogram and :default, and finally binds time-range and fill-range.
 * The steps run in a fixed order: the constants from __init0 come first, and the collapse methods
 * can only be added once collapse holds a multimethod. Namespace and loader bindings are pushed
 * around load and popped afterwards.
 */
package dalbefen;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.MultiFn;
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
static public AFn const__11;
static public Var const__12;
static public Keyword const__13;
static public Keyword const__14;
static public Keyword const__15;
static public Keyword const__16;
static public Var const__17;
static public Object const__18;
static public Object const__19;
static public AFn const__20;
static public Var const__21;
static public Object const__22;
static public Object const__23;
static public AFn const__24;

static public void load() {
((IFn)const__0.getRawRoot()).invoke(const__1);
(new query$loading__4958__auto__()).invoke();
// This namespace is never clojure.core, so the transaction always runs.
if (!((Symbol)const__1).equals(const__2))
try {
LockingTransaction.runInTransaction(new query$fn__2267());
} catch (Exception e) {throw Util.sneakyThrow(e);}
try { const__3.setMeta((IPersistentMap)const__11);

const__3.bindRoot(new query$time_dimension());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
// This call runs before the addMethod calls; each of those casts collapse's root to MultiFn, so if
// collapse held anything else at that point they would fail with a ClassCastException.
try { (new query$fn__2273()).invoke();} catch (Exception e) {throw Util.sneakyThrow(e);}

// Registers the method chosen when the dispatch function of collapse returns :counter.
try { ((MultiFn)(const__12.getRawRoot())).addMethod(const__13, new query$fn__2285());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { ((MultiFn)(const__12.getRawRoot())).addMethod(const__14, new query$fn__2322());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { ((MultiFn)(const__12.getRawRoot())).addMethod(const__15, new query$fn__2354());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
// :default is the MultiFn's standard fallback dispatch value, so this method handles any dispatch
// result that matches none of the other registered values.
try { ((MultiFn)(const__12.getRawRoot())).addMethod(const__16, new query$fn__2356());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { const__17.setMeta((IPersistentMap)const__20);

const__17.bindRoot(new query$time_range());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
try { const__21.setMeta((IPersistentMap)const__24);

const__21.bindRoot(new query$fill_range());
} catch (Exception e) {throw Util.sneakyThrow(e);
}
}

static public void __init0() {
const__0 = (Var)RT.var("clojure.core","in-ns");
const__1 = (AFn)Symbol.intern(null, "time-series-storage.query");
const__2 = (AFn)Symbol.intern(null, "clojure.core");
const__3 = (Var)RT.var("time-series-storage.query","time-dimension");
const__4 = RT.keyword(null, "file");
const__5 = RT.keyword(null, "column");
const__6 = 1;
const__7 = RT.keyword(null, "line");
const__8 = 6;
const__9 = RT.keyword(null, "arglists");
// One arity taking collapse-by and row.
const__10 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "collapse-by"), Symbol.intern(null, "row"))}));
// Gives {:file "dalbefen/query.clj", :column 1, :line 6, :arglists ([collapse-by
// row])}.
const__11 = (AFn)RT.map(const__4, "dalbefen/query.clj", const__5, const__6, const__7, const__8, const__9, const__10);
// The collapse var; load reads its root as a MultiFn each time it adds a method.
const__12 = (Var)RT.var("time-series-storage.query","collapse");
const__13 = RT.keyword(null, "counter");
const__14 = RT.keyword(null, "average");
const__15 = RT.keyword(null, "histogram");
const__16 = RT.keyword(null, "default");
const__17 = (Var)RT.var("time-series-storage.query","time-range");
const__18 = 82;
// time-range takes start, finish and step.
const__19 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "start"), Symbol.intern(null, "finish"), Symbol.intern(null, "step"))}));
const__20 = (AFn)RT.map(const__4, "dalbefen/query.clj", const__5, const__6, const__7, const__18, const__9, const__19);
const__21 = (Var)RT.var("time-series-storage.query","fill-range");
const__22 = 96;
// fill-range takes the same start, finish and step as time-range, plus a data argument.
const__23 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "start"), Symbol.intern(null, "finish"), Symbol.intern(null, "step"), Symbol.intern(null, "data"))}));
// Same keys as the time-range map, with a different :line value and the four-argument arglist;
// neither map carries a :doc entry.
const__24 = (AFn)RT.map(const__4, "dalbefen/query.clj", const__5, const__6, const__7, const__22, const__9, const__23);
}
static {
try {
__init0();
// pushNSandLoader pushes thread bindings; the finally block below pops them so a failed load does
// not leave them on the initializing thread.
Compiler.pushNSandLoader(Class.forName("dalbefen.query__init").getClassLoader());
try {
load();
} finally {
Var.popThreadBindings();
}} catch (Throwable t) {throw Util.sneakyThrow(t);}
}
}
