/*
 * Tests that run PostgresStorage against a live PostgreSQL database. Before each test it builds
 * the storage, creates the schema, defines a counter fact and an average fact with two dimensions,
 * and records a fixed set of events. After each test it drops the schema and checks that the
 * public schema has no tables left. The tests read definitions back, check raw table rows as text
 * and read series and histograms, so the expected strings depend on exactly the events recorded in
 * defineFacts.
 */
package dalbefen.postgres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import dalbefen.api.TimeSeries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.sql.SQLException;
import java.util.Date;

public class PostgresStorageTest {
    /**
     * The connection string comes from DALBEFEN_DB, with a local default when that variable is
     * unset.
     */
    static final String DB = System.getenv().getOrDefault("DALBEFEN_DB", "postgresql://postgres@127.0.0.1:5433/postgres");
    static final Keyword country = Keyword.intern("country"), browser = Keyword.intern("browser");
    /**
     * later is 10 minutes after start, so events at the two times fall in different 5-minute
     * slices.
     */
    static final Date start = new Date(1_800_000_000_000L), later = new Date(start.getTime() + 10 * 60000);
    TimeSeries storage;

    static Object scalar(String sql) {
        // Takes the value of the first column of the first row, so callers must select a single
        // column.
        return RT.first(RT.vals(RT.first(RT.var("clojure.java.jdbc", "query").invoke(DB, RT.vector(sql)))));
    }

    static String table(String name) {
        // Each row is rendered as its composite text, ordered by timestamp and joined by spaces;
        // an empty table gives null.
        return (String) scalar("SELECT string_agg(t::text, ' ' ORDER BY timestamp) FROM " + name + " t");
    }

    @Before
    public void defineFacts() throws Exception {
        Class.forName("dalbefen.postgres_2");
        storage = (TimeSeries) RT.var("time-series-storage.postgres", "->PostgresStorage").invoke(DB);
        storage.init_schema_BANG_();
        storage.define_fact_BANG_("visits", 5, "Pages visited", Keyword.intern("counter"));
        // Country groupings [] and [browser] lead to the visits_country and visits_browser_country
        // tables that later tests read.
        storage.define_dimension_BANG_(country, RT.vector(RT.vector(), RT.vector(browser)));
        storage.define_dimension_BANG_(browser, RT.vector(RT.vector()));
        // load_time is defined after the dimensions but still gets tables for them, as the
        // expected load_time_country rows show.
        storage.define_fact_BANG_("load_time", 5, "Seconds to load", Keyword.intern("average"));
        storage.inc_BANG_("visits", RT.map(country, "ES", browser, "firefox"), start);
        // This event has no browser, so it adds to visits_country but not to
        // visits_browser_country.
        storage.inc_BANG_("visits", RT.map(country, "ES"), start);
        storage.inc_BANG_("visits", RT.map(country, "ES", browser, "firefox"), later);
        storage.new_fact_BANG_("load_time", RT.map(country, "ES", browser, "chrome"), start, 2.0);
        // The two measures 2.0 and 4.0 at start leave a counter of 2 and a sum of 6.
        storage.new_fact_BANG_("load_time", RT.map(country, "ES", browser, "chrome"), start, 4.0);
    }

    @After
    public void dropSchema() {
        storage.drop_schema_BANG_();
        // count(*) is bigint, so zero tables comes back as the Long 0.
        assertEquals(0L, scalar("SELECT count(*) FROM pg_tables WHERE schemaname = 'public'"));
    }

    @Test
    public void readsDefinitionsBack() {
        // Facts come back in the order they were defined.
        assertEquals("(\"visits\" \"load_time\")", RT.printString(RT.var("clojure.core", "map").invoke(RT.keyword(null, "name"), storage.facts())));
        assertEquals("average", RT.get(storage.fact(Keyword.intern("load_time")), RT.keyword(null, "type")));
        // fact accepts a keyword or a string name, and gives nil for a name that was never
        // defined.
        assertNull(storage.fact("clicks"));
        assertEquals(RT.vector(RT.vector(), RT.vector(browser)), RT.get(RT.first(storage.dimensions()), RT.keyword(null, "groupings")));
    }

