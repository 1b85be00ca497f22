/*
 * Gives one shared facade for building, storing, fetching, updating and deleting working copies,
 * and passes every call straight to one WorkingCopyFactoryImpl that is bound to a repository.
 * Callers get it through getInstance. Each later getInstance call rebinds that same object and its
 * implementation to the repository passed in, so every holder of the instance works against the
 * repository from the latest call.
 */
package oracle.gridhome.repository12102;

import java.util.List;

import oracle.gridhome.impl.repository12102.WorkingCopyFactoryImpl;

public class WorkingCopyFactory {
  /**
   * Created on the first getInstance call and reused by all later calls.
   */
  private static WorkingCopyFactory s_instance;

  /**
   * Built once in the constructor and never replaced; update rebinds it to a new repository
   * instead, so it lives as long as the shared instance.
   */
  private WorkingCopyFactoryImpl s_factoryImpl;
  private Repository m_rep;

  private WorkingCopyFactory(Repository rep) {
    m_rep         = rep;
    s_factoryImpl = new WorkingCopyFactoryImpl(rep);
  }

  public WorkingCopy buildWorkingCopy(String name) throws WorkingCopyException {
    return s_factoryImpl.buildWorkingCopy(name);
  }

  /**
   * The first call builds the instance around rep. Any later call keeps the same instance and
   * points it at rep. For example, calling with A and then with B leaves a reference obtained in
   * the first call working against B.
   */
  public static WorkingCopyFactory getInstance(Repository rep) {
    if (s_instance == null)
      s_instance = new WorkingCopyFactory(rep);
    else
      s_instance.update(rep);

    return s_instance;
  }
  
  /**
   * Rebinds both the facade's own repository and the implementation's repository, so the two stay
   * in step.
   */
  private void update(Repository rep) {
    m_rep = rep;
    s_factoryImpl.update(rep);
  }

  public void storeWorkingCopy(WorkingCopy wcs)
                        throws WorkingCopyException, RepositoryException,
                                                     ACEException,
                                                     EntityAlreadyExistsException {
    s_factoryImpl.storeWorkingCopy(wcs);
  }

  public WorkingCopy fetchWorkingCopy(String name)
                        throws WorkingCopyException, RepositoryException,
                                                     EntityNotExistsException {
    return s_factoryImpl.fetchWorkingCopy(name);
  }

  public void deleteWorkingCopy(String workingCopy)
                throws WorkingCopyException, RepositoryException,
                                             ACEException,
                                             EntityNotExistsException {
    s_factoryImpl.deleteWorkingCopy(workingCopy);
  }

  /**
   * This overload takes the working copy object itself rather than its name.
   */
  public void deleteWorkingCopy(WorkingCopy workingCopy) 
                        throws WorkingCopyException,
                               RepositoryException,
                               ACEException,
                               EntityNotExistsException {
    s_factoryImpl.deleteWorkingCopy(workingCopy);
  }

  public void updateWorkingCopy(WorkingCopy workingCopy)
                        throws WorkingCopyException, ACEException, RepositoryException {
    s_factoryImpl.updateWorkingCopy(workingCopy);
  }

  public List<WorkingCopy> fetchAllWorkingCopies()
                throws WorkingCopyException, RepositoryException {
    return s_factoryImpl.fetchAllWorkingCopies();
  }

  public List<WorkingCopy> fetchAllWorkingCopies(String userName)
                throws WorkingCopyException, RepositoryException {
    return s_factoryImpl.fetchAllWorkingCopies(userName);
  }

  public List<WorkingCopy> fetchWorkingCopiesByOwner(String userName)
                throws WorkingCopyException, OSUserException, RepositoryException {
    return s_factoryImpl.fetchWorkingCopiesByOwner(userName);
  }

  public List<WorkingCopy> fetchWorkingCopiesByClient(String clientName)
                throws WorkingCopyException, RepositoryException {
    return s_factoryImpl.fetchWorkingCopiesByClient(clientName);
  }

  public List<WorkingCopy> fetchWorkingCopiesByImageAndClient(String imageName, String clientName)
                throws WorkingCopyException, RepositoryException {
    return s_factoryImpl.fetchWorkingCopiesByImageAndClient(imageName, clientName);
  }
}
