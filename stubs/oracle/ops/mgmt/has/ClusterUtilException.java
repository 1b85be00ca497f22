/*
 * Stand-in for the cluster software's ClusterUtilException, written from this project's callers.
 */
package oracle.ops.mgmt.has;

public class ClusterUtilException extends Exception
{
  public ClusterUtilException(String msg)
  {
    super(msg);
  }
}
