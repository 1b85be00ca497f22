package oracle.gridhome.repository12102;

import oracle.gridhome.resources.PrGrMsgID;

/**
 * Lifecycle states of an image. toString gives the stored name, which getEnumMember accepts.
 */
public enum ImageState {

  TESTABLE("TESTABLE"), RESTRICTED("RESTRICTED"), PUBLISHED("PUBLISHED");

  private String m_state;

  private ImageState(String state)
  {
    this.m_state = state;
  }

  public String toString()
  {
    return m_state;
  }

  /**
   * Returns the enum type for the state name passed as argument
   * 
   * @param imageState
   * @return - oracle.gridhome.repository12102.ImageState enum
   * @exception throws ImageException when an invalid state name is passed
   */
  public static ImageState getEnumMember(String imageState) throws ImageException
  {
    // The match ignores case, so "published" yields PUBLISHED. A null or unknown name falls
    // through to ImageException.
    for (ImageState istate : ImageState.values())
    {
      if (istate.m_state.equalsIgnoreCase(imageState))
        return istate;
    }

    throw new ImageException(PrGrMsgID.INVALID_IMAGE_STATE, imageState);
  }

}
