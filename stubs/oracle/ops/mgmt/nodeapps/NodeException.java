/*
 * Stand-in for the cluster software's NodeException, written from this project's callers.
 */
package oracle.ops.mgmt.nodeapps;

public class NodeException extends Exception
{
  public NodeException(String msg)
  {
    super(msg);
  }
}
