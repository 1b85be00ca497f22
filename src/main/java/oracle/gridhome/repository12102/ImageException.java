/*
 * Exception for image errors; the keyed constructor formats its text via MessageBundle, while the
 * one taking a cause passes key and arguments on to StoreException.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class ImageException
        extends StoreException
{
    public ImageException (String msg)
    {
        super (msg);
    }

    public ImageException (MessageKey key, Object... args)
    {
        super (MessageBundle.getMessage (key, true,
                                         args));
    }

    public ImageException (Throwable t, MessageKey key, Object... args)
    {
        super (t, key, args);
    }

}
