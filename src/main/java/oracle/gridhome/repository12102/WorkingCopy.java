/*
 * Describes a stored working copy: a name, an OSUser owner, a site name, roles, an ACE list, an
 * image name, and home, server, client, obase and mount paths. It also holds an int size and
 * storage details for the server side and the client side (disk group, volume, ACFS flag), plus a
 * StorageType, a completion flag and a shared flag. The accessors from name through size declare
 * WorkingCopyException. getACEList declares ACEException, and the rest declare no checked
 * exception.
 */
package oracle.gridhome.repository12102;

import java.util.List;

public interface WorkingCopy extends Store {
  public void setWorkingCopyName(String workingCopyName)
      throws WorkingCopyException;

  public String getWorkingCopyName() throws WorkingCopyException;

  public void setOwner(OSUser owner) throws WorkingCopyException;

  public OSUser getOwner() throws WorkingCopyException;

  public void setSiteName(String siteName) throws WorkingCopyException;

  public String getSiteName() throws WorkingCopyException;

  public void setRoles(List<Role> roles) throws WorkingCopyException;

  public List<Role> getRoles() throws WorkingCopyException;

  /**
   * This is the server-side ACFS flag; isClientOnACFS tracks the client side separately.
   */
  public void setIsOnACFS(boolean isACFS) throws WorkingCopyException;

  public boolean isOnACFS() throws WorkingCopyException;

  public void setImageName(String imageName) throws WorkingCopyException;

  public String getImageName() throws WorkingCopyException;

  public void setHomePath(String homePath) throws WorkingCopyException;

  public String getHomePath() throws WorkingCopyException;

  public void setServerPath(String serverPath) throws WorkingCopyException;

  public String getServerPath() throws WorkingCopyException;

  public void setClientPath(String clientPath) throws WorkingCopyException;

  public String getClientPath() throws WorkingCopyException;

  /**
   * The size is an int, so it cannot hold values above Integer.MAX_VALUE.
   */
  public void setWorkingCopySize(int workingCopySize)
      throws WorkingCopyException;

  public int getWorkingCopySize() throws WorkingCopyException;

  public void setDiskGroup(String diskGroup);

  public String getDiskGroup();

  public void setVolume(String volume);

  public String getVolume();

  public void setACEList(List<ACE> acelist);

  public List<ACE> getACEList() throws ACEException;

  public void setOBase(String obase);

  public String getOBase();

  public void setMntPath(String mntPath);

  public String getMntPath();

  public String toString();

  public void setComplete(boolean complete);

  public boolean isComplete();

  /**
   * StorageType.getEnumMember accepts either the display text, such as "RHP Managed" in any case,
   * or the exact constant name, such as RHP_MANAGED. Anything else raises
   * EnumConstantNotPresentException.
   */
  public void setStorageType(StorageType storageType);

  public StorageType getStorageType();

  /**
   * The client-side disk group, paired with getClientVolume and isClientOnACFS, mirrors the
   * server-side disk group and volume.
   */
  public void setClientDiskGroup(String diskGroup);

  public String getClientDiskGroup();

  public void setClientVolume(String clientVolume);

  public String getClientVolume();

  public void setClientOnACFS(boolean isClientACFS);

  public boolean isClientOnACFS();

  public void setShared(boolean isShared);

  public boolean isShared();
}
