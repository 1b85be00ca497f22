package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.repository12102.Site;
import oracle.gridhome.repository12102.SiteException;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
   Factory class used to preform store, fetch and update on Site objects in the repository.
*/
public class SiteFactoryImpl
{
  private Repository m_rep;

  public SiteFactoryImpl( Repository rep )
  {
    m_rep = rep;
  }

  /**
     Creates new instance of SiteImpl.
   */
  public Site buildSite( String name )
    throws SiteException
  {
    // Null, empty and whitespace-only names are rejected. The name is kept untrimmed.
    if ( ( null == name ) || ( name.trim().length() == 0 ) )
    {
      throw new SiteException( PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                               "GHRepos-buildSite-error_1" );

    }

    return new SiteImpl( name );
  }

  /**
     Persists the specified site in the repository.
     @param site the site object.
     @throws SiteException if a error occurs in creating and persisting the site.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @throws EntityAlreadyExistsException if a site with the specified name already exists.
   */
  public void storeSite( Site site )
    throws SiteException,
	   RepositoryException,
	   EntityAlreadyExistsException
  {
    try
    {
      m_rep.store( site );
    }
    catch ( EntityAlreadyExistsException eaee )
    {
      // The exception is rewrapped with a site-specific message that names the site.
      throw new EntityAlreadyExistsException( eaee,
                                              PrGrMsgID.SITE_ALREADY_EXISTS,
                                              site.getSiteName() );
    }
  }

  /**
     Fetches the site with the specified name
     @param sitename the name of site that has to be fetched.
     @throws SiteException if a error occurs in fetching the site.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @throws EntityNotExistsException if a site with the specified name is not found.
     @return An SiteImpl object of site
   */
  public Site fetchSite( String sitename )
    throws SiteException, RepositoryException, EntityNotExistsException
  {
    Site sn = null;

    try
    {
      sn = (Site) m_rep.fetch( SiteImpl.class, sitename );
    }
    catch ( EntityNotExistsException enee )
    {
      throw new EntityNotExistsException( enee, PrGrMsgID.NO_SUCH_SITE, sitename );
    }

    return sn;
  }

  /**
     Update the persisted instance of site in the repository with the in memory 
     instance of the specied site object.
     @param site the site object that has be updates.
     @throws SiteException if a error occurs in updating the site.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @throws EntityNotExistsException if a site with the specified name is not found.
   */
  public Site updateSite( Site site )
    throws SiteException, RepositoryException, EntityNotExistsException
  {
    return (Site) m_rep.update( site );
  }

  /**
     Delete the persisted instance of site in the repository with the specified name.
     @param siteName the name of the site to be deleted
     @throws SiteException if a error occurs in deleting the site.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @throws EntityNotExistsException if a site with the specified name is not found.
   */
  public void deleteSite( String siteName )
    throws SiteException, RepositoryException, EntityNotExistsException
  {
    // Fetching first means a missing site is reported with the site-specific not-found message
    // before any delete is attempted.
    m_rep.delete( fetchSite( siteName ) );
  }

  /**
     Gets all sites in the repository.
     @throws SiteException if a error occurs in fetching the sites.
     @throws RepositoryException if a errors occurs during transaction begin or commit.
     @ return the list of sites in the repository.
   */
  public List<Site> fetchAllSites()
    throws SiteException, RepositoryException
  {
    // The string is the JPA entity name, the unqualified class name SiteImpl.
    List<Object> olist = m_rep.fetchAll( "SiteImpl" );
    List<Site> siteList = new ArrayList<Site>();

    for ( Object obj : olist )
    {
      siteList.add( (Site) obj );
    }

    return siteList;
  }

  /**
     Create and store GHS site
     @throws SiteException
     @throws RepositoryException
   */
  public void storeGHSSite()
    throws SiteException, RepositoryException
  {
    // The site is named after the cluster. A lookup failure in makeGHSSite raises SiteException
    // before anything is stored.
    SiteImpl si = new SiteImpl();
    si.makeGHSSite();

    try
    {
      storeSite( si );
    }
    catch ( EntityAlreadyExistsException eae )
    {
      // An existing site with the cluster's name is left as it is.
      Trace.out( "GHS site already exists in repository" );
    }
  }

  /**
     Updates the local repository variable
  */
  public void update( Repository rep )
  {
    m_rep = rep;
  }

}
