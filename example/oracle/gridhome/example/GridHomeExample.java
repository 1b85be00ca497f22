/*
 * Walks through the repository API from the command line. It reads the persistence unit name and
 * properties, gets a Repository from the factory, and calls initRepos before handing that
 * repository to any factory. It then stores an OS user named by the first argument and an image
 * named by the second, owned by that user. Next it lists that owner's images and fetches each
 * built-in role by its enum name. Any StoreException is printed and ends the process with status
 * 1; a wrong argument count exits with 2.
 */
package oracle.gridhome.example;

import java.util.Properties;

import oracle.gridhome.repository12102.BuiltInRoles;
import oracle.gridhome.repository12102.GHSPersistence;
import oracle.gridhome.repository12102.Image;
import oracle.gridhome.repository12102.ImageFactory;
import oracle.gridhome.repository12102.ImageState;
import oracle.gridhome.repository12102.ImageType;
import oracle.gridhome.repository12102.OSUser;
import oracle.gridhome.repository12102.OSUserFactory;
import oracle.gridhome.repository12102.Repository;
import oracle.gridhome.repository12102.RepositoryFactory;
import oracle.gridhome.repository12102.Role;
import oracle.gridhome.repository12102.RoleFactory;
import oracle.gridhome.repository12102.StoreException;

/**
 * Example caller of the repository: opens it, initialises it, stores an OS user and an image owned
 * by that user, and prints the user's images and the built-in roles.
 * Usage: GridHomeExample USER IMAGE
 */
public class GridHomeExample
{
  public static void main(String[] args) throws Exception
  {
    // Exactly two arguments are required because args[0] and args[1] are read below without
    // further checks.
    if (args.length != 2)
    {
      System.err.println("Usage: GridHomeExample USER IMAGE");
      System.exit(2);
    }
    try
    {
      Properties props = GHSPersistence.getPersistenceProperties();
      Repository rep = RepositoryFactory.getInstance(GHSPersistence.getPersistenceName(), props)
          .getRepository();
      // Must run before the role lookups at the end, which expect every built-in role to be
      // present already.
      rep.initRepos();

      OSUserFactory users = OSUserFactory.getInstance(rep);
      OSUser user = users.buildUser(args[0]);
      // Storing a user name that already exists throws EntityAlreadyExistsException, which is a
      // StoreException, so a second run with the same USER ends in the catch below.
      users.storeUser(user);

      ImageFactory images = ImageFactory.getInstance(rep);
      Image image = images.buildImage(args[1]);
      // The owner is the stored user, so fetchImagesByOwner(args[0]) below finds this image.
      image.setOwner(user);
      image.setImageType(ImageType.SOFTWARE);
      image.setImageState(ImageState.TESTABLE);
      images.storeImage(image);

      System.out.println("Images of " + args[0] + ":");
      for (Image im : images.fetchImagesByOwner(args[0]))
        System.out.println("  " + im.getImageName() + " (" + im.getImageType() + ", "
            + im.getImageState() + ")");

      System.out.println("Built-in roles:");
      RoleFactory roles = RoleFactory.getInstance(rep);
      for (BuiltInRoles br : BuiltInRoles.values())
      {
        Role role = roles.fetchRole(br.toString());
        System.out.println("  " + role.getRoleName() + " " + role.getRoles());
      }
    }
    catch (StoreException e)
    {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }
}
