/*
 * Stand-in for the cluster software's CmdToolUtilException, written from this project's callers.
 */
package oracle.cluster.cmdtools;

public class CmdToolUtilException extends Exception
{
  public CmdToolUtilException(String msg)
  {
    super(msg);
  }
}
