package oracle.gridhome.repository12102;

import java.util.List;

import oracle.ops.mgmt.cluster.Version;

/**
 * A stored image record: name, site, roles, ACE list, patches and bug numbers, home path, state,
 * type, size, ACFS disk group and volume, software version and owner. The ACE list, patch,
 * bug-number and version setters declare no exception. The patch and bug-number getters also
 * declare none. Reading the ACE list declares ACEException rather than ImageException. Most other
 * accessors declare ImageException.
 */
public interface Image
        extends Store
{

    /**
     * Method to set an Image name
     *
     * @param imageName Image name
     */
    public void setImageName (String imageName)
            throws ImageException;

    /**
     * Method to get an Image name
     *
     * @return String - Image Name
     */
    public String getImageName ()
            throws ImageException;

    /**
     * Method to set a site to which this image belongs.
     *
     * @param siteName Site Name
     */
    public void setSiteName (String siteName)
            throws ImageException;

    /**
     * Method to get the site to which this image belongs
     *
     * @return String - Site Name
     */
    public String getSiteName ()
            throws ImageException;

    /**
     * Method to set a set of roles to which this image belongs.
     *
     * @param roles Role Names
     */
    public void setRoles (List<Role> roles)
            throws ImageException;

    /**
     * Method to get the roles to which this image belongs
     *
     * @return List<Role> - Role Names
     */
    public List<Role> getRoles ()
            throws ImageException;

    /**
     * Method to store ACE list of an Image.
     *
     * @param aceList ACE list
     */
    public void setACEList (List<ACE> aceList);

    /**
     * Method to get an Image ACE list.
     *
     * @return List<ACE> - ACE List
     */
    public List<ACE> getACEList ()
            throws ACEException;

    /**
     * Method to store a list of patches associated with an image
     *
     * @param patchesList List of patches as strings
     */
    public void setPatchesList (List<String> patchesList);

    /**
     * Method to get a list of patches associated with an image
     *
     * @return List of patches as strings
     */
    public List<String> getPatchesList ();

    /**
     * Method to store a list of bug numbers associated with an image
     *
     * @param bugNumbersList List of bug numbers as strings
     */
    public void setBugNumbersList (List<String> bugNumbersList);

    /**
     * Method to get a list of bug numbers associated with an image
     *
     * @return List of bug numbers as strings
     */
    public List<String> getBugNumbersList ();

    /**
     * Method to indicate whether this image is on an ACFS file system or not.
     *
     * @param isOnACFS true if image is on an ACFS file system, false otherwise
     */

    public void setIsOnACFS (boolean isOnACFS)
        throws ImageException;

    /**
     * Method to indicate whether this image is on an ACFS file system or not.
     *
     * @return true if image is on an ACFS file system, false otherwise
     */
    public boolean isOnACFS ()
        throws ImageException;
    /**
     * Method to set a prev image of this image.
     *
     * @param prevImage Previous to image to this image
     */

    public void setPrevImage (String prevImage)
        throws ImageException;

    /**
     * Method to get the prev image in an image series.
     *
     * @return String - Prev image
     */
    public String getPrevImage ()
        throws ImageException;
    /**
     * Method to set Home Path for this image.
     *
     * @param homePath Home Path
     */
    public void setHomePath (String homePath)
        throws ImageException;

    /**
     * Method to get Home Path for this image
     *
     * @return String - Home path
     */
    public String getHomePath ()
        throws ImageException;
    /**
     * Method to set Image state for this image.
     *
     * @param imageState Image State
     */
    public void setImageState (ImageState imageState)
        throws ImageException;

    /**
     * Method to get Image state for this image
     *
     * @return ImageState - Image state
     */
    public ImageState getImageState ()
        throws ImageException;

    /**
     * Method to set Image type for this image.
     *
     * @param imageType Image type
     */
    public void setImageType (ImageType imageType)
        throws ImageException;

    /**
     * Method to get Image type for this image
     *
     * @return ImageType - Image type
     */
    public ImageType getImageType ()
        throws ImageException;
    /**
     * Method to set the size of this image.
     *
     * @param imageSize Image size
     */
    public void setImageSize (int imageSize)
        throws ImageException;

    /**
     * Method to get the size of this image
     *
     * @return int Image size
     */
    public int getImageSize ()
        throws ImageException;

    /**
     * Method to set disk group this image.
     *
     * @param diskGroup DiskGroup containing the image
     */
    public void setDiskGroup (String diskGroup)
        throws ImageException;

    /**
     * Method to get disk group of this image
     *
     * @return String diskGroup containing the image
     */
    public String getDiskGroup ()
        throws ImageException;

    /**
     * Method to set volume this image.
     *
     * @param volume Volume containing the image
     */
    public void setVolume (String volume)
        throws ImageException;

    /**
     * Method to get volume of this image
     *
     * @return String ACFS Volume containing the image
     */
    public String getVolume ()
        throws ImageException;

    /**
     * Method to set version of this image.
     *
     * @param dbswVersion Software version of the image
     */
    public void setdbswVersion (Version dbswVersion);

    /**
     * Method to get the software version of this image
     *
     * @return Version - Software version of the image
     */
    public Version getdbswVersion()
            throws ImageException;

    /**
     * Method to set owner of this image.
     *
     * @param owner Owner of the image
     */
    public void setOwner (OSUser owner)
        throws ImageException;

    /**
     * Method to get owner of this image
     *
     * @return OSUser - Owner of the image
     */
    public OSUser getOwner ()
        throws ImageException;

    /**
     * Override method
     *
     * @return String - String representation of image
     */
    public String toString ();
    
    /**
     * The completion flag and platform accessors declare no checked exception, unlike most image
     * properties above.
     */
    public void setComplete(boolean complete);
    public boolean isComplete();

    public void setPlatform(String plat);
    public String getPlatform();
    /**
     * Only a getter exists for the version string; this interface has no matching setter.
     */
    public String getVersionStr();
}
