/*
 * Stand-in for the cluster software's CLSWException, written from this project's callers.
 */
package oracle.cluster.wallet;

public class CLSWException extends Exception
{
  public CLSWException(String msg)
  {
    super(msg);
  }
}
