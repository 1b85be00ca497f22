package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.OSUser;
import oracle.gridhome.repository12102.OSUserException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 *
 * Factory class to interact with DB to perform CRUD Operations on OS Users
 */
public class OSUserFactoryImpl 
{
  private Repository m_rep;

  public OSUserFactoryImpl(Repository rep)
  {
    m_rep=rep;
  }

  public OSUser buildUser(String name)
      throws OSUserException
  {
    // Null and whitespace-only names are rejected; an accepted name is kept untrimmed.
    if ( null == name || name.trim().length() == 0)
      throw new OSUserException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
          "GHRepos-buildUser-error_1");
    return new OSUserImpl(name);
  }

  /**
   * store the OS user object in the repository
   *
   * @param us user
   *
   * @throws OSUserException, RepositoryException
   */
  public void storeUser(OSUser us)
      throws OSUserException, RepositoryException, EntityAlreadyExistsException
  {
    try
    {
      m_rep.store(us);
    }
    catch(EntityAlreadyExistsException eaee)
    {
      // Rethrown with a message naming the user; the original exception is kept as the cause.
      throw new EntityAlreadyExistsException(eaee, 
          PrGrMsgID.OSUSER_ALREADY_EXISTS, 
          us.getUserName());
    }
  }

  /**
   * fetch the user object from the repository
   *
   * @param username
   *
   * @return OSUser
   *
   * @throws OSUserException, RepositoryException
   */
  public OSUser fetchUser(String username)
      throws OSUserException, RepositoryException, EntityNotExistsException
  {
    OSUser osu=null;
    try
    {
      // The user name is the primary key.
      osu= (OSUser)m_rep.fetch(OSUserImpl.class, username);
    }
    catch(EntityNotExistsException enee)
    {
      throw new EntityNotExistsException(enee, PrGrMsgID.NO_SUCH_OSUSER, 
          username);
    }
    return osu;
  }

  /**
   *  fetch all the OS users
   *
   * @return list of OSUser
   *
   * @throws OSUserException, RepositoryException
   */
  public List<OSUser> fetchAllUsers( )
      throws OSUserException, RepositoryException
  {
    // The string must match the entity name declared on OSUserImpl.
    List<Object> olist= m_rep.fetchAll("OSUserImpl");
    List<OSUser> usrList = new ArrayList<OSUser>();
    for (Object obj : olist)
    {
      usrList.add((OSUser)obj);
    }
    return (usrList);
  }
  
  /**
   *  store the admin user 
   */
  public void storeAdminUser() throws OSUserException, RepositoryException
  {
    // An admin user that already exists is only traced, so this can be called repeatedly without
    // failing.
    OSUserImpl usi = new OSUserImpl();
    usi.makeAdminUser();
    try
    {
      this.storeUser(usi);
    }
    catch(EntityAlreadyExistsException eae)
    {
      Trace.out("Admin user already exists in repository");
    }
  }

  /**
   * store the internal user 
   */
  public void storeInternalUser() throws OSUserException, RepositoryException
  {
    // An internal user that already exists is only traced, so this can be called repeatedly
    // without failing.
    OSUserImpl usi=new OSUserImpl();
    usi.makeInternalUser();
    try
    {
      this.storeUser(usi);
    }
    catch(EntityAlreadyExistsException eae)
    {
      Trace.out("internal-user already exists in repository");
    }
  }

  /**
   * update the user object in the repository
   *
   * @param user
   *
   * @return user
   *
   * @throws OSUserException, RepositoryException
   */
  public OSUser updateUser(OSUser user)
      throws OSUserException, RepositoryException
  {
      return (OSUser)m_rep.update(user);
  }

  /**
   * delete the user object in the repository
   *
   * @param uname username
   *
   * @return none
   *
   * @throws OSUserException, RepositoryException
   */
  public void deleteUser(String uname)
      throws OSUserException, RepositoryException, EntityNotExistsException
  {
    // Fetching first makes an unknown name raise NO_SUCH_OSUSER before any delete is tried.
    m_rep.delete(fetchUser(uname));
  }

  public void update(Repository rep)
  {
    m_rep=rep;
  }
}
