/*
 * A StoreException for an entity that already exists; its message is formatted from the key and
 * arguments, and the cause is kept.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class EntityAlreadyExistsException
        extends StoreException
{
    public EntityAlreadyExistsException (Throwable t, MessageKey key, Object... args)
    {
        super (MessageBundle.getMessage(key, true, args), t);
    }
}
