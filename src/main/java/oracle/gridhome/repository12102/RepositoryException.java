/*
 * Reports repository failures, with a literal message or text resolved from a MessageBundle key
 * and arguments. The cause-taking form also keeps the Throwable for getCause().
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * This class specifies Exceptions relating to the repository
 */
public class RepositoryException extends StoreException
{

  public RepositoryException(String msg)
  {
    super(msg);
  }

  public RepositoryException(MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args));
  }

  public RepositoryException(Throwable t, MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args), t);
  }

}
