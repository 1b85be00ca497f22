package oracle.gridhome.impl.repository12102;

import java.util.List;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.ACE;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.ACEFactory;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;

/*
 * Factory for ACE 
 */
public class ACEFactoryImpl {
    private Repository m_rep;

    // CONSTRUCTORS
    public ACEFactoryImpl(Repository rep) {
        m_rep = rep;
    }

    /**
     * Builds the ACE object
     * 
     * @param name - Name of the ACE
     * @return ACE object.
     * @throws ACEException
     */

    public ACE buildACE(String name) throws ACEException {
        // Null, empty and whitespace-only names are all rejected; a name of "  " trims to length 0
        // and fails the same way as "".
        if (null == name || name.trim().length() == 0)
            throw new ACEException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                                   "GHRepos-buildACE-error_1");
        return new ACEImpl(name);
    }

    /**
     * Stores the ACE object
     * 
     * @param ace - ACE
     * @exception ACEException
     * @exception RepositoryException
     * @exception EntityAlreadyExistsException if the ACE object already exists
     */
     
    public void storeACE(ACE ace) throws ACEException, RepositoryException,
                                         EntityAlreadyExistsException {
    }
    /**
     * Deletes the ACE object
     * 
     * @param ace - ACE
     * @exception ACEException
     * @exception RepositoryException
     * @exception EntityNotExistsException if the ACE does not exist
     */

    public void deleteACE(ACE ace) throws ACEException, RepositoryException,
                                          EntityNotExistsException {
    }
    /**
     * Helper method to create or delete the ACE's for Remote interface methods
     * 
     * @param aceList
     * @exception ACEException
     * @exception RepositoryException
     */
    protected static void aceListHelper(List<ACE> aceList, boolean insert,
                                        Repository rep) throws ACEException,
                                                               RepositoryException {
        // The work is delegated to the ACEFactory instance for the given repository. The insert
        // flag picks store or delete for every entry in the list.
        ACEFactory aceFact = ACEFactory.getInstance(rep);
        try {
            // Entries are handled in list order, and the first exception ends the loop, so entries
            // after a failing one are not processed.
            for (ACE ace : aceList) {
                if (insert)
                    aceFact.storeACE(ace);
                else
                    aceFact.deleteACE(ace);
            }
        }
        catch (EntityAlreadyExistsException eae) {
            // Both entity conditions are rethrown as ACEException carrying only the message, so
            // callers handle a single exception type.
            throw new ACEException(eae.getMessage());
        }
        catch (EntityNotExistsException eae) {
            throw new ACEException(eae.getMessage());
        }

    }

    /**
     * Updates the Repository Handle.
     * 
     * @param rep - New Repository Handle.
     */
    public void update(Repository rep) {
        m_rep = rep;
    }
}
