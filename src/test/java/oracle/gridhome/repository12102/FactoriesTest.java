/*
 * Exercises each public factory against a live repository that is opened once per class: build an
 * entity, set its fields, store it, fetch it back, update it, query it and delete it. Names carry
 * Repos.RUN so that runs against the same database do not collide, and each test deletes what it
 * stored, removing owners after the entities that refer to them. Results are compared through
 * Repos.names, which maps each entity to its toString. The expected strings are therefore entity
 * names or, for ACEs, TYPE:name:PRIVS. Tests rely on the built-in roles and holders that initRepos
 * stores, and put back any they replace.
 */
package oracle.gridhome.repository12102;

import static oracle.gridhome.repository12102.Repos.RUN;
import static oracle.gridhome.repository12102.Repos.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import oracle.ops.mgmt.cluster.Version;

import org.junit.BeforeClass;
import org.junit.Test;

/** The public factories, one test each, with the rules they rest on. */
public class FactoriesTest
{
  private static Repository rep;

  /**
   * Repos.open clears any changed settings property and calls initRepos, so built-in roles such as
   * GH_WC_USER and GH_IMG_USER exist before the first test.
   */
  @BeforeClass
  public static void open() throws Exception
  {
    rep = Repos.open();
  }

  /**
   * Returns the user as fetched back, not the built instance, so that entities linked to it refer
   * to the stored user; a name that is already stored makes storeUser throw.
   */
  private static OSUser storedUser(String name) throws Exception
  {
    OSUserFactory users = OSUserFactory.getInstance(rep);
    users.storeUser(users.buildUser(name));
    return users.fetchUser(name);
  }

  /**
   * Builds an ACE that the caller attaches to an entity's or holder's ACE list; through names() it
   * reads TYPE:name:PRIVS in the given order, e.g. ROLE:GH_SA:READ,WRITE_ACL.
   */
  private static ACE ace(String name, ACEType type, Privilege... privs) throws Exception
  {
    ACE ace = ACEFactory.getInstance(rep).buildACE(name);
    ace.setACEType(type);
    ace.setPrivileges(Arrays.asList(privs));
    return ace;
  }

  @Test
  public void roles() throws Exception
  {
    RoleFactory roles = RoleFactory.getInstance(rep);
    // Both roles share one creator, so fetchAllRoles(creator) must return exactly these two.
    String creator = "role-creator-" + RUN;
    Role child = roles.buildRole("role-child-" + RUN);
    child.setCreator(creator);
    roles.storeRole(child);
    Role parent = roles.buildRole("role-parent-" + RUN);
    parent.setCreator(creator);
    // The child is fetched again so the parent links to the stored role; the link then shows from
    // the child's side through getParentRoles.
    parent.setRoles(Collections.singletonList(roles.fetchRole(child.getRoleName())));
    roles.storeRole(parent);

    assertEquals(Arrays.asList(parent.getRoleName()), names(roles.fetchRole(child.getRoleName()).getParentRoles()));
    Role fetched = roles.fetchRole(parent.getRoleName());
    assertEquals(Arrays.asList(child.getRoleName()), names(fetched.getRoles()));
    fetched.setPrivileges(Arrays.asList(Privilege.READ, Privilege.DELETE));
    roles.updateRole(fetched);
    // A list comparison, so the privileges must come back in the order they were set, READ then
    // DELETE.
    assertEquals(Arrays.asList(Privilege.READ, Privilege.DELETE), roles.fetchRole(parent.getRoleName()).getPrivileges());
    // Compared as sets, so the order in which fetchAllRoles returns the roles does not matter.
    assertEquals(new HashSet<String>(names(Arrays.asList(parent, child))),
        new HashSet<String>(names(roles.fetchAllRoles(creator))));
    assertTrue(names(roles.fetchAllRoles()).containsAll(names(Arrays.asList(parent, child))));

    // Deleting a role with children unlinks them first; the children stay.
    roles.deleteRole(parent.getRoleName());
    assertTrue(roles.fetchRole(child.getRoleName()).getParentRoles().isEmpty());
    assertFalse(names(roles.fetchAllRoles()).contains(parent.getRoleName()));
    // The child is removed last, after its parent, so no role from this run is left behind.
    roles.deleteRole(child.getRoleName());
  }

  @Test
  public void sites() throws Exception
  {
    SiteFactory sites = SiteFactory.getInstance(rep);
    String name = "site-" + RUN;
    Site site = sites.buildSite(name);
    site.setSiteType(SiteType.GHC);
    site.setHostName("client1");
    sites.storeSite(site);
    Site fetched = sites.fetchSite(name);
    assertEquals("client1", fetched.getHostName());
    // The update has to persist the flag so that a fresh fetch, not the changed instance, reads
    // true.
    fetched.setEnabled(true);
    sites.updateSite(fetched);
    assertTrue(sites.fetchSite(name).isEnabled());
    assertTrue(names(sites.fetchAllSites()).contains(name));
    sites.deleteSite(name);
    assertFalse(names(sites.fetchAllSites()).contains(name));
  }

