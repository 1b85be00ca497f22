package oracle.gridhome.repository12102;

import java.util.List;

import oracle.gridhome.impl.repository12102.RoleFactoryImpl;
import oracle.ops.mgmt.trace.Trace;

/**
 * Process-wide singleton over one RoleFactoryImpl. Unlike the other factories, its constructor and
 * getInstance declare no checked exception.
 */
public class RoleFactory
{
  private static RoleFactory s_instance;

  /**
   * This is an instance field despite its prefix. It is created once and repointed by update on
   * later getInstance calls.
   */
  private RoleFactoryImpl s_factoryImpl;

  private Repository m_rep;

  private RoleFactory()
  {

  }

  private RoleFactory(Repository rep)
  {
    m_rep = rep;

    // These trace lines bracket impl creation, so a missing second line shows the impl constructor
    // did not return.
    Trace.out("Instantiating new RoleFactoryImpl...");
    s_factoryImpl = new RoleFactoryImpl(rep);
    Trace.out("New RoleFactoryImpl instantiated.");
  }

  /**
   * 
   * @param rep - repository to be used
   * @return RoleFactory singleton instance
   */
  public static RoleFactory getInstance(Repository rep)
  {
    // This line is traced on every call, including calls that reuse the existing instance.
    Trace.out("Instantiating new RoleFactory - getInstance...");

    // The first call builds the factory. Later calls keep it and switch both it and its impl to
    // rep, which every existing holder then uses.
    if (s_instance == null)
    {
      Trace.out("Instantiating new RoleFactory...");
      s_instance = new RoleFactory(rep);
      Trace.out("New RoleFactory instantiated.");
    }
    else
      s_instance.update(rep);

    return s_instance;
  }

  /**
   * Keeps m_rep and the impl on the same repository.
   */
  private void update(Repository rep)
  {
    m_rep = rep;
    s_factoryImpl.update(rep);
  }

  /**
   * 
   * @param name
   * @return role object with input name
   * @throws RoleException
   */
  public Role buildRole(String name) throws RoleException
  {
    return s_factoryImpl.buildRole(name);
  }

  /**
   * 
   * @param rs
   * @throws RoleException
   * @throws RepositoryException
   * @throws EntityAlreadyExistsException
   */
  public void storeRole(Role rs) throws RoleException, RepositoryException, EntityAlreadyExistsException
  {
    s_factoryImpl.storeRole(rs);
  }

  /**
   * 
   * @param name
   * @return role object having the input name
   * @throws RoleException
   * @throws RepositoryException
   * @throws EntityNotExistsException
   */
  public Role fetchRole(String name) throws RoleException, RepositoryException, EntityNotExistsException
  {
    return s_factoryImpl.fetchRole(name);
  }

  /**
   * 
   * @param role
   * @return updated role object
   * @throws RoleException
   * @throws RepositoryException
   */
  public Role updateRole(Role role) throws RoleException, RepositoryException
  {
    return s_factoryImpl.updateRole(role);
  }

  /**
   * 
   * @param name
   * @throws RoleException
   * @throws RepositoryException
   * @throws EntityNotExistsException
   */
  public void deleteRole(String name) throws RoleException, RepositoryException, EntityNotExistsException
  {
    s_factoryImpl.deleteRole(name);
  }

  /**
   * 
   * @return list of all roles in the repository
   * @throws RoleException
   * @throws RepositoryException
   * @throws EntityNotExistsException
   */
  public List<Role> fetchAllRoles() throws RoleException, RepositoryException, EntityNotExistsException
  {
    return s_factoryImpl.fetchAllRoles();
  }

  /**
   * 
   * @return list of roles given by a particular user
   * @throws RoleException
   * @throws RepositoryException
   */
  public List<Role> fetchAllRoles(String userName) throws RoleException, RepositoryException
  {
    return s_factoryImpl.fetchAllRoles(userName);
  }

  /**
   * Delegates storing of the built-in roles to the impl, using the current repository.
   */
  public void storeBuiltInRoles() throws RoleException, RepositoryException
  {
    s_factoryImpl.storeBuiltInRoles();
  }
}
