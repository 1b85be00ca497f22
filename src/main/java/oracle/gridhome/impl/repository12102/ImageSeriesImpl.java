package oracle.gridhome.impl.repository12102;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OrderColumn;
import javax.persistence.Table;

import oracle.cluster.resources.PrCgMsgID;
import oracle.gridhome.repository12102.Image;
import oracle.gridhome.repository12102.ImageException;
import oracle.gridhome.repository12102.ImageSeries;
import oracle.gridhome.repository12102.ImageSeriesException;
import oracle.gridhome.repository12102.OSUser;
import oracle.gridhome.resources.PrGrMsgID;

/**
 *
 * Persistable entity to store ImageSeries given by the user
 * and integrates ORM using JPA.
 */
@Entity(name="ImageSeriesImpl")
@Table(name = "IMGSRS")
public class ImageSeriesImpl extends StoreImpl implements ImageSeries
{
  /*
   * series name
   */
  @Id
  @Column(name="IMGSRSNAME")
  private String m_seriesName;

  /*
   * users subscribed to image series
   */
  @ManyToMany
  @JoinTable(
      name="IMGSRS_USERS",
      joinColumns=@JoinColumn(name="IMGSRSNAME"),
      inverseJoinColumns=@JoinColumn(name="USERNAME")
  )
  private List<OSUserImpl> m_subscribedUsers = new ArrayList<OSUserImpl>();

  /**
   * owner of the imageseries
   */
  @ManyToOne
  @JoinColumn(name="OWNER")
  private OSUserImpl m_owner;

  /**
   * List of images
   */
  @ManyToMany
  @JoinTable(
      name="IMGSRS_IMAGES",
      joinColumns=@JoinColumn(name="IMGSRSNAME"),
      inverseJoinColumns=@JoinColumn(name="IMAGENAME")
  )
  @OrderColumn
  private List<ImageImpl> m_imagesList = new ArrayList<ImageImpl>();

  /*
   * Constructor
   */
  public ImageSeriesImpl()
  {
  }

  /*
   * Constructor
   * 
   * @param name
   */
  public ImageSeriesImpl(String name)
  {
    this.m_seriesName = name;
  }

  /**
   * Method associated with ImageSeries interface
   *
   * @param seriesName 
   *
   * @return none
   */
  @Override
  public void setSeriesName(String seriesName)
  {
    this.m_seriesName = seriesName;
  }

  /**
   *
   * @return m_seriesName
   */
  @Override
  public String getSeriesName( )
  {
    return (this.m_seriesName);
  }

  /*
   * Method associated with ImageSeries interface
   *
   * @param owner 
   *
   * @return none
   *
   * @throws ImageSeriesException
   */
  @Override
  public void setOwner(OSUser owner)
      throws ImageSeriesException
  {
    this.m_owner = ((OSUserImpl) owner);
  }
  
  /**
   *
   * @return OSUser's object
   * @throws ImageSeriesException
   */
  @Override
  public OSUser getOwner( )
      throws ImageSeriesException
  {
    return (this.m_owner);
  }
  