  @Test
  public void osUsers() throws Exception
  {
    OSUserFactory users = OSUserFactory.getInstance(rep);
    String name = "user-" + RUN;
    OSUser user = storedUser(name);
    // A user stored through storeUser is not built in, unlike the admin and internal-user@GHS that
    // initRepos stores.
    assertFalse(user.isBuiltIn());
    user.setRoles(Collections.singletonList(RoleFactory.getInstance(rep).fetchRole("GH_WC_USER")));
    users.updateUser(user);
    assertEquals(Arrays.asList("GH_WC_USER"), names(users.fetchUser(name).getRoles()));
    assertTrue(names(users.fetchAllUsers()).contains(name));
    users.deleteUser(name);
    assertFalse(names(users.fetchAllUsers()).contains(name));
  }

  @Test
  public void images() throws Exception
  {
    ImageFactory images = ImageFactory.getInstance(rep);
    // The owner is stored first because the image refers to it, and it is deleted only after the
    // image at the end.
    OSUser owner = storedUser("image-owner-" + RUN);
    String name = "image-" + RUN;
    Image image = images.buildImage(name);
    image.setOwner(owner);
    image.setCreator("image-creator-" + RUN);
    image.setImageType(ImageType.ORACLEDBSOFTWARE);
    image.setImageState(ImageState.TESTABLE);
    image.setDiskGroup("DG-" + RUN);
    image.setVolume("VOL1");
    image.setPlatform("linux-" + RUN);
    // A full five-part version that fetchImagesByVersion finds below by its string form.
    image.setdbswVersion(Version.getVersion("11.2.0.4.0"));
    image.setRoles(Collections.singletonList(RoleFactory.getInstance(rep).fetchRole("GH_IMG_USER")));
    images.storeImage(image);

    Image fetched = images.fetchImage(name);
    // ImageState is an enum, so the fetched state must be the very constant that was stored.
    assertSame(ImageState.TESTABLE, fetched.getImageState());
    fetched.setImageState(ImageState.PUBLISHED);
    fetched.setRoles(Collections.singletonList(RoleFactory.getInstance(rep).fetchRole("GH_IMG_ADMIN")));
    images.updateImage(fetched);
    assertSame(ImageState.PUBLISHED, images.fetchImage(name).getImageState());
    assertEquals(Arrays.asList("GH_IMG_ADMIN"), names(images.fetchImage(name).getRoles()));
    assertEquals(Arrays.asList(name), names(images.fetchAllImages("image-creator-" + RUN)));
    assertEquals(Arrays.asList(name), names(images.fetchImagesByOwner(owner.getUserName())));
    assertEquals(Arrays.asList(name), names(images.fetchImagesByDgAndVolume("DG-" + RUN, "VOL1")));
    assertEquals(Arrays.asList(name), names(images.fetchImagesByPlatform("linux-" + RUN)));
    // The lower-case type string matches ORACLEDBSOFTWARE; other images may share this type or
    // version, hence contains rather than equals.
    assertTrue(names(images.fetchImagesByType("oracledbsoftware")).contains(name));
    assertTrue(names(images.fetchImagesByVersion("11.2.0.4.0")).contains(name));
    assertTrue(names(images.fetchAllImages()).contains(name));
    // A version string that cannot be parsed throws ImageException, and its message quotes the bad
    // string.
    try
    {
      images.fetchImagesByVersion("eleven");
      fail();
    }
    catch (ImageException e)
    {
      assertTrue(e.getMessage().contains("eleven"));
    }

    // Called twice to show that storing the built-in images again does not fail on the existing
    // BOOTSTRAP_IMAGE.
    images.storeBuiltInImages();
    images.storeBuiltInImages();
    Image boot = images.fetchImage("BOOTSTRAP_IMAGE");
    // The bootstrap image carries the empty Version() and is marked complete.
    assertEquals(new Version(), boot.getdbswVersion());
    assertTrue(boot.isComplete());

    images.deleteImage(name);
    assertFalse(names(images.fetchAllImages()).contains(name));
    OSUserFactory.getInstance(rep).deleteUser(owner.getUserName());
  }

