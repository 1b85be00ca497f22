package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.Image;
import oracle.gridhome.repository12102.ImageException;
import oracle.gridhome.repository12102.ImageSeries;
import oracle.gridhome.repository12102.ImageSeriesException;
import oracle.gridhome.repository12102.OSUserException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.resources.PrGrMsgID;

/**
 *
 * Factory class to interact with DB to perform CRUD Operations on ImageSeries
 */
public class ImageSeriesFactoryImpl
{
  private Repository m_rep;

  public ImageSeriesFactoryImpl(Repository rep)
  {
    m_rep=rep;
  }
  
  public ImageSeries buildImageSeries(String name) throws ImageSeriesException
  {
    // Null and whitespace-only names are rejected; an accepted name is kept untrimmed.
    if ( null == name || name.trim().length() == 0)
      throw new ImageSeriesException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
          "GHRepos-buildImageSeries-error_1");
    return new ImageSeriesImpl(name);
  }
  
  /**
   * store image series in the repository
   *
   * @param iss
   *
   * @throws ImageSeriesException, RepositoryException
   */
  public void storeImageSeries(ImageSeries iss)
      throws ImageSeriesException, RepositoryException, 
      EntityAlreadyExistsException
  {
    try
    {
      m_rep.store(iss);
    }
    catch(EntityAlreadyExistsException eaee)
    {
      // Rethrown with a message naming the series; the original exception is kept as the cause.
      throw new EntityAlreadyExistsException(eaee, 
          PrGrMsgID.IMAGESERIES_ALREADY_EXISTS, 
          iss.getSeriesName());
    }
  }
  
  /**
   * fetch the images series
   *
   * @param name Name of image series
   * @return 
   *
   * @throws ImageSeriesException, RepositoryException
   */
  public ImageSeries fetchImageSeries(String name)
      throws ImageSeriesException, RepositoryException, EntityNotExistsException
  {
    ImageSeries ims=null;
    try
    {
      // The name is the primary key, IMGSRSNAME.
      ims = (ImageSeries)m_rep.fetch(ImageSeriesImpl.class, name);
    }
    catch(EntityNotExistsException enee)
    {
      throw new EntityNotExistsException(enee, PrGrMsgID.NO_SUCH_IMAGESERIES,
          name);
    }
    return(ims);
  }
  
  /**
   * fetch all the image series
   *
   * @return list of all image series
   *
   * @throws ImageSeriesException, RepositoryException
   */
  public List<ImageSeries> fetchAllImageSeries() 
      throws ImageSeriesException, RepositoryException
  {
    // The string must match the entity name declared on ImageSeriesImpl.
    List<Object> olist = m_rep.fetchAll("ImageSeriesImpl");
    List<ImageSeries> imList = new ArrayList<ImageSeries>();
    for (Object obj : olist)
    {
      imList.add((ImageSeries)obj);
    }
    return(imList);
  }

  /**
   * fetch the image series containing input image
   *
   * @param name Name of image
   * @return 
   *
   * @throws ImageSeriesException, RepositoryException, ImageException
   */
  public List<ImageSeries> fetchImageSeriesImage(String name)
      throws ImageSeriesException, RepositoryException, ImageException
  {
    List<Object> olist = m_rep.fetchAll("ImageSeriesImpl");
    List<ImageSeries> imList = new ArrayList<ImageSeries>();

    for(Object obj : olist)
    {
      List<Image> images=((ImageSeries)obj).getImages();
      for (Image im : images)
      {
        // Names match case-insensitively here, unlike ImageSeriesImpl, which uses equals. The
        // break adds a series only once even if it holds the image more than once. A null name
        // throws NullPointerException.
        if (name.equalsIgnoreCase(im.getImageName()))
        {
          imList.add((ImageSeries)obj);
          break;
        }
      }
    }
    return(imList);
  }
  
  /**
   * fetch image series given the name of the user
   * 
   * @param String userName 
   * @return list of image series  
   * 
   * @throws ImageSeriesException, RepositoryException
   */
  public List<ImageSeries> fetchImageSeriesForUser(String userName) 
      throws ImageSeriesException, RepositoryException
  {
    // Matched against the creator, which may differ from the owner used by
    // fetchImageSeriesByOwner.
    List<Object> olist = m_rep.fetchAll("ImageSeriesImpl");
    List<ImageSeries> imList = new ArrayList<ImageSeries>();
    
    // For all imageseries in repository
    for(Object obj : olist)
    {
      // If user is creator then this image series belongs to list to be returned
      if (userName.equals(((ImageSeries)obj).getCreator())) 
      {
          imList.add((ImageSeries)obj); 
      }
    }
    return(imList);
  }
  
  /**
   * retrieve the image series given the owner
   * 
   * @param String userName 
   * @return list of ImageSeries
   * 
   * @throws ImageSeriesException, RepositoryException, OSUserException
   */
  public List<ImageSeries> fetchImageSeriesByOwner(String userName) 
      throws ImageSeriesException, RepositoryException, OSUserException
  {
    // Every stored series needs an owner, since getOwner().getUserName() is called on each one.
    List<Object> olist = m_rep.fetchAll("ImageSeriesImpl");
    List<ImageSeries> imList = new ArrayList<ImageSeries>();
    
    // For each imageseries in list
    for(Object obj : olist)
    {
      // If user is the owner then include in the return list 
      if (userName.equals(((ImageSeries)obj).getOwner().getUserName()))
      {
          imList.add((ImageSeries)obj); 
      }
    } 
    return(imList);
  }
  
  /**
   * update the image series
   *
   * @param iss image series
   * @return image series
   *
   * @throws ImageSeriesException, RepositoryException
   */
  public ImageSeries updateImageSeries(ImageSeries iss) 
      throws ImageSeriesException, RepositoryException
  {
    return((ImageSeries)m_rep.update(iss));
  }
  
  /**
   * delete the image series
   *
   * @param imageSeriesName image series name
   *
   * @throws ImageSeriesException, RepositoryException
   */
  public void deleteImageSeries(String imageSeriesName)
      throws ImageSeriesException, RepositoryException, EntityNotExistsException
  {
    // Fetching first makes an unknown name raise NO_SUCH_IMAGESERIES before any delete is tried.
    m_rep.delete(this.fetchImageSeries(imageSeriesName));
  }

  /**
   * All later calls go to the new repository.
   */
  public void update(Repository rep)
  {
    m_rep=rep;
  }
}
