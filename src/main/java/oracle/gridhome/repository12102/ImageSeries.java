package oracle.gridhome.repository12102;

import java.util.List;

/**
 * An image series has a name, an owning OSUser, member images and subscribed users. getLastImage
 * returns the last member image. A second form of addImageToSeries also takes a base image. Every
 * method here except toString declares ImageSeriesException.
 */
public interface ImageSeries
        extends Store
{
    /**
     * Method to set an image series name.
     *
     * @param seriesName Image series name
     *
     * @throws ImageSeriesException
     */
    public void setSeriesName(String seriesName)
        throws ImageSeriesException;

    /**
     * Method to get an image series name.
     *
     * @return String - Image series name
     *
     * @throws ImageSeriesException
     */
    public String getSeriesName()
        throws ImageSeriesException;

    /**
     * Method to set an owner of this image series.
     *
     * @param owner Image series owner
     *
     * @throws ImageSeriesException
     */
    public void setOwner(OSUser owner)
        throws ImageSeriesException;

    /**
     * Method to get an owner of this image series.
     *
     * @return OSUser - Image series owner
     *
     * @throws ImageSeriesException
     */
    public OSUser getOwner()
        throws ImageSeriesException;

    /**
     * Method to add an image to this image series.
     *
     * @param image Image
     *
     * @throws ImageSeriesException
     */

    public void addImageToSeries (Image image)
        throws ImageSeriesException;

    /**
     * Method to add an image to this image series.
     *
     * @param image Image
     * @param baseimage Base image
     *
     * @throws ImageSeriesException
     */

    public void addImageToSeries (Image image, Image baseimage)
        throws ImageSeriesException;
    /**
     * Method to remove an image from this image series.
     *
     * @param image Image
     *
     * @throws ImageSeriesException
     */

    public void removeImageFromSeries (Image image)
        throws ImageSeriesException;

    /**
     * Method to get all the images from the image series.
     *
     * @return List<Image> List of images
     *
     * @throws ImageSeriesException
     */

    public List<Image> getImages ()
        throws ImageSeriesException;

   /**
     * Method to get the last image in an image series.
     *
     * @return Image - last image
     *
     * @throws ImageSeriesException
     */
    public Image getLastImage ()
        throws ImageSeriesException;

    /**
     * Method to subscribe a user to this image series.
     *
     * @param user User
     *
     * @throws ImageSeriesException
     */

    public void addUserToSeries (OSUser user)
        throws ImageSeriesException;

    /**
     * Method to remove a user from this image series.
     *
     * @param user User
     *
     * @throws ImageSeriesException
     */

    public void removeUserFromSeries (OSUser user)
        throws ImageSeriesException;

    /**
     * Method to get all the subscribed users from the image series.
     *
     * @return List<OSUser> List of users
     *
     * @throws ImageSeriesException
     */

    public List<OSUser> getSubscribedUsers ()
        throws ImageSeriesException;

    /**
     * Override method
     *
     * @return String - String representation of image series
     */
    public String toString ();

}
