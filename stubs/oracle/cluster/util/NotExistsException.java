/*
 * Stand-in for the cluster software's NotExistsException, written from this project's callers.
 */
package oracle.cluster.util;

public class NotExistsException extends Exception
{
  public NotExistsException(String msg)
  {
    super(msg);
  }
}
