/*
 * Exception raised for ACE errors; each constructor hands its arguments unchanged to the
 * StoreException constructor of the same shape.
 */
package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageKey;

public class ACEException
       extends StoreException
{
    public ACEException (String msg)
    {
        super (msg);
    }

    public ACEException (MessageKey key, Object... args)
    {
        super (key, args);
    }

    public ACEException (Throwable t, MessageKey key, Object... args)
    {
        super (t, key, args);
    }

}
