/*
 * Exception for a missing entity; the MessageKey constructors format the text here through
 * MessageBundle and pass only the finished string, with any cause, to StoreException.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class EntityNotExistsException
        extends StoreException
{
    public EntityNotExistsException (String msg)
    {
        super (msg);
    }

    public EntityNotExistsException (String msg, Throwable t)
    {
        super (msg, t);
    }

    public EntityNotExistsException (MessageKey key, Object... args)
    {
        super (MessageBundle.getMessage(key, true, args));
    }

    public EntityNotExistsException (Throwable t, MessageKey key, Object... args)
    {
        super (MessageBundle.getMessage(key, true, args), t);
    }
}
