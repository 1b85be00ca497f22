package oracle.gridhome.repository12102;

import java.util.List;

import oracle.gridhome.impl.repository12102.OSUserFactoryImpl;

/**
 * Process-wide singleton over one OSUserFactoryImpl. Every call uses the repository from the
 * latest getInstance call.
 */
public class OSUserFactory
{
  private static OSUserFactory s_instance;

  /**
   * This is an instance field despite its prefix. It is built once and then only repointed by
   * update.
   */
  private OSUserFactoryImpl s_factoryImpl;

  private Repository m_rep;

  private OSUserFactory()
  {

  }

  private OSUserFactory(Repository rep) throws OSUserException
  {
    m_rep = rep;
    // If this throws, s_instance stays unset and the next getInstance call retries.
    s_factoryImpl = new OSUserFactoryImpl(rep);
  }

  /*
   * Returns the singleton instance of OSUserFactory, pointing it at the given repository @param rep- repository to be used
   */
  public static OSUserFactory getInstance(Repository rep) throws OSUserException
  {
    // The first call constructs the factory. Later calls reuse it and switch both it and its impl
    // to rep, which affects all existing holders.
    if (s_instance == null)
      s_instance = new OSUserFactory(rep);
    else
      s_instance.update(rep);

    return s_instance;
  }

  /**
   * Keeps m_rep and the impl pointed at the same repository.
   */
  private void update(Repository rep)
  {
    m_rep = rep;
    s_factoryImpl.update(rep);
  }

  /*
   * Constructs a user having the specified input username @param name- name of user
   */
  public OSUser buildUser(String name) throws OSUserException
  {
    return s_factoryImpl.buildUser(name);
  }

  /*
   * Stores the given user in the repository @param us- user object to be stored
   */
  public void storeUser(OSUser us) throws OSUserException, RepositoryException, EntityAlreadyExistsException
  {
    s_factoryImpl.storeUser(us);
  }

  /*
   * Searches the repository for a user having the input username @param username- name of the user
   * @return User - user object
   */
  public OSUser fetchUser(String username) throws OSUserException, RepositoryException, EntityNotExistsException
  {
    return s_factoryImpl.fetchUser(username);
  }

  /**
   * 
   * @return list of all users in the repository
   * @throws OSUserException
   * @throws RepositoryException
   */
  public List<OSUser> fetchAllUsers() throws OSUserException, RepositoryException
  {
    return s_factoryImpl.fetchAllUsers();
  }

  /**
   * 
   * @param user
   * @return updated (merged) object of user
   * @throws OSUserException
   * @throws RepositoryException
   */
  public OSUser updateUser(OSUser user) throws OSUserException, RepositoryException
  {
    // Callers should use the returned object, not the one passed in.
    return s_factoryImpl.updateUser(user);
  }

  /**
   * 
   * @param name
   * @throws OSUserException
   * @throws RepositoryException
   * @throws EntityNotExistsException
   */
  public void deleteUser(String name) throws OSUserException, RepositoryException, EntityNotExistsException
  {
    s_factoryImpl.deleteUser(name);
  }
}
