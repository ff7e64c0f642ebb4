package alsatec.db;

/**
 * Implementations return the quoted string for a name or alias value.
 */
public interface Quoteable {
  /**
   * Quotes a name/alias value
   *
   * @param obj the value to quote
   * @return a quoted string
   */
  public Object sql_quote(Object obj);
}
