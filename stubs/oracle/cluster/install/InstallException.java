/*
 * Stand-in for the cluster software's InstallException, written from this project's callers.
 */
package oracle.cluster.install;

public class InstallException extends Exception
{
  public InstallException(String msg)
  {
    super(msg);
  }
}
