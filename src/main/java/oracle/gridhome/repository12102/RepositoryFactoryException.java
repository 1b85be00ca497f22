/*
 * Signals failures in getting a repository factory, using either a literal message or localized
 * MessageBundle text built from a key and arguments.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class RepositoryFactoryException extends StoreException
{

  public RepositoryFactoryException(String msg)
  {
    super(msg);
  }

  public RepositoryFactoryException(MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args));
  }

}
