/*
 * Exception for holder errors; the keyed constructor formats its message through MessageBundle
 * before handing the string to StoreException.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class HolderException
        extends StoreException
{
    public HolderException (String msg)
    {
        super (msg);
    }

    public HolderException (MessageKey key, Object... args)
    {
        super (MessageBundle.getMessage(key, true, args));
    }
}
