package oracle.gridhome.repository12102;

import oracle.gridhome.resources.PrGrMsgID;

/**
 * Kinds of image. toString gives the stored name, which getEnumMember reads back.
 */
public enum ImageType {
  ORACLEDBSOFTWARE("ORACLEDBSOFTWARE"), 
  SOFTWARE("SOFTWARE"), 
  ORACLEGISOFTWARE("ORACLEGISOFTWARE");

  private String m_type;


  
  private ImageType(String itype) 
  {
    this.m_type = itype;
  }
  
  public String toString() 
  {
    return m_type;
  }

  /**
   * Returns an instance of the enum for the type name passed as argument
   * 
   * @param imageType
   * @return instance of ImageType enum
   * @throws ImageException
   */
  public static ImageType getEnumMember(String imageType) throws ImageException
  {
    // The match ignores case. A null or unrecognised name ends in ImageException rather than
    // returning null.
    for (ImageType itype : ImageType.values())
    {
      if (itype.m_type.equalsIgnoreCase(imageType)) 
        return itype;
    }
    
    throw new ImageException(PrGrMsgID.INVALID_IMAGE_TYPE, imageType);
  }
}
