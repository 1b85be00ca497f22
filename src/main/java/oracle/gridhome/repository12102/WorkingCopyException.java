package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Exception thrown by the WorkingCopy object
 */

public class WorkingCopyException extends StoreException
{

  public WorkingCopyException(String msg)
  {
    super(msg);
  }

  // for localizable messages
  public WorkingCopyException(MessageKey key, Object... args)
  {
    // The message is localized from key and args. There is no constructor taking a cause.
    super(MessageBundle.getMessage(key, true, args));
  }

}