  @Test
  public void imageSeries() throws Exception
  {
    ImageSeriesFactory seriesFactory = ImageSeriesFactory.getInstance(rep);
    ImageFactory images = ImageFactory.getInstance(rep);
    OSUser owner = storedUser("series-owner-" + RUN);
    OSUser subscriber = storedUser("series-subscriber-" + RUN);
    // Three images; img0 is stored last but ends up first in the series below.
    String[] names = { "series-img1-" + RUN, "series-img2-" + RUN, "series-img0-" + RUN };
    for (String n : names)
    {
      Image image = images.buildImage(n);
      image.setOwner(owner);
      images.storeImage(image);
    }
    String name = "series-" + RUN;
    ImageSeries series = seriesFactory.buildImageSeries(name);
    series.setOwner(owner);
    series.setCreator("series-creator-" + RUN);
    series.addImageToSeries(images.fetchImage(names[0]));
    series.addImageToSeries(images.fetchImage(names[1]));
    // Adding names[2] before names[0] gives the order names[2], names[0], names[1], that is img0,
    // img1, img2, and names[1] stays the last image.
    series.addImageToSeries(images.fetchImage(names[2]), images.fetchImage(names[0]));
    series.addUserToSeries(subscriber);
    seriesFactory.storeImageSeries(series);

    ImageSeries fetched = seriesFactory.fetchImageSeries(name);
    assertEquals(Arrays.asList(names[2], names[0], names[1]), names(fetched.getImages()));
    assertEquals(names[1], fetched.getLastImage().getImageName());
    assertEquals(Arrays.asList(subscriber.getUserName()), names(fetched.getSubscribedUsers()));
    // The image name is passed upper-cased and still finds the series, so that lookup ignores
    // case.
    assertEquals(Arrays.asList(name), names(seriesFactory.fetchImageSeriesImage(names[2].toUpperCase())));
    // fetchImageSeriesForUser is given the creator here, not the subscriber, and returns this
    // series.
    assertEquals(Arrays.asList(name), names(seriesFactory.fetchImageSeriesForUser("series-creator-" + RUN)));
    assertEquals(Arrays.asList(name), names(seriesFactory.fetchImageSeriesByOwner(owner.getUserName())));
    assertTrue(names(seriesFactory.fetchAllImageSeries()).contains(name));

    // A user fetched again is another instance of the same stored user.
    fetched.removeUserFromSeries(OSUserFactory.getInstance(rep).fetchUser(subscriber.getUserName()));
    // Removing names[1], the last image, leaves names[2], names[0].
    fetched.removeImageFromSeries(images.fetchImage(names[1]));
    seriesFactory.updateImageSeries(fetched);
    ImageSeries updated = seriesFactory.fetchImageSeries(name);
    assertTrue(updated.getSubscribedUsers().isEmpty());
    assertEquals(Arrays.asList(names[2], names[0]), names(updated.getImages()));
    try
    {
      // names[1] was removed above, so inserting before it fails with PRGR-1026 naming that image.
      updated.addImageToSeries(images.fetchImage(names[1]), images.fetchImage(names[1]));
      fail();
    }
    catch (ImageSeriesException e)
    {
      assertEquals("PRGR-1026: Image \"" + names[1] + "\" is not in the image series.", e.getMessage());
    }

    // The series goes first because it refers to the images and users deleted after it.
    seriesFactory.deleteImageSeries(name);
    assertFalse(names(seriesFactory.fetchAllImageSeries()).contains(name));
    for (String n : names)
      images.deleteImage(n);
    OSUserFactory.getInstance(rep).deleteUser(owner.getUserName());
    OSUserFactory.getInstance(rep).deleteUser(subscriber.getUserName());
  }

  @Test
  public void workingCopies() throws Exception
  {
    WorkingCopyFactory wcs = WorkingCopyFactory.getInstance(rep);
    OSUser owner = storedUser("wc-owner-" + RUN);
    String name = "wc-" + RUN;
    WorkingCopy wc = wcs.buildWorkingCopy(name);
    wc.setOwner(owner);
    wc.setCreator("wc-creator-" + RUN);
    wc.setSiteName("client-" + RUN);
    wc.setImageName("wc-image-" + RUN);
    wc.setStorageType(StorageType.LOCAL);
    // The owner gets READ and WRITE through a USER ACE, which comes back as USER:owner:READ,WRITE.
    wc.setACEList(Arrays.asList(ace(owner.getUserName(), ACEType.USER, Privilege.READ, Privilege.WRITE)));
    wc.setRoles(Collections.singletonList(RoleFactory.getInstance(rep).fetchRole("GH_WC_USER")));
    wcs.storeWorkingCopy(wc);

    WorkingCopy fetched = wcs.fetchWorkingCopy(name);
    assertSame(StorageType.LOCAL, fetched.getStorageType());
    assertEquals(Arrays.asList("USER:" + owner.getUserName() + ":READ,WRITE"), names(fetched.getACEList()));
    fetched.setHomePath("/u01/home");
    fetched.setRoles(Collections.singletonList(RoleFactory.getInstance(rep).fetchRole("GH_WC_OPER")));
    wcs.updateWorkingCopy(fetched);
    assertEquals("/u01/home", wcs.fetchWorkingCopy(name).getHomePath());
    assertEquals(Arrays.asList("GH_WC_OPER"), names(wcs.fetchWorkingCopy(name).getRoles()));
    assertEquals(Arrays.asList(name), names(wcs.fetchAllWorkingCopies("wc-creator-" + RUN)));
    assertEquals(Arrays.asList(name), names(wcs.fetchWorkingCopiesByOwner(owner.getUserName())));
    // The upper-cased client name still matches, yet the image-and-client lookup below finds
    // nothing when the image name is upper-cased, so only the client side ignores case.
    assertEquals(Arrays.asList(name), names(wcs.fetchWorkingCopiesByClient("CLIENT-" + RUN)));
    assertEquals(Arrays.asList(name), names(wcs.fetchWorkingCopiesByImageAndClient("wc-image-" + RUN, "client-" + RUN)));
    assertTrue(wcs.fetchWorkingCopiesByImageAndClient("WC-IMAGE-" + RUN, "client-" + RUN).isEmpty());
    assertTrue(names(wcs.fetchAllWorkingCopies()).contains(name));

    // This delete takes the fetched entity; the other form, used in RepositoryTest, takes the
    // name.
    wcs.deleteWorkingCopy(wcs.fetchWorkingCopy(name));
    assertFalse(names(wcs.fetchAllWorkingCopies()).contains(name));
    OSUserFactory.getInstance(rep).deleteUser(owner.getUserName());
  }

