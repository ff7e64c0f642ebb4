/*
 * Tests for the common helpers, run after dalbefen.postgres_2 is loaded: slicing a date, naming a
 * table, and running statements in one transaction. The transaction test writes to the database
 * named by PostgresStorageTest.DB, so it needs that database to be running.
 */
package dalbefen.postgres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import org.junit.BeforeClass;
import org.junit.Test;

import java.sql.SQLException;
import java.util.Date;

public class CommonTest {
    static IFn var(String name) {
        return RT.var("time-series-storage.postgres.common", name);
    }

    @BeforeClass
    public static void load() throws Exception {
        Class.forName("dalbefen.postgres_2");
    }

    @Test
    public void getSliceRoundsDownToTheSlice() {
        Date at1646 = new Date(1_800_031_560_000L);
        // With a 15-minute slice, 16:46 rounds down to 16:45.
        assertEquals("2027-01-15T16:45", var("get-slice").invoke(15, at1646));
        // A 1440-minute slice is a whole day, so any time in it rounds down to midnight.
        assertEquals("2027-01-15T00:00", var("get-slice").invoke(1440, at1646));
        // Called without a date, get-slice slices the current time.
        assertEquals(var("get-slice").invoke(1440, new Date()), var("get-slice").invoke(1440));
    }

    @Test
    public void makeTableNameSortsTheDimensions() {
        // Category names may be keywords or strings; they are sorted after the fact's :name, so
        // browser comes before country.
        assertEquals("visits_browser_country", var("make-table-name").invoke(RT.map(RT.keyword(null, "name"), "visits"),
                RT.list(Keyword.intern("country"), "browser")));
    }

    @Test
    public void executeWithTransactionUndoesEveryStatementWhenOneFails() {
        // The third insert fails because "one" is not an integer, after the table was created and
        // a row went in.
        assertThrows(SQLException.class, () -> var("execute-with-transaction!").invoke(PostgresStorageTest.DB, RT.vector(
                RT.vector("CREATE TABLE undone (n integer)"), RT.vector("INSERT INTO undone VALUES (?)", 1),
                RT.vector("INSERT INTO undone VALUES (?)", "one"))));
        // to_regclass gives null for a table that does not exist, which shows that even the CREATE
        // TABLE was undone.
        assertNull(PostgresStorageTest.scalar("SELECT to_regclass('undone')"));
    }
}
