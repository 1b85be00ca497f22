/*
 * Stand-in for the cluster software's UtilException, written from this project's callers.
 */
package oracle.ops.mgmt.has;

public class UtilException extends Exception
{
  public UtilException(String msg)
  {
    super(msg);
  }
}
