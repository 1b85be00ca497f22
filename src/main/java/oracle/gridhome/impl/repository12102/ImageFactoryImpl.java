package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.ACEException;
import oracle.gridhome.repository12102.ACEFactory;
import oracle.gridhome.repository12102.EntityAlreadyExistsException;
import oracle.gridhome.repository12102.EntityNotExistsException;
import oracle.gridhome.repository12102.Image;
import oracle.gridhome.repository12102.ImageException;
import oracle.gridhome.repository12102.ImageType;
import oracle.gridhome.repository12102.OSUserException;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryException;
import oracle.gridhome.resources.PrGrMsgID;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.trace.Trace;

/**
 * The factory for {@link ImageImpl} objects.
 *
 */
public class ImageFactoryImpl { 
    private Repository m_rep;   
     
     // CONSTRUCTORS
     public ImageFactoryImpl(Repository rep) {
        m_rep=rep;
     }

     // PUBLIC METHODS
     /**
      * Creates an <code>Image</code> object.
      * 
      * @param name - Name of the image.
      * @return Image
      * @throws ImageException
      */

     public Image buildImage(String name) throws ImageException {
         // Null, empty and whitespace-only names are rejected the same way, as in buildACE.
         if (null == name || name.trim().length()==0)
             throw new ImageException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, "GHRepos-buildImage-error_1"); 
         return new ImageImpl(name);
     }
     
    /**
     * Stores the settings in the <code>Image</code> in the repository.
     * 
     * @param is <code>Image</code>
     * @exception ImageException
     * @exception RepositoryException
     * @exception ACEException
     * @exception EntityAlreadyExistsException if the <code>Image</code> object already exists.
     */
    public void storeImage(Image is) throws ImageException,
                                            RepositoryException, 
                                            ACEException,
                                            EntityAlreadyExistsException {

        try {
            // Both calls run before the store and their results are discarded. Any exception they
            // throw leaves the image unstored.
            ACEFactory.getInstance(m_rep);
            is.getACEList();
            m_rep.store(is);
        } catch (EntityAlreadyExistsException eaee) {
            // Rethrown with IMAGE_ALREADY_EXISTS and the image name, keeping the original
            // exception as the cause.
            throw new EntityAlreadyExistsException(eaee,PrGrMsgID.IMAGE_ALREADY_EXISTS, is.getImageName());
        } 
    }

    /**
     * Fetches an <code>Image</code> object from the repository.
     * 
     * @param imageName name of the image.
     * @exception ImageException
     * @exception RepositoryException
     * @exception EntityNotExistsException if the Image does not exist.
     */
    public Image fetchImage(String imageName) 
                throws ImageException,
                       RepositoryException,
                       EntityNotExistsException {

        Image im = null;

        try {
            im = (Image)m_rep.fetch(ImageImpl.class, imageName);
        } catch (EntityNotExistsException enee) {
            // Rethrown with NO_SUCH_IMAGE and the requested name, keeping the original exception
            // as the cause.
            throw new EntityNotExistsException(enee,PrGrMsgID.NO_SUCH_IMAGE, imageName);  
        }       
        return im;
    }
    
    /**
     * Deletes an <code>Image</code> from the repository.
     * 
     * @param imageName name of the image.
     * @exception ImageException
     * @exception RepositoryException
     * @exception ACEException
     * @exception EntityNotExistsException if the Image does not exist.
     */
    public void deleteImage(String imageName) 
                throws ImageException,
                       RepositoryException,
                       ACEException,
                       EntityNotExistsException {

         // Fetching first means a missing name raises NO_SUCH_IMAGE before any delete is tried.
         deleteImage(fetchImage(imageName));
    }

    /**
     * Deletes an <code>Image</code> object from the repository.
     * 
     * @param image <code>Image</code> object.
     * @exception ImageException
     * @exception RepositoryException
     * @exception ACEException
     * @exception EntityNotExistsException if the Image does not exist.
     */
    public void deleteImage(Image image)  
                throws ImageException,
                       RepositoryException,
                       ACEException,                     
                       EntityNotExistsException {
        
        m_rep.delete(image);     
    }

