/*
 * Tests that load dalbefen.postgres_2 once, then look up Clojure vars by namespace and name and
 * call them with plain Clojure maps, vectors and keywords. They cover slicing a time range and
 * filling it with values, collapsing rows by fact kind, choosing a grouping for a filter, and
 * building an event's key.
 */
package dalbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Date;

public class QueryTest {
    static final Keyword country = Keyword.intern("country"), browser = Keyword.intern("browser"), counter = Keyword.intern("counter");
    static final Date at0803 = new Date(1_800_000_180_000L);

    static IFn var(String ns, String name) {
        return RT.var(ns, name);
    }

    @BeforeClass
    public static void load() throws Exception {
        // Loading and initializing this class must come before any RT.var lookup below, since the
        // tests call the vars it leaves bound.
        Class.forName("dalbefen.postgres_2");
    }

    @Test
    public void timeRangeAndFillRangeCoverEveryStepBeforeFinish() {
        // Finish is 17 minutes after 08:03, so with a step of 10 the 08:20 slice starts exactly at
        // finish and is left out of the range.
        Date at0820 = new Date(at0803.getTime() + 17 * 60000);
        assertEquals(RT.vector("2027-01-15T08:00", "2027-01-15T08:10"), var("time-series-storage.query", "time-range").invoke(at0803, at0820, 10));
        // One minute more brings 08:20 into the range; fill-range gives every slice a :value, 5
        // where the map has its timestamp and nil where it has none.
        assertEquals("[{:timestamp \"2027-01-15T08:00\", :value nil} {:timestamp \"2027-01-15T08:10\", :value 5} {:timestamp \"2027-01-15T08:20\", :value nil}]",
                RT.printString(var("time-series-storage.query", "fill-range").invoke(at0803, new Date(at0820.getTime() + 60000), 10, RT.map("2027-01-15T08:10", 5))));
    }

    @Test
    public void collapseByKind() {
        IFn collapse = var("time-series-storage.query", "collapse");
        Object dimension = RT.map(RT.keyword(null, "name"), "country");
        Object rows = RT.vector(RT.map(country, "ES", counter, 2L, RT.keyword(null, "sum"), 5.0),
                RT.map(country, "FR", counter, 1L, RT.keyword(null, "sum"), 4.0),
                RT.map(country, "ES", counter, 1L, RT.keyword(null, "sum"), 0.0));
        // A counter collapse adds the :counter of every row: 2 + 1 + 1 = 4.
        assertEquals(4L, collapse.invoke(counter, dimension, rows));
        // An average divides the total :sum by the total :counter: (5.0 + 4.0 + 0.0) / 4 = 2.25.
        assertEquals(2.25, collapse.invoke(Keyword.intern("average"), dimension, rows));
        // A histogram adds counters per value of the category named by the dimension's :name, so
        // ES gets 2 + 1 and FR gets 1.
        assertEquals(RT.map("ES", 3L, "FR", 1L), collapse.invoke(Keyword.intern("histogram"), dimension, rows));
        // An unknown kind gives nil rather than an error.
        assertNull(collapse.invoke(Keyword.intern("median"), dimension, rows));
    }

    @Test
    public void bestGroupingIsTheSmallestThatHoldsTheFilter() {
        IFn best = var("time-series-storage.postgres.query", "best-grouping");
        Object groupings = RT.vector(RT.vector(browser, Keyword.intern("os")), RT.vector(), RT.vector(browser));
        // The filter on country is the dimension itself, so only browser has to be held; [browser]
        // holds it and is smaller than [browser os].
        assertEquals(RT.vector(browser), best.invoke(groupings, country, RT.map(country, "ES", browser, "firefox")));
        // Only [browser os] holds os, so it wins despite its size.
        assertEquals(RT.vector(browser, Keyword.intern("os")), best.invoke(groupings, country, RT.map(Keyword.intern("os"), "linux")));
        // No grouping holds lang, so there is no grouping to read from and the result is nil.
        assertNull(best.invoke(groupings, country, RT.map(Keyword.intern("lang"), "es")));
    }

    @Test
    public void eventKeyIsNilWhenTheEventLacksACategory() {
        IFn key = var("time-series-storage.postgres.update", "event-key");
        Object fact = RT.map(RT.keyword(null, "slice"), 5);
        // The key puts the 5-minute slice of 08:03, which is 08:00, beside the event's values for
        // the dimension and every grouped category.
        assertEquals(RT.map(Keyword.intern("timestamp"), "2027-01-15T08:00", country, "ES", browser, "firefox"),
                key.invoke(fact, country, RT.vector(browser), RT.map(country, "ES", browser, "firefox"), at0803));
        // Without a browser value the event cannot fill the [browser] grouping, so it gets no key.
        assertNull(key.invoke(fact, country, RT.vector(browser), RT.map(country, "ES"), at0803));
    }
}
