/*
 * Implements TimeSeries over a JDBC db-spec. Fact and dimension definitions are kept in two
 * tables, plus one counter/sum table for each fact and each grouping of each dimension. Defining a
 * fact or a dimension inserts its row and then creates the tables that cross it with everything
 * already defined, so definitions can come in either order. Writes read the fact and all
 * dimensions and then hand the event to the update namespace. Reads pick one table, group its rows
 * into slices of step minutes and collapse each slice. init_schema_BANG_ must run before any
 * definition.
 */
package dalbefen.postgres;

import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import dalbefen.api.TimeSeries;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * TimeSeries over a PostgreSQL db-spec: the tables facts and dimensions, and one table for each
 * fact and each grouping of each dimension.
 */
public class PostgresStorage implements TimeSeries {
    final static Var keyword = RT.var("clojure.core", "keyword");
    final static Var name = RT.var("clojure.core", "name");
    final static Var pr_str = RT.var("clojure.core", "pr-str");
    final static Var read_string = RT.var("clojure.core", "read-string");
    final static Var group_by = RT.var("clojure.core", "group-by");
    final static Var partial = RT.var("clojure.core", "partial");
    final static Var query = RT.var("clojure.java.jdbc", "query");
    final static Var insert = RT.var("clojure.java.jdbc", "insert!");
    final static Keyword name_key = RT.keyword(null, "name");
    final static Keyword groupings = RT.keyword(null, "groupings");

    // Loads the Clojure namespace whose functions the methods call
    static {
        // The static initializer loads the namespace before any method of this class can run.
        RT.var("clojure.core", "load").invoke("/dalbefen/postgres");
    }

    /**
     * The db-spec passed to every query, insert! and transaction.
     */
    final Object db;

    public PostgresStorage(Object db) {
        this.db = db;
    }

    public Object init_schema_BANG_() {
        // Both statements run in one transaction, and IF NOT EXISTS lets a repeated call pass.
        return common__init.const__17.invoke(db, RT.vector(
                RT.vector("CREATE TABLE IF NOT EXISTS facts (id serial primary key, name text unique, slice integer, description text, type text)"),
                RT.vector("CREATE TABLE IF NOT EXISTS dimensions (id serial primary key, name text unique, groupings text)")));
    }

    public Object drop_schema_BANG_() {
        // The per-fact table names are read from facts and dimensions before the transaction
        // starts. Those two tables are dropped last, because the appended statement comes after
        // all the others.
        return common__init.const__17.invoke(db, tables(facts(), dimensions(), false).cons(RT.vector("DROP TABLE facts, dimensions")));
    }

    public Object define_dimension_BANG_(Object name, Object cluster) {
        // groupings is stored as pr-str text, and the first item insert! returns is kept as the
        // row.
        Object row = RT.first(insert.invoke(db, RT.keyword(null, "dimensions"),
                RT.map(name_key, PostgresStorage.name.invoke(name), groupings, pr_str.invoke(cluster))));
        // The stored text is swapped for the cluster itself, because tables() walks it as a
        // sequence of groupings.
        row = RT.assoc(row, groupings, cluster);
        // Creates the tables of the new dimension crossed with every fact already defined.
        common__init.const__17.invoke(db, tables(facts(), RT.list(row), true));
        return row;
    }

    public Object define_fact_BANG_(Object name, Object size, Object desc, Object agg) {
        // agg goes through name, so :counter is stored as "counter"; get_timeseries turns it back
        // into a keyword.
        Object row = RT.first(insert.invoke(db, RT.keyword(null, "facts"), RT.map(name_key, PostgresStorage.name.invoke(name),
                RT.keyword(null, "slice"), size, RT.keyword(null, "description"), desc, RT.keyword(null, "type"), PostgresStorage.name.invoke(agg))));
        // Creates this fact's table for every grouping of every dimension already defined.
        common__init.const__17.invoke(db, tables(RT.list(row), dimensions(), true));
        return row;
    }

    public Object facts() {
        return query.invoke(db, RT.vector("SELECT * FROM facts ORDER BY id"));
    }

    public Object fact(Object target) {
        // Because target goes through name, a string and a keyword both match; an unknown name
        // gives nil.
        return RT.first(query.invoke(db, RT.vector("SELECT * FROM facts WHERE name = ?", name.invoke(target))));
    }

    public Object dimensions() {
        IPersistentVector rows = PersistentVector.EMPTY;
        // read-string turns each groupings text back into the vector it was written from.
        for (ISeq s = RT.seq(query.invoke(db, RT.vector("SELECT * FROM dimensions ORDER BY id"))); s != null; s = s.next())
            rows = rows.cons(RT.assoc(s.first(), groupings, read_string.invoke(RT.get(s.first(), groupings))));
        return rows;
    }

    public Object inc_BANG_(Object target, Object dimensions) {
        // Without a date, the event goes into the slice of the current time.
        return inc_BANG_(target, dimensions, new Date());
    }