/**
 * Updates the settings in the <code>Image
 * </code> in the repository.
 * 
 * @param image - Image
 * @exception ImageException
 * @exception RepositoryException
 */
    public Image updateImage(Image image) throws ImageException,
                                            ACEException,
                                            RepositoryException {

        return (Image)m_rep.update(image);
    }

     
     /* [S] Non-Remote Interface Methods */
    public List<Image> fetchAllImages() throws ImageException,
                                               RepositoryException {
        // The entity is named by the literal class name, so renaming ImageImpl means changing
        // every such string in this class.
        List<Object> olist = m_rep.fetchAll("ImageImpl");
        List<Image> imList = new ArrayList<Image>();
        for (Object obj : olist) {
            imList.add((Image)obj);
        }
        return imList;
    }

    public List<Image> fetchAllImages(String userName) throws ImageException,
                                                              RepositoryException {
        List<Object> olist = m_rep.fetchAll("ImageImpl");
        List<Image> imList = new ArrayList<Image>();
        
        // userName.equals is used, so a null userName throws NullPointerException, and images with
        // no creator never match.
        for (Object obj : olist)
            if (userName.equals(((Image)obj).getCreator()))
                imList.add((Image)obj);
        
        return imList;
    }

    /**
     * Fetches all the images with the specified owner
     * @param userName - owner of the image as specified in the OSAccount
     * @throws ImageException
     * @throws RepositoryException 
     */
    public List<Image> fetchImagesByOwner(String userName) throws ImageException,
                                                                  RepositoryException, OSUserException {
        List<Object> olist = m_rep.fetchAll("ImageImpl");
        List<Image> imList = new ArrayList<Image>();
                
        // Calls getOwner() on every image, so an image without an owner fails the whole call.
        for (Object obj : olist)
            if (userName.equals(((Image)obj).getOwner().getUserName()))
                imList.add((Image)obj);
                
        return imList;
    }

    /**
     * Fetches all the images with the specified diskgroup and volume
     * 
     * @param diskGroup - diskgroup of the image
     * @param volume - volume of the image
     * @throws ImageException
     * @throws RepositoryException 
     */
    public List<Image> fetchImagesByDgAndVolume(String diskGroup, 
                                                String volume) throws ImageException,
                                                                      RepositoryException {
        List<Object> olist = m_rep.fetchAll("ImageImpl");
        List<Image> imList = new ArrayList<Image>();
        
        // Both the diskgroup and the volume must match. Null arguments throw NullPointerException
        // on the first image.
        for (Object obj : olist)
            if (diskGroup.equals(((Image)obj).getDiskGroup()))
                if (volume.equals(((Image)obj).getVolume()))
                    imList.add((Image)obj);
        
        return imList;
    }

    /**
     * Fetches all the images with the specified type
     * 
     * @param type - type of the image
     * @throws ImageException
     * @throws RepositoryException 
     */
    public List<Image> fetchImagesByType(String type) throws ImageException,
                                                             RepositoryException {

        List<Object> olist = m_rep.fetchAll("ImageImpl");
        List<Image> imList = new ArrayList<Image>();
        // The type string is converted once, before the loop. Matching then uses ==, so it relies
        // on getEnumMember and getImageType returning the same instance for a type.
        ImageType imType = ImageType.getEnumMember(type);
        for (Object obj : olist)
            if (((Image)obj).getImageType() == imType)
                imList.add((Image)obj);
        
        return imList;
    }

    /**
     * Fetches all the images with the specified version
     * 
     * @param ver - version of the image
     * @throws ImageException
     * @throws RepositoryException 
     */
    public List<Image> fetchImagesByVersion(String ver) throws ImageException,
                                                               RepositoryException {
  
        List<Object> olist = m_rep.fetchAll("ImageImpl");
        List<Image> imList = new ArrayList<Image>();
        Version version = null;
        
        try {
            // A version string that cannot be parsed is rethrown as ImageException with the
            // parser's message, and no filtering is done.
            version = Version.getVersion(ver);
        } catch (ConfigurationException e) {
            Trace.out("ConfigurationException: "+e.getMessage());
            throw new ImageException(e.getMessage());
        }
        for (Object obj : olist)
        {
            Version auxVer = ((Image)obj).getdbswVersion();
            // Images without a database software version are skipped rather than compared.
            if (auxVer != null)
                if (version.equals(auxVer))
                    imList.add((Image)obj);
        }
        
        return imList;
    }

    /**
     * Fetches all the images with the specified platform
     * 
     * @param plat - platform of the image
     * @throws ImageException
     * @throws RepositoryException 
     */
    public List<Image> fetchImagesByPlatform(String plat) throws ImageException,
                                                                 RepositoryException {
        List<Object> olist = m_rep.fetchAll("ImageImpl");
        List<Image> imList = new ArrayList<Image>();
        
        // Exact, case-sensitive match on the platform string.
        for (Object obj : olist)
            if (plat.equals(((Image)obj).getPlatform()))
                imList.add((Image)obj);
        
        return imList;
    }


    /**
     * Stores the bootstrap images in the repository.
     * 
     * @exception ImageException
     * @exception OSUserException
     * @exception ACEException
     * @exception RepositoryException
     */
    public void storeBuiltInImages() throws ImageException,
                                            OSUserException,
                                            ACEException,
                                            RepositoryException {

        ImageImpl bootImage = new ImageImpl();
        // The boot image is built locally and stored through storeImage, so it goes through the
        // same pre-store calls as any other image.
        bootImage.makeBootStrapImage();
        try {
            storeImage(bootImage);            
        } catch (EntityAlreadyExistsException eae) {
            // An existing boot image is treated as already bootstrapped, so repeated calls do not
            // fail.
            Trace.out("Boot image already exists.");
        }

    }

    /**
     * Updates the <code>m_rep</code> handle.
     * 
     * @param rep - New repository handle.
     */
    public void update(Repository rep) {
        m_rep=rep;
    }
}
