package oracle.gridhome.impl.repository12102;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import oracle.gridhome.repository12102.Site;
import oracle.gridhome.repository12102.SiteException;
import oracle.gridhome.repository12102.SiteType;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;

/**
 * Stored in SITES and keyed by NAME. Fields inherited from StoreImpl are mapped into the same
 * table.
 */
@Entity
@Table( name = "SITES" )
public class SiteImpl extends StoreImpl
  implements Site
{
  @Id
  @Column( name = "NAME" )
  private String m_siteName;

  /**
   * The type is kept as its string form and converted to and from SiteType in the getter and
   * setter.
   */
  @Basic
  @Column( name = "SITETYPE" )
  private String m_siteType;

  /**
   * Boolean flags are false on a new instance until they are set.
   */
  @Basic
  @Column( name = "AUXILIARY" )
  private boolean m_auxiliary;

  @Basic
  @Column( name = "ACFSAVAILABLE" )
  private boolean m_isACFSAvailable;

  @Basic
  @Column( name = "HASNFSSERVER" )
  private boolean m_hasNFSServer;

  @Basic
  @Column( name = "HASNFSCLIENT" )
  private boolean m_hasNFSClient;

  @Basic
  @Column( name = "ENABLED" )
  private boolean m_enabled;

  @Basic
  @Column( name = "HOSTNAME" )
  private String m_hostname;

  @Basic
  @Column( name = "PORT" )
  private String m_port;

  @Basic
  @Column( name = "CLUSTERGUID" )
  private String m_clusterGUID;

  @Basic
  @Column( name = "GHCVERSION" )
  private String m_ghcVersion;

  @Basic
  @Column( name = "SUBNET" )
  private String m_subnet;

  @Basic
  @Column( name = "CRSUSER" )
  private String m_crsUser;

  @Basic
  @Column( name = "DISKGROUPNAME" )
  private String m_diskGroupName;

  /**
   * No-argument constructor for JPA. It is also used by storeGHSSite in this package, followed by
   * makeGHSSite.
   */
  protected SiteImpl()
  {
  }

  public SiteImpl( String name )
  {
    m_siteName = name;
  }

  /**
     Gets the name of the site.
     @return the site name.
     @throws SiteException if a error occurs in getting the site name.
   */
  @Override
  public String getSiteName()
    throws SiteException
  {
    return m_siteName;
  }

  /**
     sets the name of the site.
     @param name of the site
     @throws SiteException if a error occurs in setting the site name.
   */
  @Override
  public void setSiteName( String sitename )
    throws SiteException
  {
    m_siteName = sitename;
  }

  /**
     Gets the type of this site.
     @return the type of the site.
     @throws SiteException if a error occurs in getting the site type.
   */
  @Override
  public SiteType getSiteType()
    throws SiteException
  {
    return SiteType.getEnumMember( m_siteType );
  }

  /**
     Sets this site type to the specifed type.
     @param the type fo the site.
     @throws SiteException if a error occurs in setting the site type.
   */
  @Override
  public void setSiteType( SiteType siteType )
    throws SiteException
  {
    // A null type throws NullPointerException here.
    m_siteType = siteType.toString();
  }

  /**
     Checks if this site is auxiliary site or not.
     @return if the site is auxiliary site.
     @throws SiteException if a error occurs.
   */
  @Override
  public boolean isAuxiliary()
    throws SiteException
  {
    return m_auxiliary;
  }

  /**
     Sets the auxiliary flag for this site.
     @param if the site should be auxiliary.
     @throws SiteException if a error occurs while setting the auxiliary flag.
   */
  @Override
  public void setAuxiliary( boolean aux )
    throws SiteException
  {
    m_auxiliary = aux;
  }

  /**
     Checks if the acfs is avaialble on this site or not
     @return if acfs is available.
     @throws SiteException if a error occurs while checking for ACFS availability.
   */
  @Override
  public boolean isACFSAvailable()
    throws SiteException
  {
    return m_isACFSAvailable;
  }

  /**
     Sets the ACFS availability for this site.
     @param if the acfs is available.
     @throws SiteException if a error occurs while setting the ACFS availability.
   */
  @Override
  public void setACFSAvailable( boolean acfsAvailable )
    throws SiteException
  {
    m_isACFSAvailable = acfsAvailable;
  }

  /**
     Checks if the NFS server is avaialble on this site or not
     @return if nfs server is available.
     @throws SiteException if a error occurs while checking for nfs server availability.
   */
  @Override
  public boolean hasNFSServer()
    throws SiteException
  {
    return m_hasNFSServer;
  }

  /**
     Sets the nfs server availability for this site.
     @param if the nfs server is available.
     @throws SiteException if a error occurs while setting the nfs server availability.
   */
  @Override
  public void setHasNFSServer( boolean hasNFSServer )
    throws SiteException
  {
    m_hasNFSServer = hasNFSServer;
  }

  /**
     Checks if the NFS client is avaialble on this site or not
     @return if nfs client is available.
     @throws SiteException if a error occurs while checking for nfs clientavailability.
   */
  @Override
  public boolean hasNFSClient()
    throws SiteException
  {
    return m_hasNFSClient;
  }

  /**
     Sets the nfs client availability for this site.
     @param if the nfs client is available.
     @throws SiteException if a error occurs while setting the nfs client availability.
   */
  @Override
  public void setHasNFSClient( boolean hasNFSClient )
    throws SiteException
  {
    m_hasNFSClient = hasNFSClient;
  }

  /**
     checks if this site is enabled or not
     @return true if the site is enables, false otherwise
     @throws SiteException if a error occurs while checking the enabled status of the site.
   */
  @Override
  public boolean isEnabled()
    throws SiteException
  {
    return m_enabled;
  }

  /**
     Sets this site to be enabled or disabled
     @param enable
     @throws SiteException if a error occurs while setting to enable/disable this site
   */
  @Override
  public void setEnabled( boolean enabled )
    throws SiteException
  {
    m_enabled = enabled;
  }

  /**
     Gets the hostname of the site.
     @return the site hostname.
     @throws SiteException if a error occurs in getting the site hostname.
   */
  @Override
  public String getHostName()
    throws SiteException
  {
    return m_hostname;
  }

  /**
     sets the hostname of the site.
     @param hostname of the site
     @throws SiteException if a error occurs in setting the site hostname.
   */
  @Override
  public void setHostName( String hostname )
    throws SiteException
  {
    m_hostname = hostname;
  }


  /**
     Gets the port of the site.
     @return the site port.
     @throws SiteException if a error occurs in getting the site port.
   */
  @Override
  public String getPort()
    throws SiteException
  {
    return m_port;
  }

  /**
     sets the port of the site.
     @param port of the site
     @throws SiteException if a error occurs in setting the site port.
   */
  @Override
  public void setPort( String port )
    throws SiteException
  {
    m_port = port;
  }

  /**
     Gets the ClusterGUID of the site
     @return the cluster GUID.
     @throws SiteException if a error occurs in getting the cluster GUID.
   */
  @Override
  public String getClusterGUID()
    throws SiteException
  {
    // This is null until setClusterGUID is called with a non-null value. After that the setter
    // never changes it. A null argument leaves the field unset, so a later call can still set it.
    return m_clusterGUID;
  }

  /**
     sets the clusterGUID of the site
     @param clusterGUID of the site
     @throws SiteException if a error occurs in setting the cluster GUID.
   */
  @Override
  public void setClusterGUID( String clusterGUID )
    throws SiteException
  {
    //if the clusterGUID has been set once, it cannot be set again.
    if ( null == m_clusterGUID )
      m_clusterGUID = clusterGUID;
  }

  /**
     Gets the ghcVersion of the site
     @return the ghc version.
     @throws SiteException if a error occurs in getting the ghc version.
   */
  @Override
  public String getghcVersion()
    throws SiteException
  {
    return m_ghcVersion;
  }

  /**
     sets the gchVersion of the site
     @param ghcVersion of the site
     @throws SiteException if a error occurs in setting the ghc version.
   */
  @Override
  public void setghcVersion( String ghcVersion )
    throws SiteException
  {
    m_ghcVersion = ghcVersion;
  }


  /**
     Gets the subnet of the site
     @return the subnet name.
     @throws SiteException if a error occurs in getting the subnet name.
   */
  @Override
  public String getSubnet()
    throws SiteException
  {
    return m_subnet;
  }

  /**
     sets the subnet name of the site
     @param subnet name of the site
     @throws SiteException if a error occurs in setting the subnet name.
   */
  @Override
  public void setSubnet( String subnet )
    throws SiteException
  {
    m_subnet = subnet;
  }

  /**
     Gets the ACFS diskgroup name of the site
     @return the diskgroup name.
     @throws SiteException if a error occurs in getting the diskgroup name.
   */
  @Override
  public String getDiskGroupName()
    throws SiteException
  {
    return m_diskGroupName;
  }

  /**
     Sets the ACFS diskgroup name of the site
     @param diskGroupName name of the diskgroup
     @throws SiteException if a error occurs in setting the diskgroup name.
   */
  @Override
  public void setDiskGroupName( String diskGroupName )
    throws SiteException
  {
    m_diskGroupName = diskGroupName;
  }

  /**
   * The site name is returned, which satisfies the abstract toString required by StoreImpl.
   */
  @Override
  public String toString()
  {
    return m_siteName;
  }

  @Override
  public String getCRSUser()
  {
    return m_crsUser;
  }

  @Override
  public void setCRSUser( String crsUser )
    throws SiteException
  {
    m_crsUser = crsUser;
  }

  /**
     Sets the values to the site instance for making a internal GHS site.
   */
  public void makeGHSSite()
    throws SiteException
  {
    // Both lookups finish before any field is set, so a failure leaves this instance unchanged.
    // Each failure is reported with its own message.
    String user;
    String clusterName;

    try
    {
      // Get the name of the user making executing this procedure
      Util utl = new Util();
      user = utl.getCurrentUser();

      // Get the cluster name
      ClusterUtil cu = new ClusterUtil();
      clusterName = cu.getClusterName();
    }
    catch ( UtilException ue )
    {
      throw new SiteException( ue, PrGrMsgID.FAIL_GET_CURRENT_USER );
    }
    catch ( ClusterUtilException ue )
    {
      throw new SiteException( ue, PrGrMsgID.FAIL_GET_CLUSTER_NAME );
    }

    // The current user is recorded both as the creator and as the CRS user.
    setCreator( user );
    // The cluster name becomes the key, so there is at most one such site per cluster name.
    setSiteName( clusterName );
    setSiteType( SiteType.GHS );
    setAuxiliary( false );
    setACFSAvailable( true );
    setHasNFSServer( true );
    setHasNFSClient( true );
    setEnabled( true );
    // Hostname and port are cleared. The cluster GUID, version, subnet, disk group and creation
    // time are not set here.
    setHostName( null );
    setPort( null );
    setCRSUser( user );
  }
}
