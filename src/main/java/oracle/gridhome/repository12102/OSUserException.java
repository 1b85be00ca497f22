/*
 * Signals OSUser errors, carrying either a literal message or localized text that MessageBundle
 * builds from a key and arguments.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * Exception thrown by the OSUser object
 */

public class OSUserException extends StoreException
{

  public OSUserException(String msg)
  {
    super(msg);
  }

  // for localizable messages
  public OSUserException(Throwable t, MessageKey key, Object... args)
  {
    // Joins the cause's message to the localized text with a line separator, without chaining the
    // Throwable, so getCause() stays null for this form.
    super(MessageBundle.getMessage(key, true, args) + Constants.LINE_SEPARATOR + t.getMessage());
  }

  // for localizable messages
  public OSUserException(MessageKey key, Object... args)
  {
    super(MessageBundle.getMessage(key, true, args));
  }

}
