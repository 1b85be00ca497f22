/*
 * Enumerates the privileges a Role can list. Each constant carries a display string equal to its
 * own name, and strings are parsed back case-insensitively.
 */
package oracle.gridhome.repository12102;

import oracle.gridhome.resources.PrGrMsgID;

public enum Privilege
{
  READ("READ"), WRITE("WRITE"), DELETE("DELETE"), CREATE("CREATE"), EXECUTE("EXECUTE"), APPEND("APPEND"), READ_META("READ_META"), WRITE_META("WRITE_META"), READ_ACL(
      "READ_ACL"), WRITE_ACL("WRITE_ACL"), CREATE_CHILD("CREATE_CHILD"), DELETE_CHILD("DELETE_CHILD"), TRAVERSE("TRAVERSE"), DELETE_ALL("DELETE_ALL"), CHANGE_CREATOR(
      "CHANGE_CREATOR");

  private String m_priv;

  private Privilege(String priv)
  {
    m_priv = priv;
  }

  @Override
  public String toString()
  {
    return m_priv;
  }

  /**
   * Compares each stored string ignoring case, so "read" or "Read" both yield READ. An unknown or
   * null name matches nothing and raises ACEException with INVALID_PRIVILEGE and the input.
   */
  public static Privilege getEnumMember(String privValue) throws ACEException
  {
    for (Privilege priv : Privilege.values())
    {
      if (priv.m_priv.equalsIgnoreCase(privValue))
        return priv;
    }

    throw new ACEException(PrGrMsgID.INVALID_PRIVILEGE, privValue);
  }

  /**
   * 
   * @param p - Privilege object @return true if the privilege names match, false otherwise
   */
  public boolean equals(Privilege p)
  {
    // This overloads equals with a Privilege parameter rather than overriding equals(Object), so
    // only calls typed as Privilege reach it.
    return (m_priv.equals(p.toString()));
  }
}
