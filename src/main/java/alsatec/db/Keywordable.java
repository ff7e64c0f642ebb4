package alsatec.db;

/**
 * Implementations turn a value into a SQL keyword, as a string or keyword.
 */
public interface Keywordable {
  /**
   * Converts a value to a SQL keyword
   *
   * @param obj the value to transform
   * @return a string or keyword
   */
  public Object sql_keyword(Object obj);
}
