/*
 * Signals site errors. Its key-based constructors pass straight to StoreException, and the
 * cause-taking form keeps the Throwable as the cause.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageKey;

/**
 * Exception thrown by the Site object
 */

public class SiteException extends StoreException
{

  public SiteException(String msg)
  {
    super(msg);
  }

  public SiteException(MessageKey messageKey, Object... args)
  {
    super(messageKey, args);
  }

  public SiteException(Throwable t, MessageKey key, Object... args)
  {
    super(t, key, args);
  }

}
