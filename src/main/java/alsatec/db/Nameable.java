package alsatec.db;

/**
 * Implementations turn a value into the string used as a SQL name.
 */
public interface Nameable {
  /**
   * Converts a value to a SQL name
   *
   * @param obj the value to transform
   * @return a string
   */
  public Object sql_name(Object obj);
}
