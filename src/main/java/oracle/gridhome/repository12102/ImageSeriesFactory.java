package oracle.gridhome.repository12102;

import java.util.List;

import oracle.gridhome.impl.repository12102.ImageSeriesFactoryImpl;

/**
 * Process-wide singleton that forwards every call to one ImageSeriesFactoryImpl. The repository in
 * use is the one passed to the most recent getInstance call.
 */
public class ImageSeriesFactory
{
  private static ImageSeriesFactory s_instance;

  /**
   * This is an instance field despite its prefix. It is created once, in the constructor, and kept
   * across later getInstance calls.
   */
  private ImageSeriesFactoryImpl s_factoryImpl;

  private Repository m_rep;

  private ImageSeriesFactory()
  {

  }

  private ImageSeriesFactory(Repository rep) throws ImageSeriesException
  {
    m_rep = rep;
    // If the impl constructor throws, s_instance stays null, so the next getInstance call tries
    // construction again.
    s_factoryImpl = new ImageSeriesFactoryImpl(rep);
  }

  /*
   * Returns the singleton instance of ImageSeriesFactory, pointing it at the given repository
   * @param rep- repository to be used
   */
  public static ImageSeriesFactory getInstance(Repository rep) throws ImageSeriesException
  {
    // The first call builds the impl. Later calls keep the same impl and repoint it at rep, so
    // every holder of the instance sees the new repository.
    if (s_instance == null)
      s_instance = new ImageSeriesFactory(rep);
    else
      s_instance.update(rep);

    return s_instance;
  }

  /**
   * Both the local reference and the impl's repository must change together, or the two would
   * disagree.
   */
  private void update(Repository rep)
  {
    m_rep = rep;
    s_factoryImpl.update(rep);
  }

  /*
   * Create new ImageSeries for the given name @param name- name of the
   * ImageSeries
   */
  public ImageSeries buildImageSeries(String name) throws ImageSeriesException
  {
    return s_factoryImpl.buildImageSeries(name);
  }

  /*
   * Persist the given series @param iss- ImageSeries to be stored
   */
  public void storeImageSeries(ImageSeries iss) throws ImageSeriesException, RepositoryException, EntityAlreadyExistsException
  {
    s_factoryImpl.storeImageSeries(iss);
  }

  /*
   * Fetches the ImageSeries having the given name @param name- name of the
   * ImageSeries
   */
  public ImageSeries fetchImageSeries(String name) throws ImageSeriesException, RepositoryException, EntityNotExistsException
  {
    return s_factoryImpl.fetchImageSeries(name);
  }

  /**
   * 
   * @return list of all image series
   * @throws ImageSeriesException
   * @throws RepositoryException
   */
  public List<ImageSeries> fetchAllImageSeries() throws ImageSeriesException, RepositoryException
  {
    return s_factoryImpl.fetchAllImageSeries();
  }

  public List<ImageSeries> fetchImageSeriesImage(String name) throws ImageSeriesException, RepositoryException, ImageException
  {
    return s_factoryImpl.fetchImageSeriesImage(name);
  }

  /**
   * 
   * @param userName
   * @return echo of s_factoryImpl.fetchImageSeriesForUser
   * @throws ImageSeriesException
   * @throws RepositoryException
   */
  public List<ImageSeries> fetchImageSeriesForUser(String userName) throws ImageSeriesException, RepositoryException
  {
    return s_factoryImpl.fetchImageSeriesForUser(userName);
  }

  /**
   * 
   * @param userName
   * @return echo of s_factoryImpl.fetchImageSeriesByOwner
   * @throws ImageSeriesException
   * @throws OSUserException
   * @throws RepositoryException
   */
  public List<ImageSeries> fetchImageSeriesByOwner(String userName) throws ImageSeriesException, OSUserException, RepositoryException
  {
    return s_factoryImpl.fetchImageSeriesByOwner(userName);
  }

  public void updateImageSeries(ImageSeries iss) throws ImageSeriesException, RepositoryException
  {
    s_factoryImpl.updateImageSeries(iss);
  }

  public void deleteImageSeries(String imageSeriesName) throws ImageSeriesException, RepositoryException, EntityNotExistsException
  {
    s_factoryImpl.deleteImageSeries(imageSeriesName);
  }
}
