package oracle.gridhome.repository12102;

/**
 * This class specifies Exceptions relating to Persistence
 */
public class PersistenceException extends StoreException
{
  public PersistenceException(String msg)
  {
    super(msg);
  }

  /**
   * Only e's message text is kept; e is not attached as the cause.
   */
  public PersistenceException(Throwable e)
  {
    super(e.getMessage());
  }

}
