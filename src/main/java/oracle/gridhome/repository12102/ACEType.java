/*
 * Names the two kinds of ACE, USER and ROLE, each printing as the same text it is parsed from.
 */
package oracle.gridhome.repository12102;

import oracle.gridhome.resources.PrGrMsgID;

public enum ACEType
{
    USER("USER"),
    ROLE("ROLE");

    private String m_aceType;

    ACEType (String aceType)
    {
        m_aceType = aceType;
    }

    @Override
    public String toString ()
    {
        return m_aceType;
    }

    /**
     * Matching ignores case, so "user" gives USER; unknown text, or null, which never matches,
     * throws ACEException with INVALID_ACETYPE.
     */
    public static ACEType getEnumMember(String aceTypeValue)
            throws ACEException
    {
        for (ACEType aceType : ACEType.values())
        {
          if(aceType.m_aceType.equalsIgnoreCase (aceTypeValue))
          {
            return aceType;
          }
        }
        throw new ACEException (PrGrMsgID.INVALID_ACETYPE, aceTypeValue);
    }
}
