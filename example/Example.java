/*
 * Runs the PostgreSQL storage end to end against the database named by DALBEFEN_DB. It creates the
 * schema, defines one dimension and two facts, records counted visits and averaged load times,
 * then prints three series and a histogram. Every table is dropped in the finally block.
 */
import clojure.lang.Keyword;
import clojure.lang.RT;
import dalbefen.api.TimeSeries;
import dalbefen.postgres.PostgresStorage;

import java.util.Date;

/** Records a few visits and load times, then prints their series and histogram. */
public class Example {
    public static void main(String[] args) {
        String db = System.getenv().getOrDefault("DALBEFEN_DB", "postgresql://postgres@127.0.0.1:5433/postgres");
        TimeSeries storage = new PostgresStorage(db);
        Keyword country = Keyword.intern("country"), browser = Keyword.intern("browser");
        // start is a fixed instant on a 5-minute boundary (1,800,000,000,000 / 300,000 =
        // 6,000,000), and later is 20 minutes on, so the two fall in different slices.
        Date start = new Date(1_800_000_000_000L), later = new Date(start.getTime() + 20 * 60000);
        storage.init_schema_BANG_();
        try {
            // Groupings [] and [browser] give each fact two tables, for example visits_country and
            // visits_browser_country.
            storage.define_dimension_BANG_("country", RT.vector(RT.vector(), RT.vector(browser)));
            storage.define_fact_BANG_("visits", 5, "Pages visited", Keyword.intern("counter"));
            storage.define_fact_BANG_("load_time", 5, "Seconds a page took to load", Keyword.intern("average"));
            storage.inc_BANG_("visits", RT.map(country, "ES", browser, "firefox"), start);
            storage.inc_BANG_("visits", RT.map(country, "ES", browser, "chrome"), start);
            // This event has no browser, so its key for the browser grouping is nil and it only
            // reaches the country-only table.
            storage.inc_BANG_("visits", RT.map(country, "FR"), later);
            storage.new_fact_BANG_("load_time", RT.map(country, "ES"), start, 2.0);
            storage.new_fact_BANG_("load_time", RT.map(country, "FR"), start, 4.0);
            storage.new_fact_BANG_("load_time", RT.map(country, "FR"), later, 3.0);
            Date finish = new Date(start.getTime() + 30 * 60000);
            System.out.println("visits: " + storage.get_timeseries("visits", "country", start, finish, 10));
            // The filter on browser makes [browser] the best grouping, so this reads
            // visits_browser_country.
            System.out.println("visits with firefox: " + storage.get_timeseries("visits", "country", RT.map(browser, "firefox"), start, finish, 10));
            System.out.println("load time: " + storage.get_timeseries("load_time", "country", start, finish, 10));
            // Two chunks over 30 minutes make histogram slices of ceil(30 / 2) = 15 minutes.
            System.out.println("visits by country: " + storage.get_histogram("visits", "country", start, finish, 2));
        } finally {
            // Because this is in finally, the tables are removed even when a step above throws.
            storage.drop_schema_BANG_();
        }
    }
}
