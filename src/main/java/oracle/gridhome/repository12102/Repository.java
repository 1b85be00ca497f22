package oracle.gridhome.repository12102;

import java.util.List;

/**
 * Persistence operations shared by all entity factories. initRepos declares the exception of every
 * entity kind (image, ACE, user, site, role, holder), so callers must handle each. fetch looks up
 * by class and id, while fetchAll takes an entity name. Callers should use the object returned by
 * update.
 */
public interface Repository
{
  /**
   * Stores a single object in the db
   * 
   * @param obj
   * @throws RepositoryException
   * @throws EntityAlreadyExistsException
   */
  public void store(Store obj) throws RepositoryException, EntityAlreadyExistsException;

  /**
   * Queries and returns the object given its id
   * 
   * @param clazz
   * @param id
   * @return
   * @throws RepositoryException
   * @throws EntityNotExistsException
   */
  public Object fetch(Class clazz, Object id) throws RepositoryException, EntityNotExistsException;

  /**
   * Returns a collection of all objects of the given entity
   * 
   * @param entityName
   * @return
   * @throws RepositoryException
   */
  public List<Object> fetchAll(String entityName) throws RepositoryException;

  /**
   * Deletes a particular object from the repository
   * 
   * @param obj
   * @throws RepositoryException
   */
  public void delete(Store obj) throws RepositoryException;

  /**
   * Update the store object in DB
   * 
   * @param obj
   * @throws RepositoryException
   */
  public Store update(Store obj) throws RepositoryException;

  /**
   * Initializes the repository
   * 
   * @throws RepositoryException
   * @throws ImageException
   * @throws ACEException
   * @throws OSUserException
   * @throws SiteException
   * @throws RoleException
   * @throws HolderException
   */
  public void initRepos() throws RepositoryException, ImageException, ACEException,
      OSUserException, SiteException, RoleException, HolderException;
}
