/*
 * Persists one working copy as a JPA entity in the SWHOMES table, keyed by its NAME, with its
 * site, owner, image, paths, storage details and state flags. Most accessors simply read or write
 * one field. Three kinds of value are stored in a form that differs from what the interface
 * exposes: roles as RoleImpl rows linked through the WCOPY_ROLES join table, ACEs as strings made
 * by ACE2String and rebuilt by string2ACE, and the storage type as its toString text mapped back
 * through StorageType.getEnumMember. Setters that take interface types cast to the concrete Impl
 * classes, so only those implementations can be stored.
 */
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.ACE;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.OSUser;
import oracle.gridhome.repository12102.Role;
import oracle.gridhome.repository12102.StorageType;
import oracle.gridhome.repository12102.WorkingCopy;
import oracle.gridhome.repository12102.WorkingCopyException;

/**
 * This Class holds the implementation for interface WorkingCopy. 
 * The operations provided by this class include those needed to perform 
 * operations on the workingCopies.
 */
@Entity
@Table(name = "SWHOMES")
public class WorkingCopyImpl extends StoreImpl implements WorkingCopy
{
    /**
     * Primary key; set by the name constructor or setWorkingCopyName, and used by the factory as
     * the lookup key.
     */
    @Id
    @Column(name = "NAME")
    private String m_wcName; 
    
    @Basic
    @Column(name = "SITE")
    private String  m_siteName; 
    
    /**
     * Each working copy links to its roles through WCOPY_ROLES, joined on WCOPY_NAME and
     * ROLE_NAME.
     */
    @OneToMany
    @JoinTable(name = "WCOPY_ROLES", 
               joinColumns = {@JoinColumn(name = "WCOPY_NAME")},
               inverseJoinColumns = @JoinColumn(name="ROLE_NAME"))
    private List<RoleImpl> m_roleStoreList = new ArrayList<RoleImpl>();
    
    /**
     * Holds ACEs in their string form; getACEList rebuilds ACE objects from these strings on each
     * call.
     */
    @CollectionTable(name = "WCACE")
    private List<String>      m_aceList = new ArrayList<String>();
    
    /**
     * Many working copies may share one OS user as owner.
     */
    @ManyToOne
    @JoinColumn(name = "OWNER")
    private OSUserImpl m_owner;

    @Basic
    @Column(name = "ONACFS")
    private boolean m_onACFS;    

    @Basic
    @Column(name = "IMAGE")
    private String  m_imageName; 
       
    @Basic
    @Column(name = "HOME")
    private String m_homePath;  
        
    @Basic  
    @Column(name = "WCSIZE")
    private int     m_wcSize;
    
    @Basic
    @Column(name = "DG")
    private String m_dg;
    
    @Basic
    @Column(name = "VOL")
    private String m_vol;
    
    @Basic
    @Column(name = "OBASE")
    private String m_obase;
    
    @Basic
    @Column(name = "MNTPATH")
    private String m_mntpath;  
    
    @Basic
    @Column(name = "SERVERPATH")
    private String m_serverPath;

    @Basic
    @Column(name = "CLIENTPATH")
    private String m_clientPath;
    
    @Basic
    @Column(name = "COMPLETE")
    private boolean m_complete = false;
    
    /**
     * Holds the text of a StorageType, written by setStorageType and converted back by
     * getStorageType.
     */
    @Column(name = "STTYPE")
    private String  m_storageType; 
    
    @Basic
    @Column(name = "CLIENTDG")
    private String m_clientDG;
    
    @Basic
    @Column(name = "CLIENTVOL")
    private String m_clientVol;
    
    @Basic
    @Column(name = "CLIENTONACFS")
    private boolean m_clientOnACFS = false;
    
    /**
     * Like COMPLETE and CLIENTONACFS, false until set.
     */
    @Basic
    @Column(name = "SHARED")
    private boolean m_shared = false;
    
   /**
    * Default constructor. All members are filled in later.
    */
    public WorkingCopyImpl()
    {      
    }
    
    /**
     * Constructor which takes only the working copy name as a parameter.
     * All the other parameters will be filled later
     * @param name working copy name
     */
    public WorkingCopyImpl(String name)
    {
        // Only the name is set; the other fields keep their defaults of null, false or 0.
        m_wcName = name;
    }
        
    public void setWorkingCopyName(String workingCopyName) throws WorkingCopyException
    {
        m_wcName = workingCopyName;
        
    }

    public String getWorkingCopyName() throws WorkingCopyException
    {
         return m_wcName;
         
    }

    public void setOwner(OSUser owner) throws WorkingCopyException
    {
        // The cast requires an OSUserImpl, otherwise ClassCastException; null is stored as is.
        m_owner = (OSUserImpl)owner;
    }

    public OSUser getOwner() throws WorkingCopyException
    {
        return m_owner;
    }

    public void setSiteName(String siteName) throws WorkingCopyException
    {
        m_siteName = siteName;
        
    }

    public String getSiteName() throws WorkingCopyException
    {
        return m_siteName;
    }
    
