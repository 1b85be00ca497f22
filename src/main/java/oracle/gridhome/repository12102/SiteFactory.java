/*
 * Provides one shared SiteFactory that forwards building, storing, fetching, updating, deleting
 * and listing sites to a SiteFactoryImpl bound to a Repository. The first getInstance call creates
 * the factory and its impl. Every later call rebinds both to the repository passed in, so the most
 * recent caller's repository applies to everyone holding the instance.
 */
package oracle.gridhome.repository12102;

import java.util.List;

import oracle.gridhome.impl.repository12102.SiteFactoryImpl;

public class SiteFactory
{
  private static SiteFactory s_instance;

  /**
   * This is an instance field despite the s_ prefix. Because the factory is a singleton, there is
   * one impl in total.
   */
  private SiteFactoryImpl s_factoryImpl;

  private Repository m_rep;

  private SiteFactory()
  {

  }
  
  private SiteFactory(Repository rep) throws SiteException
  {
    m_rep = rep;
    s_factoryImpl = new SiteFactoryImpl(m_rep);
  }
  
  /**
   * Not synchronized: two threads making the first call at the same time can each build a factory,
   * and the last assignment wins.
   */
  public static SiteFactory getInstance(Repository rep) throws SiteException
  {
    if (s_instance == null)
      s_instance = new SiteFactory(rep);
    else
      s_instance.update(rep);
    
    return s_instance;
  }

  private void update(Repository rep)
  {
    m_rep = rep;
    s_factoryImpl.update(rep);
  }
  
  public Site buildSite(String name) throws SiteException
  {
    return s_factoryImpl.buildSite(name);
  }
  
  public void storeSite(Site site) throws SiteException, RepositoryException, EntityAlreadyExistsException
  {
    s_factoryImpl.storeSite(site);
  }
  
  public Site fetchSite(String sitename) throws SiteException, RepositoryException, EntityNotExistsException
  {
    return s_factoryImpl.fetchSite(sitename);
  }
  
  public Site updateSite(Site site) throws SiteException, RepositoryException, EntityNotExistsException
  {
    return s_factoryImpl.updateSite(site);
  }
  
  public void deleteSite(String siteName) throws SiteException, RepositoryException, EntityNotExistsException
  {
    s_factoryImpl.deleteSite(siteName);
  }
  
  public List<Site> fetchAllSites() throws SiteException, RepositoryException
  {   
    return s_factoryImpl.fetchAllSites();
  }
}
