package oracle.gridhome.repository12102;

public enum StorageType
{
  RHP_MANAGED("RHP Managed"),
  NFS("NFS"),
  LOCAL("LOCAL");

  private String m_type;

  private StorageType(String stype)
  {
    this.m_type = stype;
  }

  @Override
  public String toString()
  {
    return m_type;
  }

  /**
   * Returns an instance of the enum for the type name or constant name passed as argument
   *
   * @param storageType
   * @return instance of StorageType
   * @throws EnumConstantNotPresentException
   */
  public static StorageType getEnumMember(String storageType) throws EnumConstantNotPresentException
  {
    for (StorageType stype : StorageType.values())
    {
      // Matches the display text ignoring case, or the constant name exactly. "rhp managed" and
      // "RHP_MANAGED" both give RHP_MANAGED, but "rhp_managed" gives nothing.
      if (stype.m_type.equalsIgnoreCase(storageType) || stype.name().equals(storageType) )
        return stype;
    }

    // Unchecked, unlike the other enum lookups. A null name also ends here.
    throw new EnumConstantNotPresentException(StorageType.class, storageType);
  }
}
