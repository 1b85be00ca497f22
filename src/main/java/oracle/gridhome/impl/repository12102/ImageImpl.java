package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.ACE;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.Image;
import oracle.gridhome.repository12102.ImageException;
import oracle.gridhome.repository12102.ImageState;
import oracle.gridhome.repository12102.ImageType;
import oracle.gridhome.repository12102.OSUser;
import oracle.gridhome.repository12102.OSUserException;
import oracle.gridhome.repository12102.Role;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;

/*
 * Class for image inside repository
 * 
 */
@Entity(name = "ImageImpl")
@Table(name = "IMGS")
public class ImageImpl extends StoreImpl implements Image
{
  /*
   * image name
   */
  @Id
  @Column(name = "NAME")
  private String m_imageName;

  /*
   * site name of the image
   */
  @Basic
  @Column(name="SITE")
  private String m_siteName;

  /*
   * roles of image
   */
  @OneToMany
  @JoinTable(
      name="IMAGE_ROLES",
      joinColumns=@JoinColumn(name="IMAGE_NAME"),
      inverseJoinColumns=@JoinColumn(name="ROLE_NAME")
  )
  private List<RoleImpl> m_roleList = new ArrayList<RoleImpl>();
 
  /*
   * access control entry list
   */
  @CollectionTable(name = "IMGACE")
  private List<String> m_aceList = new ArrayList<String>();
  
  /*
   * list to store all the patches applied to this image 
   */
  @CollectionTable(name = "IMGPATCHES")
  private List<String> m_patchesList = new ArrayList<String>();

  /*
   * list to store all the bug-numbers applied to this software 
   */
  @CollectionTable(name = "IMGBUGNUM")
  private List<String> m_bugNumbersList = new ArrayList<String>();

  /*
   * owners of image
   */
  @ManyToOne
  @JoinColumn(name = "OWNER")
  private OSUserImpl m_owner;

  /*
   * whether image is stored on ACFS or not
   */
  @Basic
  private boolean m_onACFS;

  /*
   * previous image of this image
   */
  @Basic
  @Column(name = "PREVIMG")
  private String m_prevImageName;

  /*
   * HOME PATH of this image
   */
  @Basic
  @Column(name = "HOME")
  private String m_homePath;

  /*
   * state of this image
   */
  @Column(name = "STATE")
  private String m_imageState;

  /*
   * type of this image
   */
  @Column(name = "TYPE")
  private String m_imageType;
  
  /**
   * list of imageseries containing this image
   */
  @ManyToMany(mappedBy="m_imagesList")
  private List<ImageSeriesImpl> m_imgsrsList = new ArrayList<ImageSeriesImpl>();

  /**
   * image size
   */
  @Basic
  @Column(name="IMGSIZE")
  private int m_imageSize;
   
  /**
   * disk group for ACFS image
   */
  @Basic
  @Column(name="DG")
  private String m_dg;

  /**
   * volume for ACFS image
   */
  @Basic
  @Column(name="VOL")
  private String m_vol;

  /**
   * DB software version for the image
   */
  @Basic
  @Column(name="DBSOFTWARE_VERSION")
  private String m_dbswversion;

  /**
   * BOOTSTRAP_IMAGE value
   */
  @Transient
  private static String BOOTSTRAP_IMAGE= "BOOTSTRAP_IMAGE";

  /**
   * whether the image is complete
   */
  @Basic
  @Column(name="COMPLETE")
  private boolean m_complete=false;

  @Basic
  @Column(name="PLATFORM")
  private String m_platformName;

  /*
   * Constructor
   */
  public ImageImpl()
  {
  }
  /*
   * Another Constructor
   */
  public ImageImpl(String name)
  {
    // Only the name is set; every other field keeps its default until set, and m_complete stays
    // false.
    this.m_imageName = name;
  }

  /*
   * Method to set image name
   * 
   * @param imageName name of the image
   */
  @Override
  public void setImageName(String imageName)
  {
    this.m_imageName = imageName;
  }

  /*
   * Method to get name of an image.
   * 
   * @return Image name
   */
  @Override
  public String getImageName()
  {
    return (this.m_imageName);
  }

  /**
   * Method to set the user object in image
   * @param owner to set
   * @throws ImageException if input is not valid
   */
  @Override
  public void setOwner(OSUser owner) throws ImageException
  {
    // A null owner is stored as is; any OSUser that is not an OSUserImpl fails here with
    // ClassCastException.
    this.m_owner = ((OSUserImpl) owner);
  }

  /**
   * Method to get the user object of image
   * @return user
   */
  @Override
  public OSUser getOwner() throws ImageException
  {
    return (this.m_owner);
  }

  /*
   * Method to set name of site.
   * 
   * @param siteName Site name
   */
  @Override
  public void setSiteName(String siteName)
  {
    this.m_siteName = siteName;
  }

  /*
   * Method to get site name of an image
   * 
   * @return Site name
   */
  @Override
  public String getSiteName()
  {
    return (this.m_siteName);
  }

