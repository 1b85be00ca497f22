package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.gridhome.repository12102.ACE;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.ACEFactory;
import oracle.gridhome.repository12102.ACEType;
import oracle.gridhome.repository12102.BuiltInRoles;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.Holder;
import oracle.gridhome.repository12102.HolderException;
import oracle.gridhome.repository12102.HolderType;
import oracle.gridhome.repository12102.Privilege;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.repository12102.RoleException;
import oracle.gridhome.repository12102.RoleFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * The factory for {@link HolderImpl} objects.
 */
public class HolderFactoryImpl {
    private Repository m_rep;

    // CONSTRUCTORS

    public HolderFactoryImpl(Repository rep) {
        m_rep = rep;
    }

    // PUBLIC METHODS

    /**
     * Creates a <code>Holder</code> object.
     * 
     * @param name - Type of the holder
     * @return Holder
     * @throws HolderException
     */

    public Holder buildHolder(HolderType name) throws HolderException {
        return new HolderImpl(name);
    }

    /**
     * Stores the settings in the <code>Holder
     * </code> in the repository.
     * 
     * @param is - Holder
     * @exception HolderException
     * @exception RepositoryException
     * @exception EntityAlreadyExistsException if the Holder already exists.
     */
    public void storeHolder(Holder is) throws HolderException,
                                              RepositoryException,
                                              EntityAlreadyExistsException {
        m_rep.store(is);
    }

    /**
     * Fetches a <code>Holder</code> from the repository.
     * 
     * @param holderName <code>HolderType</code>.
     * @throws EntityNotExistsException if the Holder does not exist in the
     * Repository.
     */
    public Holder fetchHolder(HolderType holderName) throws HolderException,
                                                            RepositoryException,
                                                            EntityNotExistsException {
        // Holders are keyed by HolderType.toString(), the same value HolderImpl stores in its @Id
        // column.
        return (Holder)m_rep.fetch(HolderImpl.class, holderName.toString());
    }

    /**
     * Deletes a <code>Holder</code> from the repository.
     * 
     * @param holderName <code>HolderType</code>.
     * @throws EntityNotExistsException if the Holder does not exist in the
     * Repository.
     */
    public void deleteHolder(HolderType holderName) throws HolderException,
                                                           RepositoryException,
                                                           EntityNotExistsException {
        // The holder is fetched first, so a missing holder raises EntityNotExistsException before
        // any delete is tried.
        m_rep.delete(fetchHolder(holderName));
    }

    /**
     * Deletes a <code>Holder</code> from the repository.
     * 
     * @param holder <code>Holder</code> object
     * @throws EntityNotExistsException if the Holder does not exist in the
     * Repository.
     */
    public void deleteHolder(Holder holder) throws HolderException,
                                                   RepositoryException,
                                                   EntityNotExistsException {
        m_rep.delete(holder);
    }

    /**
     * Updates the settings in the <code>Holder
     * </code> in the repository.
     * 
     * @param holder - Holder
     * @exception HolderException
     * @exception RepositoryException
     */
    public Holder updateHolder(Holder holder) throws HolderException,
                                                      RepositoryException {
        // Returns what the repository's update returns, cast to Holder.
        return (Holder)m_rep.update(holder);
    }


    /* [S] Non-Remote Interface Methods */

    /**
     * Fetches all the holders.
     * 
     * @return List of all the holders.
     * @exception HolderException
     * @exception RepositoryException
     */
    public List<Holder> fetchAllHolders() throws HolderException,
                                                 RepositoryException {
        // The entity is named by its class name as a string, so renaming HolderImpl means changing
        // this literal. Every element is cast to Holder.
        List<Object> olist = m_rep.fetchAll("HolderImpl");
        List<Holder> hList = new ArrayList<Holder>();
        for (Object obj : olist) {
            hList.add((Holder)obj);
        }
        return hList;
    }