    public void setRoles(List<Role> roles) throws WorkingCopyException
    {
        // Null is refused, while an empty list is accepted and simply leaves no roles.
        if (null == roles)
            throw new WorkingCopyException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                                           "GHRepos-WCImpl-setRoles-error_1");
        // The given roles replace those already held. Every element must be a RoleImpl or the
        // cast fails.
        m_roleStoreList.clear();
        for (Role rl : roles)
            m_roleStoreList.add((RoleImpl)rl);
    }
    
    public List<Role> getRoles() throws WorkingCopyException
    {
        // Returns a new list each time, so adding to or removing from it does not change the roles
        // held.
        List<Role> rlist = new ArrayList<Role>();
        for (RoleImpl ri : m_roleStoreList)
            rlist.add(ri);
        return rlist;
    }
    
    public void setIsOnACFS(boolean onACFS) throws WorkingCopyException
    {
        this.m_onACFS = onACFS;
    }

    public boolean isOnACFS() throws WorkingCopyException
    {
        return m_onACFS;
    }

    public void setImageName(String image) throws WorkingCopyException
    {
        this.m_imageName = image;
    }

    public String getImageName() throws WorkingCopyException
    {
        return m_imageName;
    }

    public void setHomePath(String workingCopyPath) throws WorkingCopyException
    {
        m_homePath = workingCopyPath;        
    }
    public String getHomePath() throws WorkingCopyException
    {
        return m_homePath;
    }

    @Override
    public void setServerPath(String path) throws WorkingCopyException
    {
        m_serverPath = path;        
    }

    @Override
    public String getServerPath() throws WorkingCopyException
    {
        return m_serverPath;
    }
 
    @Override
    public void setClientPath(String path) throws WorkingCopyException
    {
        m_clientPath = path;        
    }

    @Override
    public String getClientPath() throws WorkingCopyException
    {
        return m_clientPath;
    }

    public void setWorkingCopySize(int size) throws WorkingCopyException
    {
        this.m_wcSize = size;
    }

    public int getWorkingCopySize() throws WorkingCopyException
    {
        return m_wcSize;
    }
    
    @Override
    public void setACEList(List<ACE> aceList)
    {
        // Clearing first makes this a full replacement; each element must be an ACEImpl for the
        // cast, and a null list fails in the loop after the old entries are already cleared.
        this.m_aceList.clear();
        for (ACE rl : aceList)
            this.m_aceList.add(((ACEImpl)rl).ACE2String());
    }
    
    @Override
    public void setDiskGroup(String dgName)
    {
        m_dg = dgName;
    }

    public void setACEListInternal(List<ACEImpl> aceList)
    {
        // Same replacement as setACEList, but typed to ACEImpl so no cast is needed.
        this.m_aceList.clear();
        for (ACEImpl acei : aceList)
            this.m_aceList.add(acei.ACE2String());
    }

    
    @Override
    public List<ACE> getACEList() throws ACEException
    {
        List<ACE> rlist = new ArrayList<ACE>();
        for (String ri : m_aceList)
        {
            // A fresh ACEImpl is made per stored string; if string2ACE throws ACEException the
            // call stops and no list is returned.
            ACEImpl aci = new ACEImpl();
            aci.string2ACE(ri);
            rlist.add(aci);
        }

        return rlist;
    }
    
    
    @Override
    public String getDiskGroup()
    {
        return m_dg;
    }
    
    @Override
    public void setVolume(String vol)
    {
        m_vol = vol;
    }

    @Override
    public String getVolume()
    {
        return m_vol; 
    }

    @Override
    public void setOBase(String obase)
    {
        m_obase = obase;
    }

    @Override
    public String getOBase()
    {
        return m_obase;
    }

    @Override
    public void setMntPath(String mntPath)
    {
        m_mntpath = mntPath;
    }

    @Override
    public String getMntPath()
    {
        return m_mntpath;
    }
    
    /**
     * Returns just the name, which is null on an object made by the default constructor until a
     * name is set.
     */
    public String toString()
    {
        return m_wcName;
    }

    @Override
    public void setComplete(boolean isComplete)
    {
        this.m_complete = isComplete;
    }
    
    @Override
    public boolean isComplete(){ return m_complete; }

    @Override
    public void setStorageType(StorageType sType)
    {
        // Stores the text form, so a null sType throws NullPointerException instead of clearing
        // the field.
        this.m_storageType = sType.toString();
    }

    @Override
    public StorageType getStorageType() throws EnumConstantNotPresentException
    {
        // Maps the stored text back to a member; the method declares
        // EnumConstantNotPresentException for text with no matching member.
        return StorageType.getEnumMember(this.m_storageType);
    }
    
    @Override
    public void setClientDiskGroup(String dgName)
    {
        m_clientDG = dgName;
    }
    
    @Override
    public String getClientDiskGroup()
    {
        return m_clientDG;
    }

    @Override
    public void setClientVolume(String vol)
    {
        m_clientVol = vol;
    }

    @Override
    public String getClientVolume()
    {
        return m_clientVol; 
    }

    @Override
    public void setClientOnACFS(boolean onACFS)
    {
        m_clientOnACFS = onACFS;
    }
    
    @Override
    public boolean isClientOnACFS()
    {
        return m_clientOnACFS;
    }

    @Override
    public void setShared(boolean shared)
    {
        m_shared = shared;
    }

    @Override
    public boolean isShared()
    {
        return m_shared;
    }
}
