/*
 * Stand-in for the cluster software's ConfigurationException, written from this project's callers.
 */
package oracle.ops.mgmt.database;

public class ConfigurationException extends Exception
{
  public ConfigurationException(String msg)
  {
    super(msg);
  }
}
