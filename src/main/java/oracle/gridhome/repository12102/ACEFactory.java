package oracle.gridhome.repository12102;

import oracle.gridhome.impl.repository12102.ACEFactoryImpl;

public class ACEFactory
{
    /**
     * Method to obtain an instance of ACEFactory
     *
     * @param rep Repository
     */
    public static ACEFactory getInstance (Repository rep)
            throws ACEException
    {
        // The first call builds the shared factory. Later calls keep it and repoint it at rep, so
        // every earlier reference also uses the new repository.
        if (s_instance == null)
        {
            s_instance = new ACEFactory (rep);

        }
        else
        {
            s_instance.update (rep);
        }

        return s_instance;
    }

    /**
     * Method to create an ACE.
     *
     * @param name ACE Name
     *
     * @return ACE instance
     */
    public ACE buildACE (String name)
        throws ACEException
    {
        // Every operation delegates to the implementation bound to the repository from the most
        // recent getInstance call.
        return s_factoryImpl.buildACE (name);
    }

    /**
     * Method to store an ACE
     *
     * @param ace ACE instance
     */
    public void storeACE (ACE ace)
        throws ACEException, RepositoryException, EntityAlreadyExistsException
    {
        s_factoryImpl.storeACE (ace);
    }

    /**
     * Method to delete an ACE
     *
     * @param ace ACE instance
     */
    public void deleteACE (ACE ace)
        throws ACEException, RepositoryException, EntityNotExistsException
    {
        s_factoryImpl.deleteACE (ace);
    }

    private ACEFactory ()
    {}

    private ACEFactory (Repository rep)
        throws ACEException
    {
        m_rep = rep;
        s_factoryImpl = new ACEFactoryImpl (rep);
    }

    /**
     * The existing implementation is repointed, not rebuilt.
     */
    private void update (Repository rep)
    {
        m_rep = rep;
        s_factoryImpl.update (rep);
    }

    private static ACEFactory s_instance;

    private ACEFactoryImpl s_factoryImpl;

    private Repository m_rep;
}
