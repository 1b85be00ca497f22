/*
 * Signals role errors, using a literal message or localized MessageBundle text looked up from a
 * key and arguments.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class RoleException extends StoreException
{

  public RoleException(String msg)
  {
    super(msg);
  }

  public RoleException(MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args));
  }

}
