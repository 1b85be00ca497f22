package oracle.gridhome.repository12102;

import oracle.ops.mgmt.nls.MessageKey;

public class ACEException
       extends StoreException
{
    public ACEException (String msg)
    {
        super (msg);
    }

    /**
     * Unlike HolderException, the key and arguments reach StoreException unformatted.
     */
    public ACEException (MessageKey key, Object... args)
    {
        super (key, Boolean.valueOf(true), args);
    }

    public ACEException (Throwable t, MessageKey key, Object... args)
    {
        super (t, key, args);
    }

}
