package oracle.gridhome.impl.repository12102;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import oracle.gridhome.repository12102.Store;
import oracle.gridhome.repository12102.StoreException;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;

@MappedSuperclass
@Inheritance( strategy = InheritanceType.SINGLE_TABLE )
@DiscriminatorColumn( name = "STORE_TYPE" )
public abstract class StoreImpl
  implements Store
{
  /**
   * The version is kept as text. getVersion parses it on each call and reports a value that cannot
   * be parsed as StoreException with INVALID_VERSION.
   */
  @Basic
  @Column( name = "ENTITY_VERSION" )
  private String m_version;

  @Basic
  @Column( name = "CREATOR" )
  private String m_creator;

  @Basic
  @Column( name = "CREATEDATE" )
  @Temporal( TemporalType.DATE )
  private Date m_creationTime;

  /**
   * This flag is not persisted. It is false on every new or loaded instance until setStored is
   * called.
   */
  @Transient
  private boolean m_stored;

  /**
   * Gets the version of this object
   * @return version as <code>Version</code> object.
   * @throws StoreException
   */
  @Override
  public Version getVersion()
    throws StoreException
  {
    try
    {
      return Version.getVersion( m_version );
    }
    catch ( ConfigurationException ce )
    {
      throw new StoreException( ce, PrGrMsgID.INVALID_VERSION, m_version );
    }
  }

  /**
   * Set the version of this object.
   * @param v version as <code>Version</code> object. 
   */
  @Override
  public void setVersion( Version v )
  {
    // A null version throws NullPointerException here.
    m_version = v.toString();
  }

  /**
   * Gets the creator of this object.
   * @return creator name as <code>String</code> object.
   */
  @Override
  public String getCreator()
  {
    return m_creator;
  }

  /**
   * Sets the creator for this object.
   * @param creator as <code>String</code> object.
   */
  @Override
  public void setCreator( String creator )
  {
    m_creator = creator;
  }

  /**
   * Sets the creation time of this object
   * @param time as <code>Date</code> object.
   */
  @Override
  public void setCreationTime( Date time )
  {
    m_creationTime = time;
  }

  /**
   * Gets the creation time for this object
   * @return creationTime as <code>Date</code> object.
   */
  @Override
  public Date getCreationTime()
  {
    return m_creationTime;
  }

  /**
   * Gets the status of this object 
   * @return status as <code>boolean</code> object.
   */
  @Override
  public boolean isStored()
  {
    return m_stored;
  }

  @Override
  public void setStored( boolean stored )
  {
    m_stored = stored;
  }

  /**
   * Every entity must supply its own text form. Both RoleImpl and SiteImpl return their key name.
   */
  @Override
  public abstract String toString();

}
