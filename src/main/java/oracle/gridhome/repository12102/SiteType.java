package oracle.gridhome.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.gridhome.resources.PrGrMsgID;

/**
 * Site kinds. toString gives the name getEnumMember accepts.
 */
public enum SiteType {

  GHS("GHS"), GHC("GHC");

  private String m_sitetype;

  private SiteType(String sitetype)
  {
    this.m_sitetype = sitetype;
  }

  public String toString()
  {
    return m_sitetype;
  }

  /**
   * Returns an instance of the enum for the type name passed as argument
   * 
   * @param siteType
   * @return instance of SiteType
   * @throws SiteException
   */
  public static SiteType getEnumMember(String siteType) throws SiteException
  {
    // Collects the names checked so far. At the throw it holds every name, e.g. "[GHS, GHC]",
    // which is shown in the error.
    List<String> typeList = new ArrayList<String>();
    for (SiteType sitetype : SiteType.values())
    {
      typeList.add(sitetype.m_sitetype);
      // The match ignores case. A null or unknown name reaches the SiteException.
      if (sitetype.m_sitetype.equalsIgnoreCase(siteType))
        return sitetype;
    }
    
    throw new SiteException(PrGrMsgID.INVALID_SITE_TYPE, siteType, typeList.toString());   
  }

}
