package oracle.gridhome.repository12102;

import java.util.List;

import oracle.gridhome.impl.repository12102.HolderFactoryImpl;

public class HolderFactory
{
    /**
     * Method to obtain an instance of HolderFactory
     *
     * @param rep Repository
     */
    public static HolderFactory getInstance (Repository rep)
            throws HolderException
    {
        // The first call builds the shared factory. Later calls keep it and repoint it at rep, so
        // every earlier reference also uses the new repository.
        if (s_instance == null)
        {
            s_instance = new HolderFactory (rep);
        }
        else
        {
            s_instance.update (rep);
        }

        return s_instance;
    }

    /**
     * Method to create holder.
     *
     * @param name Holder type
     *
     * @return Holder instance
     */
    public Holder buildHolder (HolderType name)
        throws HolderException
    {
        // Holders are built, fetched and deleted by HolderType, not by a free-form name.
        return s_factoryImpl.buildHolder (name);
    }

    /**
     * Method to store a default holder associated with an object.
     *
     * @param hld Holder instance
     */
    public void storeHolder (Holder hld)
        throws HolderException, RepositoryException, EntityAlreadyExistsException
    {
        s_factoryImpl.storeHolder (hld);
    }

    /**
     * Method to fetch a holder.
     *
     * @param holderName Holder name
     *
     * @return Holder instance
     */

    public Holder fetchHolder(HolderType holderName)
        throws HolderException, RepositoryException, EntityNotExistsException
    {
        return s_factoryImpl.fetchHolder(holderName);
    }

    /**
     * Method to delete a holder.
     *
     * @param holderName Holder name
     */

    public void deleteHolder (HolderType holderName)
        throws HolderException, RepositoryException, EntityNotExistsException
    {
        s_factoryImpl.deleteHolder (holderName);
    }

    /**
     * Method to update an holder.
     *
     * @param holder Holder instance
     */

    public void updateHolder (Holder holder)
        throws HolderException, RepositoryException
    {
        // Unlike fetch and delete, this declares no EntityNotExistsException.
        s_factoryImpl.updateHolder (holder);
    }

    /**
     * Method to fetch all holders.
     *
     * @return List<Holder> - List of Holder instances
     */

    public List<Holder> fetchAllHolders ()
        throws HolderException, RepositoryException
    {
        return s_factoryImpl.fetchAllHolders ();
    }

    /**
     * Method to set default holder's ACE list for all objects based on pre-defined ACEs.
     *
     */
    public void storeBuiltInHolders ()
        throws HolderException, ACEException, RoleException, RepositoryException
    {
        // Besides holder and repository failures, ACE and role failures can propagate from here.
        s_factoryImpl.storeBuiltInHolders ();
    }

    private static HolderFactory s_instance;

    private HolderFactoryImpl s_factoryImpl;

    private HolderFactory ()
    {}

    private HolderFactory (Repository rep)
        throws HolderException
    {
        m_rep = rep;
        s_factoryImpl = new HolderFactoryImpl (rep);
    }

    /**
     * Method to update Repository handle
     *
     * @param rep Repository
     */
    private void update (Repository rep)
    {
        // The existing implementation is repointed, not rebuilt.
        m_rep = rep;
        s_factoryImpl.update (rep);
    }

    private Repository m_rep;
}
