/*
 * Base contract extended by OSUser, Role, Site and WorkingCopy. Each carries a Version, a creator
 * name, a creation time and a stored flag, and is Serializable.
 */
package oracle.gridhome.repository12102;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.MappedSuperclass;

import oracle.ops.mgmt.cluster.Version;

@MappedSuperclass
public interface Store extends Serializable
{   
  /**
   * Only the version getter declares StoreException.
   */
  public Version getVersion() throws StoreException;

  public void setVersion(Version version);

  public String getCreator();

  public void setCreator(String creator);
  
  public void setCreationTime(Date creationTime);
  
  public Date getCreationTime();

  public void setStored(boolean isStored);

  public boolean isStored();
  
  public String toString();
}
