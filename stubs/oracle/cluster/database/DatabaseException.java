/*
 * Stand-in for the cluster software's DatabaseException, written from this project's callers.
 */
package oracle.cluster.database;

public class DatabaseException extends Exception
{
  public DatabaseException(String msg)
  {
    super(msg);
  }
}
