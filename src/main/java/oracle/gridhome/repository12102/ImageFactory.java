package oracle.gridhome.repository12102;

import java.util.List;

import oracle.gridhome.impl.repository12102.ImageFactoryImpl;

public class ImageFactory
{
    /**
     * Method to obtain an instance of ImageFactory
     *
     * @param rep Repository
     */
    public static ImageFactory getInstance (Repository rep)
            throws ImageException
    {
        // The first call builds the shared factory. Later calls keep it and repoint it at rep, so
        // every earlier reference also uses the new repository.
        if (s_instance == null)
        {
            s_instance = new ImageFactory (rep);
        }
        else
        {
            s_instance.update (rep);
        }

        return s_instance;
    }

    /**
     * Method to create an image.
     *
     * @param name Image name
     *
     * @return Image instance
     */
    public Image buildImage (String name)
        throws ImageException
    {
        // All operations delegate to the implementation bound to the latest repository, and its
        // exceptions propagate unchanged.
        return s_factoryImpl.buildImage (name);
    }

    /**
     * Method to store an image.
     *
     * @param is Image instance
     */
    public void storeImage (Image is)
        throws ImageException, RepositoryException, ACEException,
               EntityAlreadyExistsException
    {
        // Storing and deleting an image also declare ACEException, so ACE failures can propagate
        // from either.
        s_factoryImpl.storeImage (is);
    }

    /**
     * Method to fetch an image.
     *
     * @param imageName Image name
     *
     * @return Image instance
     */

    public Image fetchImage(String imageName)
        throws ImageException, RepositoryException,
               EntityNotExistsException
    {
        return s_factoryImpl.fetchImage (imageName);
    }

    /**
     * Method to delete an image.
     *
     * @param imageName Image name
     */

    public void deleteImage (String imageName)
        throws ImageException, RepositoryException, ACEException,
               EntityNotExistsException
    {
        s_factoryImpl.deleteImage (imageName);
    }

    /**
     * Method to update an image.
     *
     * @param image Image instance
     */

    public void updateImage (Image image)
        throws ImageException, ACEException, RepositoryException
    {
        s_factoryImpl.updateImage (image);
    }

    /**

     * Method to fetch all images.
     *
     * @return List<Image> - List of Image instances
     */

    public List<Image> fetchAllImages ()
        throws ImageException, RepositoryException
    {
        return s_factoryImpl.fetchAllImages ();
    }

    /**
     * Method to fetch all images for a given user name.
     *
     * @param userName User name
     * 
     * @return List<Image> - List of Image instances
     */

    public List<Image> fetchAllImages (String userName)
        throws ImageException, RepositoryException
    {
        // This overload filters by user name. fetchImagesByOwner is the separate owner lookup, and
        // it alone may throw OSUserException.
        return s_factoryImpl.fetchAllImages (userName);
    }

    /**
     * Method to fetch all images for an image owner.
     *
     * @return List<Image> - List of Image instances
     */

    public List<Image> fetchImagesByOwner (String userName)
        throws ImageException, RepositoryException, OSUserException
    {
        return s_factoryImpl.fetchImagesByOwner (userName);
    }


    /**
     * Method to fetch all images for a given diskgroup & volume.
     *
     * @return List<Image> - List of Image instances
     */

    public List<Image> fetchImagesByDgAndVolume (String diskGroup, String volume)
        throws ImageException, RepositoryException
    {
        return s_factoryImpl.fetchImagesByDgAndVolume (diskGroup, volume);
    }

    /**
     * Method to fetch all images of the same type, given the type
     * of the image.
     *
     * @return List<Image> - List of Image instances
     */

    public List<Image> fetchImagesByType (String type)
        throws ImageException, RepositoryException
    {
        // The type, version and platform filters are all passed to the implementation as plain
        // strings.
        return s_factoryImpl.fetchImagesByType(type);
    }

    /**
     * Method to fetch all images of the same Version
     *
     * @return List<Image> - List of Image instances
     */

    public List<Image> fetchImagesByVersion (String ver)
        throws ImageException, RepositoryException
    {
        return s_factoryImpl.fetchImagesByVersion(ver);
    }


    /**
     * Method to fetch all images on the same platform
     *
     * @return List<Image> - List of Image instances
     */

    public List<Image> fetchImagesByPlatform (String plat)
        throws ImageException, RepositoryException
    {
        return s_factoryImpl.fetchImagesByPlatform(plat);
    }


    /**
     * Method to store the built-in images.
     *
     */
    public void storeBuiltInImages ()
        throws ImageException, OSUserException, ACEException, RepositoryException
    {
        // Besides image and repository failures, OS user and ACE failures can propagate from
        // storing the built-in images.
        s_factoryImpl.storeBuiltInImages ();
    }

    private static ImageFactory s_instance;

    private ImageFactoryImpl s_factoryImpl;

    private ImageFactory ()
    {}

    private ImageFactory (Repository rep)
        throws ImageException
    {
        m_rep = rep;
        s_factoryImpl = new ImageFactoryImpl (rep);
    }

    /**
     * Method to update Repository handle
     *
     * @param rep Repository
     */
    private void update (Repository rep)
    {
        m_rep = rep;
        // The existing implementation is repointed, not rebuilt.
        s_factoryImpl.update (rep);
    }

    private Repository m_rep;
}
