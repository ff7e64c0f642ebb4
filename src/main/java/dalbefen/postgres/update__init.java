/*
 * Sets up a Clojure namespace when the class loads. Static fields hold vars, symbols, keywords and
 * metadata maps that __init0 fills in. load switches into the namespace and runs its loading step.
 * It then gives three vars their docstring metadata and bind each one to a function object, and
 * adds :counter and :average methods to the make-dimension-fact multimethod.
 */
package dalbefen.postgres;

import clojure.lang.AFn;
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

public class update__init {
    /**
     * Each field is assigned once in __init0 and read by load, so all of them stay null until the
     * static initializer has run.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__2;
    public static Var const__3;
    public static Keyword const__4;
    public static Keyword const__5;
    public static Object const__6;
    public static Keyword const__7;
    public static Object const__8;
    public static Keyword const__9;
    public static Object const__10;
    public static Keyword const__11;
    public static AFn const__12;
    public static Var const__13;
    public static Object const__14;
    public static Object const__15;
    public static AFn const__16;
    public static Var const__17;
    public static Keyword const__18;
    public static Keyword const__19;
    public static Var const__20;
    public static Object const__21;
    public static Object const__22;
    public static AFn const__23;

    // Initializes the constants, then loads the namespace with its own class loader pushed
    static {
        try {
            // This must come before load, which reads every constant that __init0 assigns.
            __init0();
            // The loader pushed here is the one that loaded this same class, so the namespace's
            // code resolves classes through that loader.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("dalbefen.postgres.update__init")
                    .getClassLoader());
            try {
                load();
            } finally {
                // This runs in finally so the bindings pushed by pushNSandLoader are popped even
                // when load throws, which leaves the thread's bindings as they were before.
                Var.popThreadBindings();
            }
        } catch (Throwable t) {
            // A static initializer cannot declare checked exceptions. Util.sneakyThrow throws the
            // original Throwable unchanged, and the JVM reports it as the class failing to initialize.
            throw Util.sneakyThrow(t);
        }
    }

    public static void __init0() {
        // Resolves clojure.core/in-ns, which load calls with const__1 to create or enter that
        // namespace before anything is defined in it.
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "time-series-storage.postgres.update");
        const__2 = Symbol.intern(null, "clojure.core");
        const__3 = RT.var("time-series-storage.postgres.update", "event-key");
        const__4 = RT.keyword(null, "file");
        const__5 = RT.keyword(null, "column");
        // The shared column value 1. It pairs with the line numbers 9, 26 and 79 in the three
        // metadata maps below.
        const__6 = 1;
        const__7 = RT.keyword(null, "line");
        const__8 = 9;
        const__9 = RT.keyword(null, "arglists");
        // A single arity with five parameters, stored under :arglists in the metadata for
        // event-key.
        const__10 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "fact"), Symbol.intern(null, "dimension"), Symbol.intern(null, "group"), Symbol.intern(null, "event"), Symbol.intern(null, "datetime"))}));
        const__11 = RT.keyword(null, "doc");
        const__12 = (AFn) RT.map(const__4, "dalbefen/postgres/update.clj", const__5, const__6, const__7, const__8, const__9, const__10, const__11, "Returns the particular key for updating a fact in a specific dimension.\n  This WILL consider timestamp as one of the default key columns, and WILL calculate\n  the bucket according to time.\n\n  If some required value for the key is not present in the event, nil is returned.");
        const__13 = RT.var("time-series-storage.postgres.update", "expand-condition");
        const__14 = 26;
        const__15 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "keyvals"))}));
        const__16 = (AFn) RT.map(const__4, "dalbefen/postgres/update.clj", const__5, const__6, const__7, const__14, const__9, const__15, const__11, "Given a map of key-values creates a condition assuming equality\n   for each pair, meaning:\n\n      {:a 1 :b 2} => (and (= a 1) (= b 2))\n\n   Condition is usable in alsatec where clauses");
        const__17 = RT.var("time-series-storage.postgres.update", "make-dimension-fact");
        const__18 = RT.keyword(null, "counter");
        const__19 = RT.keyword(null, "average");
        const__20 = RT.var("time-series-storage.postgres.update", "new-fact");
        const__21 = 79;
        // The second parameter is a destructuring map: it binds :id to fact-id and keeps the whole
        // map as fact.
        const__22 = PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "db"), RT.map(Symbol.intern(null, "fact-id"), RT.keyword(null, "id"), RT.keyword(null, "as"), Symbol.intern(null, "fact")), Symbol.intern(null, "timestamp"), Symbol.intern(null, "value"), Symbol.intern(null, "categories"), Symbol.intern(null, "dims"))}));
        const__23 = (AFn) RT.map(const__4, "dalbefen/postgres/update.clj", const__5, const__6, const__7, const__21, const__9, const__22, const__11, "When a new fact occurs update all the corresponding dimensions specified in the fact\n   categories. If some category is not updatable the complete fact fails (this is in\n   order to avoid counter mismatches)");
    }

    public static void load() {
        ((IFn) const__0.getRawRoot()).invoke(const__1);
        (new update$loading__4958__auto__()).invoke();
        // const__1 and const__2 are different symbols, so this test passes and the transaction
        // runs. It would be skipped only if the namespace were clojure.core itself.
        if (!const__1.equals(const__2)) {
            try {
                LockingTransaction.runInTransaction(new update$fn__2125());
            } catch (Exception e) {
                // Any exception from the transaction is rethrown unchanged rather than wrapped.
                throw Util.sneakyThrow(e);
            }
        }
        const__3.setMeta((IPersistentMap) const__12);
        const__3.bindRoot(new update$event_key());
        const__13.setMeta((IPersistentMap) const__16);
        const__13.bindRoot(new update$expand_condition());
        (new update$fn__2146()).invoke();
        ((MultiFn) const__17.getRawRoot()).addMethod(const__18, new update$fn__2152());
        ((MultiFn) const__17.getRawRoot()).addMethod(const__19, new update$fn__2170());
        const__20.setMeta((IPersistentMap) const__23);
        const__20.bindRoot(new update$new_fact());
    }
}
