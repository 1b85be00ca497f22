/*
 * Stand-in for the cluster software's InstanceException, written from this project's callers.
 */
package oracle.cluster.database;

public class InstanceException extends Exception
{
  public InstanceException(String msg)
  {
    super(msg);
  }
}
