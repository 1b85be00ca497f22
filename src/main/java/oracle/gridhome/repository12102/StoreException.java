/*
 * Root checked exception for the store types. The key-based constructors resolve text via
 * MessageBundle.getMessage with true as the second argument, and the Throwable forms keep the
 * cause.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class StoreException extends Exception
{

  public StoreException(String msg)
  {
    super(msg);
  }

  public StoreException(String msg, Throwable t)
  {
    super(msg, t);
  }

  public StoreException(MessageKey msgKey, Object... args)
  {
    super(MessageBundle.getMessage(msgKey, true, args));
  }

  public StoreException(Throwable t, MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args), t);
  }

}