  /*
   * Method to set roles.
   * 
   * @param roles List of roles
   */
  @Override
  public void setRoles(List<Role> roles) throws ImageException
  {
    // The given roles replace the existing list, so roles set before are no longer held.
    if (null == roles)
      throw new ImageException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
          "GHRepos-ImageImpl-setRoles-error_1");
    m_roleList.clear();
    for (Role rl : roles)
    {
      m_roleList.add((RoleImpl) rl);
    }
  }

  /**
   * This method sets the roles in the image
   * @param roles
   * @return none
   */
  public void setRolesInternal(List<RoleImpl> roles)
  {
    // The given list becomes the backing list itself, so later changes the caller makes to it show
    // up in this image.
    this.m_roleList = roles;
  }

  /*
   * Method to return roles of image.
   * 
   * @return List of roles
   */
  @Override
  public List<Role> getRoles()
  {
    // A new list is returned so callers cannot add or remove roles here; the RoleImpl objects
    // themselves are shared.
    List<Role> rlist = new ArrayList<Role>();
    for (RoleImpl ri : m_roleList)
    {
      rlist.add(ri);
    }
    return (rlist);
  }

  /*
   * Method to set on ACFS.
   * 
   * @param onACFS Is on ACFS.
   */
  @Override
  public void setIsOnACFS(boolean onACFS)
  {
    this.m_onACFS = onACFS;
  }

  /*
   * Method to get whether an image is stored on ACFS
   * 
   * @return True is on ACFS else false
   */
  @Override
  public boolean isOnACFS()
  {
    return m_onACFS;
  }
  
  /**
   * Method to set previous image for an image
   * 
   * @param imageName previous image
   */
  @Override
  public void setPrevImage(String imageName)
  {
    this.m_prevImageName=imageName; 
  }

  /**
   * Method to get previous image for an image
   * 
   * @return previous image
   */
  @Override
  public String getPrevImage()
  {
     return (this.m_prevImageName); 
  }

  /**
   * method to set HOME PATH of image
   */
  @Override
  public void setHomePath(String homePath)
  {
    this.m_homePath = homePath;
  }


  /**
   * method to get HOME PATH of image
   * @return HOME PATH of image
   */
  @Override
  public String getHomePath()
  {
    return m_homePath;
  }

  /**
   * 
   * @return Version
   * @throws ImageException
   */
  @Override
  public Version getdbswVersion() throws ImageException
  {
    try
    {
      // An unset version gives null here, while getVersionStr gives an empty string for the same
      // state.
      if (this.m_dbswversion == null)
        return (null);
      return (Version.getVersion(this.m_dbswversion));
    }
    catch (ConfigurationException ce)
    {
      // A stored string that Version cannot parse is reported with the raw text.
      throw new ImageException(ce, PrGrMsgID.INVALID_VERSION, this.m_dbswversion);
    }
  }

  /**
   * @return version string
   */
  @Override
  public String getVersionStr()
  {
    return (this.m_dbswversion == null ? "" : this.m_dbswversion);
  }
 
  /**
   * Method to set DB Software Version of image
   * @param v version
   * 
   */
  @Override
  public void setdbswVersion(Version v)
  {
    // v must not be null; its string form is what getdbswVersion later parses back with
    // Version.getVersion.
    this.m_dbswversion = v.toString();
  } 
 
  /**
   * Method to set the state of the image
   * 
   * @param state
   * @return none
   */
  @Override
  public void setImageState(ImageState state)
  { 
    // The state is kept as its string form and read back through ImageState.getEnumMember, so the
    // two must match. A null state throws NullPointerException.
    this.m_imageState = state.toString();
    return;
  }

  /**
   * Method to get the state of an image
   * 
   * @return imageState
   */
  @Override
  public ImageState getImageState() throws ImageException
  {
    return (ImageState.getEnumMember(this.m_imageState));
  }

  /**
   * Method to set the type of the image
   * 
   * @param itype
   */
  @Override
  public void setImageType(ImageType itype)
  {
    // Stored as a string and read back through ImageType.getEnumMember, as with the state.
    this.m_imageType = itype.toString();
  }

  /**
   * Method to get the type of an image
   * 
   * @return imageType
   */
  @Override
  public ImageType getImageType() throws ImageException
  {
     return ImageType.getEnumMember(this.m_imageType);
  }

  /**
   * Method to set the size of an image
   * 
   * @param size
   */ 
  @Override
  public void setImageSize(int size)
  {
    this.m_imageSize=size;
  }

  /**
   * Method to get the size of image
   * 
   * @return image size
   */
  @Override
  public int getImageSize()
  {
    return (this.m_imageSize);
  }


  @Override
  public void setACEList(List<ACE> aceList)
  {
    // Old entries are cleared first, so a null list throws NullPointerException only after they
    // are gone.
    this.m_aceList.clear(); 
    if( aceList.size() > 0 )
    {
      for (ACE rl : aceList)
      {
        // Each ACE is persisted as its ACE2String form, and getACEList rebuilds it with
        // string2ACE, so the two formats must round-trip. Only ACEImpl instances are accepted.
        this.m_aceList.add(((ACEImpl)rl).ACE2String());
      }
    }
  }


  /**
   * This method sets the ACE list in the image
   * @param aceList
   * @return none
   */
  public void setACEListInternal(List<ACEImpl> aceList)
  {
    this.m_aceList.clear();
    for (ACEImpl acei : aceList)
    {
      this.m_aceList.add(acei.ACE2String());
    }
    return;
  }

  @Override
  public List<ACE> getACEList() throws ACEException
  {
    // Fresh ACEImpl objects are parsed on every call, so changing a returned entry has no effect
    // unless the list is passed back to setACEList.
    List<ACE> rlist = new ArrayList<ACE>();
    for (String ri : m_aceList)
    {
      ACEImpl aci = new ACEImpl();
      aci.string2ACE(ri);
      rlist.add(aci);
    }
    return (rlist);
  }


  /**
   * This method sets the list of all the patches applied to this image.
   * @param desired list of the patch IDs
   *
   * @return none
   */

  @Override
  public void setPatchesList(List<String> patchesList)
  {
    // The elements are copied, so later changes to the caller's list do not reach this image.
    this.m_patchesList.clear();
    if( patchesList.size() > 0 )
    {
      for (String idP : patchesList)
      {
        this.m_patchesList.add(idP);
      }
    }
  }

  /**
   * This method returns the list of the patches applied to this image.
   *
   * @return list of the patch IDs
   */
  @Override
  public List<String> getPatchesList()
  {
    // A copy is returned, so callers cannot change the stored list through it.
    return new ArrayList<String>(m_patchesList);
  }

  /**
   * This method sets the list of all the bug numbers applied to this image.
   * @param desired list of the bug numbers
   *
   * @return none
   */

  @Override
  public void setBugNumbersList(List<String> bugNumbersList)
  {
    // The elements are copied, so later changes to the caller's list do not reach this image.
    this.m_bugNumbersList.clear();
    if( bugNumbersList.size() > 0 )
    {
      for (String idP : bugNumbersList)
      {
        this.m_bugNumbersList.add(idP);
      }
    }
  }

  /**
   * This method returns the list of the bug numbers applied to this image.
   *
   * @return list of the bug numbers
   */
  @Override
  public List<String> getBugNumbersList()
  {
    // A copy is returned, so callers cannot change the stored list through it.
    return new ArrayList<String>(m_bugNumbersList);
  }

  /**
   * Turns this instance into the bootstrap image
   */
  public void makeBootStrapImage()
      throws ImageException, OSUserException
  {
    // Name, role, owner, state and type are set before the cluster lookup; if that lookup fails
    // they stay set on this instance, but the image is not marked complete.
    this.setImageName(BOOTSTRAP_IMAGE); 
    List<RoleImpl> roleList = new ArrayList<RoleImpl>();
    RoleImpl adminRole= new RoleImpl();
    adminRole.makeAdminRole();
    roleList.add(adminRole);
    setRolesInternal(roleList); 
    OSUserImpl owner=new OSUserImpl();
    owner.makeAdminUser();
    setOwner(owner); 
    setImageState(ImageState.RESTRICTED); 
    setImageType(ImageType.SOFTWARE);
    try
    {
      ClusterUtil cu=new ClusterUtil();
      String clusterName=cu.getClusterName();
      setSiteName(clusterName);
      // Only ClusterUtilException is mapped to FAIL_GET_CLUSTER_NAME; the version is read inside
      // the same try block.
      Version ver = Cluster.getVersion();
      setdbswVersion(ver);
    }
    catch(ClusterUtilException ue)
    {
      throw new ImageException(ue, PrGrMsgID.FAIL_GET_CLUSTER_NAME);
    }
    // This is reached only after both site name and version were set.
    setComplete(true);
  }
  
  /**
   * Set the DG name.
   * 
   * @param dgName DG name
   */
  @Override
  public void setDiskGroup(String dgName)
  {
    m_dg = dgName;
    return;
  }
  
  /**
   * Get the DG name.
   * 
   * @return DG name
   */
  @Override
  public String getDiskGroup()
  {
    return(m_dg);
  }
  
  /**
   * Set the volume name.
   * 
   * @param vol Volume name
   */
  @Override
  public void setVolume(String vol)
  {
    m_vol = vol;
    return;
  }
  
  /**
   * Get the volume name.
   * 
   * @return Volume name
   */
  @Override
  public String getVolume()
  {
    return(m_vol);
  }
  
  /**
   * to return string while toString() is called
   * 
   * @return m_imageName
   */
  @Override
  public String toString()
  {
    // Returns null when no name has been set.
    return m_imageName;
  }

  @Override
  public void setComplete(boolean isComplete)
  {
    m_complete = isComplete;
    return;
  }

  @Override
  public boolean isComplete()
  {
    return m_complete;
  }
  
  @Override
  public void setPlatform(String platform)
  {
    this.m_platformName = platform;
    return;
  }
  
  @Override
  public String getPlatform()
  {
    return m_platformName;
  }
}