  @Test
  public void accessControl() throws Exception
  {
    HolderFactory holders = HolderFactory.getInstance(rep);
    // The built-in USER holder gives GH_SA every privilege in declaration order, and gives
    // GH_WC_ADMIN and GH_WC_OPER only the ACL privileges; allPrivileges builds the first string.
    List<ACE> builtIn = holders.fetchHolder(HolderType.USER).getACEList();
    assertEquals(Arrays.asList("ROLE:GH_SA:" + allPrivileges(), "ROLE:GH_WC_ADMIN:READ_ACL,WRITE_ACL",
        "ROLE:GH_WC_OPER:READ_ACL,WRITE_ACL"), names(builtIn));

    // Replace the SITE holder, then put the built-in one back.
    List<ACE> site = holders.fetchHolder(HolderType.SITE).getACEList();
    // Once deleted, SITE is missing from fetchAllHolders, and a new holder can be stored under the
    // same type.
    holders.deleteHolder(HolderType.SITE);
    assertFalse(names(holders.fetchAllHolders()).contains("SITE"));
    Holder holder = holders.buildHolder(HolderType.SITE);
    holder.setACEList(Arrays.asList(ace("someone", ACEType.USER, Privilege.READ)));
    holders.storeHolder(holder);
    Holder fetched = holders.fetchHolder(HolderType.SITE);
    assertSame(HolderType.SITE, fetched.getHolderType());
    fetched.setACEList(Arrays.asList(ace("GH_SA", ACEType.ROLE, Privilege.TRAVERSE)));
    holders.updateHolder(fetched);
    assertEquals(Arrays.asList("ROLE:GH_SA:TRAVERSE"),
        names(holders.fetchHolder(HolderType.SITE).getACEList()));
    holders.deleteHolder(HolderType.SITE);
    holder = holders.buildHolder(HolderType.SITE);
    // Puts back the entries saved from the built-in SITE holder before it was replaced, so later
    // tests see the original access list.
    holder.setACEList(site);
    holders.storeHolder(holder);
    assertEquals(names(site), names(holders.fetchHolder(HolderType.SITE).getACEList()));
    // Called after the restore; the count check shows it leaves one holder per HolderType and adds
    // no duplicates.
    holders.storeBuiltInHolders();
    assertEquals(HolderType.values().length, holders.fetchAllHolders().size());

    ImageFactory images = ImageFactory.getInstance(rep);
    OSUser owner = storedUser("acl-owner-" + RUN);
    Image image = images.buildImage("acl-image-" + RUN);
    image.setOwner(owner);
    // Images keep their own ACE list, which is stored and fetched with the image.
    image.setACEList(Arrays.asList(ace("GH_IMG_USER", ACEType.ROLE, Privilege.READ, Privilege.EXECUTE)));
    images.storeImage(image);
    assertEquals(Arrays.asList("ROLE:GH_IMG_USER:READ,EXECUTE"),
        names(images.fetchImage(image.getImageName()).getACEList()));
    images.deleteImage(image.getImageName());
    OSUserFactory.getInstance(rep).deleteUser(owner.getUserName());
  }

  /**
   * Joins every Privilege constant with commas in declaration order; the separator is skipped only
   * while the builder is still empty.
   */
  private static String allPrivileges()
  {
    StringBuilder sb = new StringBuilder();
    for (Privilege p : Privilege.values())
      sb.append(sb.length() == 0 ? "" : ",").append(p);
    return sb.toString();
  }
}
