/*
 * Lists the fixed role names plus OTHER, each printing as exactly the text it is declared with, so
 * a name survives a round trip through a string.
 */
package oracle.gridhome.repository12102;

public enum BuiltInRoles
{
    // Roles used in specifying the access rights on Image Object
    GH_ROLE_ADMIN("GH_ROLE_ADMIN"),
    GH_SITE_ADMIN("GH_SITE_ADMIN"),
    GH_SERIES_ADMIN("GH_SERIES_ADMIN"),
    GH_SERIES_CONTRIB("GH_SERIES_CONTRIB"),
    GH_IMG_ADMIN("GH_IMG_ADMIN"),
    GH_IMG_USER("GH_IMG_USER"),
    GH_WC_ADMIN("GH_WC_ADMIN"),
    GH_WC_OPER("GH_WC_OPER"),
    GH_WC_USER("GH_WC_USER"),
    GH_IMG_TESTABLE("GH_IMG_TESTABLE"),
    GH_IMG_RESTRICT("GH_IMG_RESTRICT"),
    GH_IMG_PUBLISH("GH_IMG_PUBLISH"),
    GH_IMG_VISIBILITY("GH_IMG_VISIBILITY"),

    // Roles used in specifying the access rights on Working Copy Object.
    GH_SA("GH_SA"),
    GH_CA("GH_CA"),
    GH_OPER("GH_OPER"),

    OTHER("OTHER");


    private String m_rolename;

    BuiltInRoles (String rname)
    {
        m_rolename = rname;
    }

    @Override
    public String toString ()
    {
        return m_rolename;
    }

    /**
     * Case-insensitive lookup, e.g. "gh_oper" gives GH_OPER. Unlike the other type lookups in this
     * package it throws the unchecked EnumConstantNotPresentException, so callers need not declare
     * it; null never matches and also throws.
     */
    public static BuiltInRoles getEnumMember(String rolename)
            throws EnumConstantNotPresentException
  {
      for (BuiltInRoles role : BuiltInRoles.values())
      {
        if(role.m_rolename.equalsIgnoreCase (rolename))
            return role;
      }
      throw new EnumConstantNotPresentException (BuiltInRoles.class, rolename);
  }

}