    /**
     * Stores the bootstrap holders in the repository.
     * 
     * @exception HolderException
     * @exception ACEException
     * @exception RoleException
     * @exception RepositoryException
     */
    public void storeBuiltInHolders() throws HolderException, ACEException,
                                             RoleException,
                                             RepositoryException {

        // Holders are stored in the order SITE, ROLE, IMAGE, IMAGESERIES, WORKINGCOPY, USER. One
        // that already exists is skipped, so a call after a run that stopped partway stores the
        // rest.
        RoleFactory.getInstance(m_rep);
        ACEFactory aceFact = ACEFactory.getInstance(m_rep);

        // Every Privilege constant, in declaration order, is granted to each admin-style ACE
        // below.
        List<Privilege> allPrivs = new ArrayList<Privilege>();

        for (Privilege p : Privilege.values())
            allPrivs.add(p);

        Holder holder = buildHolder(HolderType.SITE);
        List<ACE> acelist = new ArrayList<ACE>(1);
        ACE ace = aceFact.buildACE(BuiltInRoles.GH_SITE_ADMIN.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(allPrivs);
        acelist.add(ace);
        // setACEList turns each ACE into its string form at this point, so changes made to an
        // ACE after this call are not stored.
        holder.setACEList(acelist);
        storeBuiltInHolder(holder);

        holder = buildHolder(HolderType.ROLE);
        acelist = new ArrayList<ACE>(1);
        ace = aceFact.buildACE(BuiltInRoles.GH_ROLE_ADMIN.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(allPrivs);
        acelist.add(ace);
        holder.setACEList(acelist);
        storeBuiltInHolder(holder);

        // IMAGE holder: the image admin gets every privilege, while the image user gets only
        // CREATE_CHILD.
        holder = buildHolder(HolderType.IMAGE);
        // Constructor capacities are only initial sizes, and the lists grow if more entries
        // are added.
        acelist = new ArrayList<ACE>(2);
        ace = aceFact.buildACE(BuiltInRoles.GH_IMG_ADMIN.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(allPrivs);
        acelist.add(ace);

        ace = aceFact.buildACE(BuiltInRoles.GH_IMG_USER.toString());
        ace.setACEType(ACEType.ROLE);
        List<Privilege> privs = new ArrayList<Privilege>(1);
        privs.add(Privilege.CREATE_CHILD);
        ace.setPrivileges(privs);
        acelist.add(ace);
        holder.setACEList(acelist);
        storeBuiltInHolder(holder);

        // IMAGESERIES holder: the series admin gets every privilege. The contributor, image
        // admin and image user all get the same five privileges.
        holder = buildHolder(HolderType.IMAGESERIES);
        acelist = new ArrayList<ACE>(3);
        ace = aceFact.buildACE(BuiltInRoles.GH_SERIES_ADMIN.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(allPrivs);
        acelist.add(ace);
        ace = aceFact.buildACE(BuiltInRoles.GH_SERIES_CONTRIB.toString());
        ace.setACEType(ACEType.ROLE);
        privs = new ArrayList<Privilege>(5);
        privs.add(Privilege.READ);
        privs.add(Privilege.EXECUTE);
        privs.add(Privilege.WRITE);
        privs.add(Privilege.READ_META);
        privs.add(Privilege.DELETE);
        ace.setPrivileges(privs);
        acelist.add(ace);
        ace = aceFact.buildACE(BuiltInRoles.GH_IMG_ADMIN.toString());
        ace.setACEType(ACEType.ROLE);
        // Reusing privs here is fine because setPrivileges copies the names into each ACE.
        ace.setPrivileges(privs);
        acelist.add(ace);
        ace = aceFact.buildACE(BuiltInRoles.GH_IMG_USER.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(privs);
        acelist.add(ace);
        holder.setACEList(acelist);
        storeBuiltInHolder(holder);

        // WORKINGCOPY holder: the admin gets every privilege, while the operator and user get
        // only CREATE_CHILD.
        holder = buildHolder(HolderType.WORKINGCOPY);
        acelist = new ArrayList<ACE>(2);
        ace = aceFact.buildACE(BuiltInRoles.GH_WC_ADMIN.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(allPrivs);
        acelist.add(ace);

        ace = aceFact.buildACE(BuiltInRoles.GH_WC_OPER.toString());
        ace.setACEType(ACEType.ROLE);
        privs = new ArrayList<Privilege>(1);
        privs.add(Privilege.CREATE_CHILD);
        ace.setPrivileges(privs);
        acelist.add(ace);
        ace = aceFact.buildACE(BuiltInRoles.GH_WC_USER.toString());
        ace.setACEType(ACEType.ROLE);
        privs = new ArrayList<Privilege>(1);
        privs.add(Privilege.CREATE_CHILD);
        ace.setPrivileges(privs);
        acelist.add(ace);
        holder.setACEList(acelist);
        storeBuiltInHolder(holder);

        // USER holder: GH_SA receives every privilege, GH_WC_ADMIN and GH_WC_OPER READ_ACL and
        // WRITE_ACL only.
        holder = buildHolder(HolderType.USER);
        acelist = new ArrayList<ACE>(1);
        ace = aceFact.buildACE(BuiltInRoles.GH_SA.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(allPrivs);
        acelist.add(ace);
        ace = aceFact.buildACE(BuiltInRoles.GH_WC_ADMIN.toString());
        ace.setACEType(ACEType.ROLE);
        privs = new ArrayList<Privilege>(2);
        privs.add(Privilege.READ_ACL);
        privs.add(Privilege.WRITE_ACL);
        ace.setPrivileges(privs);
        acelist.add(ace);
        ace = aceFact.buildACE(BuiltInRoles.GH_WC_OPER.toString());
        ace.setACEType(ACEType.ROLE);
        ace.setPrivileges(privs);
        acelist.add(ace);
        holder.setACEList(acelist);
        storeBuiltInHolder(holder);
    }

    /**
     * Stores a built-in holder. One that already exists is only traced, so running this against
     * a populated repository does not fail, and the holders after it are still stored.
     */
    private void storeBuiltInHolder(Holder holder) throws HolderException, RepositoryException {
        try {
            storeHolder(holder);
        } catch (EntityAlreadyExistsException eae) {
            Trace.out("Boot holder already exists.");
        }
    }
    /* [E] Non-Remote Interface Methods */

    /**
     * Updates the <code>Repository</code> handle.
     * 
     * @param rep - New <code>Repository</code> handle.
     */
    public void update(Repository rep) {
        m_rep = rep;
    }
}
