/*
 * Stand-in for the cluster software's SoftwareModuleException, written from this project's callers.
 */
package oracle.cluster.common;

public class SoftwareModuleException extends Exception
{
  public SoftwareModuleException(String msg)
  {
    super(msg);
  }
}
