/*
 * Creates, stores, looks up, updates and deletes working copy records through the Repository it
 * holds, and filters the full set of stored working copies by creator, owner, site, or image plus
 * site. Data flows one way: buildWorkingCopy only makes an unsaved object, which becomes
 * persistent only once passed to storeWorkingCopy. Lookups by name and storing catch the
 * repository's not-found and already-exists exceptions and rethrow them with a working-copy
 * message id and the name, keeping the original as cause. Every method reads the shared m_rep
 * field, so after update swaps it, later calls go to the new repository.
 */
package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.OSUserException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.repository12102.WorkingCopy;
import oracle.gridhome.repository12102.WorkingCopyException;
import oracle.gridhome.resources.PrGrMsgID;

public class WorkingCopyFactoryImpl 
{
    private Repository m_rep;
    public WorkingCopyFactoryImpl(Repository rep)
    {
        this.m_rep = rep;
    }
    
    public WorkingCopy buildWorkingCopy(String name) throws WorkingCopyException
    {
        
        // Rejects null, empty and whitespace-only names; for example "  " trims to length 0 and is
        // refused.
        if((null == name) || (name.trim().length() == 0))
            throw new WorkingCopyException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                    "GHRepos-buildWC-error_1");

        // The new object is not persisted here; it exists only in memory until storeWorkingCopy is
        // called with it.
        return new WorkingCopyImpl(name);
    } 

    public void storeWorkingCopy(WorkingCopy wcs) throws WorkingCopyException, 
            RepositoryException, ACEException, EntityAlreadyExistsException
    {
        try
        {
            m_rep.store(wcs);
        }
        catch (EntityAlreadyExistsException eaee)
        {
            // Only the already-exists case is rewrapped; repository and ACE exceptions propagate
            // unchanged.
            throw new EntityAlreadyExistsException(eaee, PrGrMsgID.WORKINGCOPY_ALREADY_EXISTS,
                                                   wcs.getWorkingCopyName());
        }
    }
    
    
    public  WorkingCopy fetchWorkingCopy(String workingCopyName) 
        throws WorkingCopyException, RepositoryException, EntityNotExistsException
    {
        WorkingCopy wc = null;
        try
        {
            // The lookup key is the entity class plus the name, which maps to the @Id NAME column
            // of WorkingCopyImpl.
            wc = (WorkingCopy) m_rep.fetch(WorkingCopyImpl.class, workingCopyName);
        }
        catch (EntityNotExistsException enee)
        {
            throw new EntityNotExistsException(enee, PrGrMsgID.NO_SUCH_WORKINGCOPY, workingCopyName);
        }
        return wc;
    }
    
    public void deleteWorkingCopy(String workingCopy) throws WorkingCopyException, RepositoryException, 
                ACEException, EntityNotExistsException
    {
        // Fetching first means an unknown name raises NO_SUCH_WORKINGCOPY before any delete is
        // attempted.
        deleteWorkingCopy(fetchWorkingCopy(workingCopy));
    }
    
    public void deleteWorkingCopy(WorkingCopy workingCopy) throws WorkingCopyException, RepositoryException, 
                ACEException, EntityNotExistsException
    {
        m_rep.delete(workingCopy);
    }
    
    public WorkingCopy updateWorkingCopy(WorkingCopy workingCopy) throws WorkingCopyException, ACEException, RepositoryException
    {
        // Returns the object handed back by the repository, cast to WorkingCopy, rather than the
        // argument itself.
        return (WorkingCopy)m_rep.update(workingCopy);
    }
    
    public List<WorkingCopy>  fetchAllWorkingCopies() throws WorkingCopyException, RepositoryException
    {
        List<WorkingCopy> wcList = new ArrayList<WorkingCopy>();
        /*
         * Returns all the working copies; no permission check is made.
         */
        List<Object> olist = m_rep.fetchAll("WorkingCopyImpl");
        // Each untyped element is cast into a fresh typed list; the list the repository returned
        // is not handed to the caller.
        for(Object obj: olist)
            wcList.add((WorkingCopy)obj);
        return wcList;
    }

    /**
     * Fetches all the workingCopies created by a particular user.
     * 
     * Overloaded.
     */  
     public List<WorkingCopy> fetchAllWorkingCopies(String userName) 
         throws WorkingCopyException, RepositoryException
     {
         // Loads every working copy and filters in memory; the creator comparison is exact and
         // case-sensitive, and records whose creator is null never match.
         List<WorkingCopy> wpList = new ArrayList<WorkingCopy>();
         List<Object> olist = m_rep.fetchAll("WorkingCopyImpl");
         for(Object obj: olist)
         {
            if (userName.equals(((WorkingCopy)obj).getCreator()))
                 wpList.add((WorkingCopy)obj);
         }
         return wpList;
        
     } 
  
     /**
     * Fetches all the workingCopies owned by a particular OSUser.
     */  
     public List<WorkingCopy> fetchWorkingCopiesByOwner(String userName) 
         throws WorkingCopyException, OSUserException, RepositoryException
     {
         List<WorkingCopy> wpList = new ArrayList<WorkingCopy>();
         List<Object> olist = m_rep.fetchAll("WorkingCopyImpl");
         for(Object obj: olist)
         {
             // Matches on the owner's OS user name, compared case-sensitively, unlike the site
             // filters below.
             if (userName.equals(((WorkingCopy)obj).getOwner().getUserName()))
                 wpList.add((WorkingCopy)obj);
         }
         return wpList;
     } 
  
     /**
     * Fetches all the workingCopies on a particular client.
     */  
     public List<WorkingCopy> fetchWorkingCopiesByClient(String clientName) 
         throws WorkingCopyException, RepositoryException
     {
         List<WorkingCopy> wpList = new ArrayList<WorkingCopy>();
         List<Object> olist = m_rep.fetchAll("WorkingCopyImpl");
         for(Object obj: olist)
         {
               // Site names match ignoring case, so "Node1" selects a record stored with "node1".
               if (clientName.equalsIgnoreCase(((WorkingCopy)obj).getSiteName()))
                 wpList.add((WorkingCopy)obj);
         }
         return wpList;
     } 
     
     /**
     * Fetches all the workingCopies of a particular image on a client.
     */  
     public List<WorkingCopy> fetchWorkingCopiesByImageAndClient(String imageName, String clientName) 
         throws WorkingCopyException, RepositoryException
     {
         List<WorkingCopy> wpList = new ArrayList<WorkingCopy>();
         List<Object> olist = m_rep.fetchAll("WorkingCopyImpl");
         for(Object obj: olist)
         {
                 // Both tests must pass: the site ignoring case, the image name exactly.
                 if (clientName.equalsIgnoreCase(((WorkingCopy)obj).getSiteName()))
                  if(imageName.equals(((WorkingCopy)obj).getImageName()))
                     wpList.add((WorkingCopy)obj);
         }
         return wpList;
     } 

    public void update(Repository rep)
    {
        m_rep = rep;
    }
}