  /**
   *
   * @param image
   * @return none
   *
   * @throws ImageSeriesException
   */
  @Override
  public void addImageToSeries(Image image)
      throws ImageSeriesException
  {
    // Null is rejected, but duplicates are not checked. The list position is persisted through
    // @OrderColumn, and the last entry is what getLastImage returns.
    if ( null == image)
      throw new ImageSeriesException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
          "GHRepos-addImageToSeries-error_1");
    this.m_imagesList.add((ImageImpl)image);
  }
  

  /**
   *
   * @param image
   * @param beforeImage
   * @return none
   *
   * @throws ImageSeriesException
   */
  @Override
  public void addImageToSeries(Image image, Image beforeImage)
      throws ImageSeriesException
  {
    try
    {
      // A null beforeImage throws NullPointerException rather than ImageSeriesException.
      String imgName=beforeImage.getImageName();
  
      for(Image i : this.m_imagesList)
      {
        // Names match exactly and case-sensitively; the first match wins.
        if(i.getImageName().equals(imgName))
        {
          int index=this.m_imagesList.indexOf(i);
          // Inserting at the matched index places the new image directly before beforeImage.
          this.m_imagesList.add(index,(ImageImpl) image);
          // Returning right after the insert keeps the loop from continuing over a list that has
          // just changed, which would throw ConcurrentModificationException.
          return;
        }
      }        
      // Reached only when no image in the series has beforeImage's name.
      throw new ImageSeriesException(PrGrMsgID.IMAGE_NOT_FOUND, imgName);
    }
    catch(ImageException ie)
    {
      throw new ImageSeriesException(PrGrMsgID.FAILED_TO_GET_IMAGE_NAME);
    }
    
  }

  /**
   *
   * @param image
   * @return none
   *
   * @throws ImageSeriesException
   */
  @Override
  public void removeImageFromSeries(Image image)
    throws ImageSeriesException
  {
    try
    {
      String imgName=image.getImageName();

      for(Image i : this.m_imagesList)
      {
        if(i.getImageName().equals(imgName))
        {
          // Only the first image with a matching name is removed, and the return stops iteration
          // over the changed list. An image that is not found is ignored without an error.
          this.m_imagesList.remove(i);
          return;
        }
      }
    }
    catch(ImageException ie)
    {
      throw new ImageSeriesException(PrGrMsgID.FAILED_TO_GET_IMAGE_NAME);
    }
  }
  
  /**
   * @param  None 
   * @return List of images
   */
  @Override
  public List<Image> getImages()
  {
    // A new list is returned so callers cannot reorder the series through it.
    List<Image> imlist = new ArrayList<Image>();
    for (ImageImpl imi : this.m_imagesList)
    {
      imlist.add(imi);
    }
    return (imlist);
  }

  public void setImages(List<Image> images)
  {
    // Images are appended after the existing ones, not substituted for them.
    for(Image im : images)
    {
      this.m_imagesList.add((ImageImpl)im);
    }
  }

  /**
   * 
   * @return Latest image of image series
   */
  @Override
  public Image getLastImage( ) throws ImageSeriesException
  {
    // An empty series throws IndexOutOfBoundsException, not ImageSeriesException.
    return (this.m_imagesList.get(m_imagesList.size() - 1));
  }
  
  /**
   *
   * @param user user to add
   * @return none
   *
   * @throws ImageSeriesException
   */
  @Override
  public void addUserToSeries(OSUser user)
      throws ImageSeriesException
  {
    if ( null == user)
      throw new ImageSeriesException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
          "GHRepos-addUserToSeries-error_1");
    // Adding a user who is already subscribed adds a second entry.
    this.m_subscribedUsers.add((OSUserImpl)user);
  }

  /**
   *
   * @param user user to remove
   * @return none
   *
   * @throws ImageSeriesException
   */
  @Override
  public void removeUserFromSeries(OSUser user)
      throws ImageSeriesException
  {
    if ( null == user)
      throw new ImageSeriesException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
          "GHRepos-removeUserToSeries-error_1");
    // Users match by name, and only the first occurrence is removed.
    for(OSUserImpl u : this.m_subscribedUsers)
    {
      if(u.getUserName().equals(((OSUserImpl)user).getUserName()))
      {
        this.m_subscribedUsers.remove(u);
        return;
      }
    }
  }

  @Override
  public List<OSUser> getSubscribedUsers()
  {
    List<OSUser> usrlist = new ArrayList<OSUser>();
    for (OSUserImpl ui : this.m_subscribedUsers)
    {
      usrlist.add(ui);
    }
    return (usrlist);
  }
 
  /**
   * This method adds the given users to m_subscribedUsers
   * @param List<OSUser>
   * @return None
   */

  public void setSubscribedUsers(List<OSUser> users)
  {
    // Users are appended to the existing subscribers, not substituted for them.
    for(OSUser usr : users)
    {
      this.m_subscribedUsers.add((OSUserImpl)usr);
    }
  }

  /**
   * to return string while toString() is called
   * 
   * @return m_seriesName
   */
  @Override
  public String toString()
  {
    return m_seriesName;
  }
}
