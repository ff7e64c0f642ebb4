/*
 * Declares a time-series store API in which every argument and every result is an untyped Object,
 * so implementations decide what each value must be. Judging by the method names, it covers
 * creating and dropping a schema, defining dimensions and facts, incrementing a target over
 * dimensions, and reading series and histograms between a start and a finish.
 */
package dalbefen.api;

public interface TimeSeries
{
	public abstract Object inc_BANG_(Object target, Object dimensions);
	/**
	 * Same as the two-argument form, but with an extra dates argument.
	 */
	public abstract Object inc_BANG_(Object target, Object dimensions, Object dates);
	public abstract Object drop_schema_BANG_();
	public abstract Object get_timeseries(Object target, Object dimensions, Object start, Object finish, Object size);
	/**
	 * Adds a filter_data argument ahead of the range; the histogram overloads below follow the
	 * same pattern with filter.
	 */
	public abstract Object get_timeseries(Object target, Object dimensions, Object filter_data, Object start, Object finish, Object size);
	public abstract Object fact(Object target);
	public abstract Object dimensions();
	public abstract Object init_schema_BANG_();
	public abstract Object get_histogram(Object target, Object dimensions, Object start, Object finish, Object chunks);
	public abstract Object get_histogram(Object target, Object dimensions, Object filter, Object start, Object finish, Object chunks);
	public abstract Object new_fact_BANG_(Object definition, Object dimension, Object agg_type);
	public abstract Object new_fact_BANG_(Object definition, Object dimension, Object agg_type, Object measure);
	public abstract Object facts();
	public abstract Object define_fact_BANG_(Object name, Object size, Object desc, Object agg);
	public abstract Object define_dimension_BANG_(Object name, Object cluster);
}
