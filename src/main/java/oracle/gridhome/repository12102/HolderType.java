/*
 * Names the six kinds of holder, each printing as exactly the text it is declared with.
 */
package oracle.gridhome.repository12102;

import oracle.gridhome.resources.PrGrMsgID;

public enum HolderType
{
    IMAGE("IMAGE"),
    IMAGESERIES("IMAGESERIES"),
    ROLE("ROLE"),
    WORKINGCOPY("WORKINGCOPY"),
    SITE("SITE"),
    USER("USER");

    private String m_type;

    HolderType (String htype)
    {
        m_type = htype;
    }

    @Override
    public String toString ()
    {
        return m_type;
    }

    /**
     * Case-insensitive lookup, so "imageseries" gives IMAGESERIES; null or unknown text throws
     * HolderException with INVALID_HOLDER_TYPE.
     */
    public static HolderType getEnumMember (String holderType)
            throws HolderException
    {
        for (HolderType htype : HolderType.values())
        {
            if(htype.m_type.equalsIgnoreCase (holderType))
            {
                return htype;
            }
        }
        throw new HolderException (PrGrMsgID.INVALID_HOLDER_TYPE, holderType);
    }

}