    public Object inc_BANG_(Object target, Object dimensions, Object dates) {
        // The measure is null; the counter upsert never reads it.
        return new_fact_BANG_(target, dimensions, dates, null);
    }

    /**
     * The third argument goes where the four-argument form takes the event's date.
     */
    public Object new_fact_BANG_(Object definition, Object dimension, Object agg_type) {
        return new_fact_BANG_(definition, dimension, agg_type, null);
    }

    public Object new_fact_BANG_(Object definition, Object dimension, Object agg_type, Object measure) {
        // Arguments go as db, fact row, date, measure, categories, dimension rows. Every call
        // re-reads both definition tables.
        return update__init.const__20.invoke(db, fact(definition), agg_type, measure, dimension, dimensions());
    }

    public Object get_timeseries(Object target, Object dimensions, Object start, Object finish, Object size) {
        return get_timeseries(target, dimensions, null, start, finish, size);
    }

    public Object get_timeseries(Object target, Object dimensions, Object filter_data, Object start, Object finish, Object size) {
        Object fact = fact(target);
        // The stored type, for example "average", becomes :average, which picks how each slice
        // collapses.
        return series(fact, dimensions, filter_data, start, finish, size, keyword.invoke(RT.get(fact, RT.keyword(null, "type"))));
    }

    public Object get_histogram(Object target, Object dimensions, Object start, Object finish, Object chunks) {
        return get_histogram(target, dimensions, null, start, finish, chunks);
    }

    public Object get_histogram(Object target, Object dimensions, Object filter, Object start, Object finish, Object chunks) {
        // Example: a 30-minute range with 2 chunks gives ceil(15.0) = 15-minute slices; 31 minutes
        // would give 16.
        double minutes = (((Date) finish).getTime() - ((Date) start).getTime()) / 60000.0;
        return series(fact(target), dimensions, filter, start, finish, (long) Math.ceil(minutes / ((Number) chunks).doubleValue()),
                dalbefen.query__init.const__15);
    }

    /** The fact's rows of the dimension named, grouped in slices of step minutes, each collapsed by kind. */
    private Object series(Object fact, Object named, Object filter, Object start, Object finish, Object step, Object kind) {
        // This stops at the first dimension whose name matches; when none does, dimension stays
        // null.
        Object dimension = null;
        for (ISeq s = RT.seq(dimensions()); s != null && dimension == null; s = s.next())
            if (RT.get(s.first(), name_key).equals(name.invoke(named)))
                dimension = s.first();
        Object rows = query__init.const__18.invoke(db, fact, dimension, filter, start, finish);
        Object data = PersistentHashMap.EMPTY;
        // Rows are grouped by the partial over step. Each group key maps to its collapsed value in
        // data, which the last call gets together with start, finish and step.
        for (ISeq s = RT.seq(group_by.invoke(partial.invoke(dalbefen.query__init.const__3, step), rows)); s != null; s = s.next()) {
            Map.Entry group = (Map.Entry) s.first();
            data = RT.assoc(data, group.getKey(), dalbefen.query__init.const__12.invoke(kind, dimension, group.getValue()));
        }
        return dalbefen.query__init.const__21.invoke(start, finish, step, data);
    }

    /**
     * A CREATE TABLE (create) or DROP TABLE statement for the table of each fact and each grouping
     * of each dimension.
     */
    private static IPersistentVector tables(Object facts, Object dimensions, boolean create) {
        // There is one statement per fact × dimension × grouping, so with no facts or no
        // dimensions the vector is empty.
        IPersistentVector tx = PersistentVector.EMPTY;
        for (ISeq f = RT.seq(facts); f != null; f = f.next())
            for (ISeq d = RT.seq(dimensions); d != null; d = d.next())
                for (ISeq g = RT.seq(RT.get(d.first(), groupings)); g != null; g = g.next()) {
                    // The columns are the dimension's own name and then the grouping's categories,
                    // for example (:country :browser).
                    ISeq categories = RT.cons(keyword.invoke(RT.get(d.first(), name_key)), g.first());
                    Object table = common__init.const__13.invoke(f.first(), categories);
                    List<String> columns = new ArrayList<>();
                    for (ISeq c = categories; c != null; c = c.next())
                        columns.add((String) name.invoke(c.first()));
                    // All key columns are text and together form the primary key, which the
                    // upserts' ON CONFLICT needs. counter and sum start at 0.
                    tx = tx.cons(RT.vector(create ? "CREATE TABLE IF NOT EXISTS " + table + " (timestamp text, "
                            + String.join(" text, ", columns) + " text, counter bigint not null default 0, "
                            + "sum double precision not null default 0, primary key (timestamp, " + String.join(", ", columns) + "))"
                            : "DROP TABLE IF EXISTS " + table));
                }
        return tx;
    }
}
