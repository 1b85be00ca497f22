/*
 * Describes a stored site record: a name, a SiteType, and flags for auxiliary status, ACFS
 * availability, NFS server and client presence, and enablement. It also holds host, port, cluster
 * GUID, ghc version, subnet, disk group and CRS user strings. Every accessor except getCRSUser and
 * toString declares SiteException, and Store supplies version, creator, creation time and the
 * stored flag.
 */
package oracle.gridhome.repository12102;

public interface Site extends Store
{

  public String getSiteName() throws SiteException;

  public void setSiteName(String sitename) throws SiteException;

  /**
   * SiteType has only GHS and GHC; text converts through SiteType.getEnumMember, which rejects
   * other names with a SiteException listing both.
   */
  public SiteType getSiteType() throws SiteException;

  public void setSiteType(SiteType sitetype) throws SiteException;

  public boolean isAuxiliary() throws SiteException;

  public void setAuxiliary(boolean isauxiliary) throws SiteException;

  public boolean isACFSAvailable() throws SiteException;

  public void setACFSAvailable(boolean isacfsavailable) throws SiteException;

  public boolean hasNFSServer() throws SiteException;

  public void setHasNFSServer(boolean hasnfsserver) throws SiteException;

  public boolean hasNFSClient() throws SiteException;

  public void setHasNFSClient(boolean hasnfsclient) throws SiteException;

  public boolean isEnabled() throws SiteException;

  public void setEnabled(boolean enabled) throws SiteException;

  public String getHostName() throws SiteException;

  public void setHostName(String hostName) throws SiteException;

  
  /**
   * The port is held as a String, not a number.
   */
  public String getPort() throws SiteException;

  public void setPort(String port) throws SiteException;
  
  public String getClusterGUID() throws SiteException;

  public void setClusterGUID(String clusterGUID) throws SiteException;

  public String getghcVersion() throws SiteException;

  public void setghcVersion(String ghcVersion) throws SiteException;

  public void setSubnet(String subnet) throws SiteException;

  public String getSubnet() throws SiteException;

  public String getDiskGroupName() throws SiteException;

  public void setDiskGroupName(String diskgroupName) throws SiteException;
  
  public String toString();

  /**
   * This is the one getter here that declares no SiteException.
   */
  public String getCRSUser();

  public void setCRSUser(String userName) throws SiteException;
}
