/*
 * Stand-in for the cluster software's ListenerException, written from this project's callers.
 */
package oracle.cluster.nodeapps;

public class ListenerException extends Exception
{
  public ListenerException(String msg)
  {
    super(msg);
  }
}
