package alsatec.compiler;

/**
 * Dialect of SQL
 *
 */
public interface SQLType {
  /**
   * @return The nil or type of SQL this object is.
   */
  public Object sql_type();
}
