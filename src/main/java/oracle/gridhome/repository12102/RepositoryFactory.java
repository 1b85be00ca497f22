/*
 * Keeps one process-wide RepositoryFactory whose static RepositoryFactoryImpl, built from a
 * persistence unit name and properties, hands out the Repository.
 */
package oracle.gridhome.repository12102;

import java.util.Properties;

import oracle.gridhome.impl.repository12102.RepositoryFactoryImpl;

public class RepositoryFactory
{

  private static RepositoryFactory s_instance;

  private static RepositoryFactoryImpl s_factoryImpl;

  private RepositoryFactory(String puName, Properties props)
  {
    // The null check lets at most one impl be created, even if the constructor runs again.
    if (null == s_factoryImpl)
      s_factoryImpl = new RepositoryFactoryImpl(puName, props);
  }

  /**
   * @param persistenceUnitName
   * @param props
   * @return
   * @throws RepositoryFactoryException
   */
  public static RepositoryFactory getInstance(String persistenceUnitName, Properties props)
      throws RepositoryFactoryException
  {

    // Only the first call's arguments take effect; every later call returns the same instance and
    // ignores the name and properties it is given.
    if (s_instance == null)
      s_instance = new RepositoryFactory(persistenceUnitName, props);

    return s_instance;
  }

  public Repository getRepository()
  {
    return s_factoryImpl.getRepository();
  }
}
