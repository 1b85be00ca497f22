/*
 * Exception for image series errors; the keyed constructor formats its message through
 * MessageBundle and passes the string to StoreException.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageKey;

public class ImageSeriesException
        extends StoreException
{
    public ImageSeriesException (String msg)
    {
        super (msg);
    }

    public ImageSeriesException (MessageKey key, Object... args)
    {
        super (MessageBundle.getMessage(key, true, args));
    }
}