    @Test
    public void recordsEveryOccurrenceInEachTableItConcerns() {
        // Row columns are timestamp, categories, counter and sum; a counter fact keeps its sum at
        // 0, and the 08:00 counter of 2 includes the event without a browser.
        assertEquals("(2027-01-15T08:00,ES,2,0) (2027-01-15T08:10,ES,1,0)", table("visits_country"));
        assertEquals("(2027-01-15T08:00,ES,firefox,1,0) (2027-01-15T08:10,ES,firefox,1,0)", table("visits_browser_country"));
        assertEquals("(2027-01-15T08:00,ES,2,6)", table("load_time_country"));
        assertEquals("(2027-01-15T08:00,ES,chrome,2,6)", table("load_time_browser_country"));
    }

    @Test
    public void incWithoutADateCountsNow() {
        IFn slice = RT.var("time-series-storage.postgres.common", "get-slice");
        // The slices taken before and after the insert bracket the slice that inc must have used
        // for the current time.
        String before = (String) slice.invoke(5);
        storage.inc_BANG_("visits", RT.map(country, "FR"));
        String at = (String) scalar("SELECT timestamp FROM visits_country WHERE country = 'FR'");
        assertTrue(at.compareTo(before) >= 0 && at.compareTo((String) slice.invoke(5)) <= 0);
    }

    @Test
    public void anAverageWithoutItsMeasureChangesNoTable() {
        // An average fact needs a measure; the failed call must leave both of its tables exactly
        // as defineFacts left them.
        assertThrows(SQLException.class, () -> storage.new_fact_BANG_("load_time", RT.map(country, "ES", browser, "chrome"), later));
        assertEquals("(2027-01-15T08:00,ES,2,6)", table("load_time_country"));
        assertEquals("(2027-01-15T08:00,ES,chrome,2,6)", table("load_time_browser_country"));
    }

    @Test
    public void readsSeriesAndHistograms() {
        Date finish = new Date(start.getTime() + 30 * 60000);
        // With 10-minute steps the two visits at start fall in 08:00, the one at later in 08:10,
        // and the empty 08:20 slice gets nil.
        assertEquals("[{:timestamp \"2027-01-15T08:00\", :value 2} {:timestamp \"2027-01-15T08:10\", :value 1} {:timestamp \"2027-01-15T08:20\", :value nil}]",
                RT.printString(storage.get_timeseries("visits", country, start, finish, 10)));
        // A browser filter is answered from the browser grouping, where the event without a
        // browser is not counted.
        assertEquals("[{:timestamp \"2027-01-15T08:00\", :value 1} {:timestamp \"2027-01-15T08:10\", :value 1} {:timestamp \"2027-01-15T08:20\", :value nil}]",
                RT.printString(storage.get_timeseries("visits", country, RT.map(browser, "firefox"), start, finish, 10)));
        // The average is 6 / 2 = 3.0; finish is later, so only the 08:00 step is returned.
        assertEquals("[{:timestamp \"2027-01-15T08:00\", :value 3.0}]",
                RT.printString(storage.get_timeseries("load_time", country, RT.map(country, "ES"), start, later, 10)));
        // A 30-minute span split into 2 gives 15-minute buckets: all three ES visits fall in 08:00
        // and nothing falls in 08:15.
        assertEquals("[{:timestamp \"2027-01-15T08:00\", :value {\"ES\" 3}} {:timestamp \"2027-01-15T08:15\", :value nil}]",
                RT.printString(storage.get_histogram("visits", country, start, finish, 2)));
    }

    @Test
    public void aFilterOnACategoryOutsideTheGroupingsFails() {
        // No grouping holds os, so the filter cannot be answered and the read throws.
        assertThrows(SQLException.class, () -> storage.get_timeseries("visits", country, RT.map(Keyword.intern("os"), "linux"), start, later, 10));
    }
}
