/*
 * Tests the repository beneath the factories. It covers how GHSPersistence derives the database
 * name, listener address, port and wallet password from the cluster settings. It also covers the
 * generic store, fetch, update and delete calls, the messages for duplicate and missing entities,
 * lost connections, and the built-ins that initRepos stores. Tests change settings through
 * Repos.useSettings, and restoreSettings clears that property after each test. Tests that leave
 * the shared entity manager factory broken reopen the repository in finally, so later tests get a
 * working one.
 */
package oracle.gridhome.repository12102;

import static oracle.gridhome.repository12102.Repos.RUN;
import static oracle.gridhome.repository12102.Repos.names;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import oracle.gridhome.impl.repository12102.RepositoryFactoryImpl;
import oracle.gridhome.impl.repository12102.RepositoryImpl;
import oracle.gridhome.impl.repository12102.SiteImpl;
import oracle.ops.mgmt.cluster.Version;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Settings;

/** Finding the database, the repository's operations and errors, initRepos. */
public class RepositoryTest
{
  private static Repository rep;

  @BeforeClass
  public static void open() throws Exception
  {
    rep = Repos.open();
  }

  /**
   * Runs after every test so that a settings file written by Repos.useSettings never carries over
   * into the next test.
   */
  @After
  public void restoreSettings()
  {
    System.clearProperty("ghs.stubs.settings");
  }

  @Test
  public void findsTheManagementDatabase() throws Exception
  {
    // Expected values are read directly from the settings and wallet files, so the test holds for
    // whatever those files contain.
    String db = Settings.get("mgmtdb.name");
    String password = Settings.get(Settings.file("wallet.file"), "MGMTDB.GHSUSER");
    assertEquals("ghspersist12102", GHSPersistence.getPersistenceName());
    assertEquals(db, GHSPersistence.getDBName());
    assertEquals("GHSUSER", GHSPersistence.getDBSchema());
    assertEquals(password, GHSPersistence.getDBSchemaPassword());
    assertEquals(Settings.get("mgmtdb.node"), GHSPersistence.getDBNodeName());
    assertEquals(Integer.parseInt(Settings.get("listener.MGMTLSNR.ports")), GHSPersistence.getDBListenerPort());
    String host = Settings.get("listener.MGMTLSNR.hosts");
    assertArrayEquals(new String[] { "127.0.0.1" }, GHSPersistence.getMgmtListenerAddresses());

    Properties props = GHSPersistence.getPersistenceProperties();
    // HOST comes from the hosts setting, PORT from getDBListenerPort, and SERVICE_NAME from the
    // database name.
    assertEquals("jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=" + host
        + ")(PORT=" + GHSPersistence.getDBListenerPort() + ")))(CONNECT_DATA=(SERVICE_NAME=" + db + ")))",
        props.getProperty(GHSPersistence.JDBC_URL));
    assertEquals("GHSUSER", props.getProperty(GHSPersistence.JDBC_USER));
    assertEquals(password, props.getProperty(GHSPersistence.JDBC_PASSWORD));
  }

  @Test
  public void lookupFailuresBecomePersistenceExceptions() throws Exception
  {
    // A non-numeric port and a wallet file that does not exist; each of the three calls must throw
    // a PersistenceException that carries a message.
    Repos.useSettings("listener.MGMTLSNR.ports=x", "wallet.file=missing.properties");
    for (String call : Arrays.asList("port", "properties", "password"))
    {
      try
      {
        if (call.equals("port"))
          GHSPersistence.getDBListenerPort();
        else if (call.equals("properties"))
          GHSPersistence.getPersistenceProperties();
        else
          GHSPersistence.getDBSchemaPassword();
        fail(call);
      }
      catch (PersistenceException e)
      {
        // The call name is the assertion message, so a failure shows which lookup lacked a
        // message.
        assertNotNull(call, e.getMessage());
      }
    }
  }

  @Test
  public void storesFetchesUpdatesAndDeletesEntities() throws Exception
  {
    String name = "site-j2-" + RUN;
    Site site = SiteFactory.getInstance(rep).buildSite(name);
    site.setSiteType(SiteType.GHC);
    rep.store(site);
    assertTrue(site.isStored());

    Site fetched = (Site) rep.fetch(SiteImpl.class, name);
    assertEquals(SiteType.GHC, fetched.getSiteType());
    // A site stored without a version reads back as the empty Version(), and a creation time is
    // present.
    assertEquals(new Version(), fetched.getVersion());
    assertNotNull(fetched.getCreationTime());
    fetched.setPort("1521");
    rep.update(fetched);
    assertEquals("1521", ((Site) rep.fetch(SiteImpl.class, name)).getPort());
    // fetchAll takes the entity class's simple name as a string, while fetch takes the Class
    // object.
    assertTrue(names(rep.fetchAll("SiteImpl")).contains(name));

    rep.delete(fetched);
    assertFalse(names(rep.fetchAll("SiteImpl")).contains(name));
    try
    {
      rep.fetch(SiteImpl.class, name);
      fail();
    }
    catch (EntityNotExistsException e)
    {
      // The generic PRGR-1002 text quotes the key and appends the class's toString, which begins
      // with "class ".
      assertEquals("PRGR-1002: No entity \"" + name + "\" of " + SiteImpl.class
          + " exists in the repository.", e.getMessage());
    }

    // A factory built later leaves the unit of one built before it alone.
    RepositoryFactoryImpl first = new RepositoryFactoryImpl(GHSPersistence.getPersistenceName(),
        GHSPersistence.getPersistenceProperties());
    // A factory for an unknown unit with empty properties is created without throwing here, and
    // the first factory's repository still reports the original unit name.
    new RepositoryFactoryImpl("no-such-unit", new Properties());
    assertEquals(GHSPersistence.getPersistenceName(),
        ((RepositoryImpl) first.getRepository()).getPersistenceUnitName());
  }

  @Test
  public void storingAnExistingEntityFailsWithItsOwnMessageCachedOrNot() throws Exception
  {
    OSUserFactory users = OSUserFactory.getInstance(rep);
    String name = "user-dup-" + RUN;
    users.storeUser(users.buildUser(name));
    // Runs once with the shared cache intact and once after evictAll, so the same PRGR-1022
    // message must come back whether or not the user is still cached.
    for (boolean evict : new boolean[] { false, true })
    {
      if (evict)
        ((RepositoryImpl) rep).getEntityManagerFactory().getCache().evictAll();
      try
      {
        users.storeUser(users.buildUser(name));
        fail("evict " + evict);
      }
      catch (EntityAlreadyExistsException e)
      {
        assertEquals("PRGR-1022: User \"" + name + "\" already exists.", e.getMessage());
      }
    }
    users.deleteUser(name);
  }

  @Test
  public void fetchingOrDeletingAMissingEntityFailsWithItsOwnMessage() throws Exception
  {
    String name = "missing-" + RUN;
    String[] expected = { "PRGR-1029: User \"" + name + "\" does not exist.",
        "PRGR-1027: Image \"" + name + "\" does not exist.",
        "PRGR-1032: Working copy \"" + name + "\" does not exist.",
        "PRGR-1030: Role \"" + name + "\" does not exist.",
        "PRGR-1028: Image series \"" + name + "\" does not exist.",
        "PRGR-1031: Site \"" + name + "\" does not exist." };
    // Each index pairs one factory call with its expected message; fetch and delete calls are
    // mixed so that both paths are shown to give the type's own key rather than the generic
    // PRGR-1002.
    for (int i = 0; i < expected.length; i++)
    {
      try
      {
        switch (i)
        {
          case 0: OSUserFactory.getInstance(rep).deleteUser(name); break;
          case 1: ImageFactory.getInstance(rep).fetchImage(name); break;
          case 2: WorkingCopyFactory.getInstance(rep).deleteWorkingCopy(name); break;
          case 3: RoleFactory.getInstance(rep).deleteRole(name); break;
          case 4: ImageSeriesFactory.getInstance(rep).fetchImageSeries(name); break;
          // Index 5 falls through to default, the site.
          default: SiteFactory.getInstance(rep).deleteSite(name);
        }
        fail(expected[i]);
      }
      catch (EntityNotExistsException e)
      {
        assertEquals(expected[i], e.getMessage());
      }
    }
  }

  @Test
  public void aWrongWalletPasswordFailsToCreateTheEntityManager() throws Exception
  {
    File wallet = File.createTempFile("wallet", ".properties");
    Files.write(wallet.toPath(), Arrays.asList("MGMTDB.GHSUSER=wrong"));
    // EclipseLink reuses a logged-in session for the same URL and user, so the listener is named
    // by another address of this machine to make it log in anew.
    Repos.useSettings("wallet.file=" + wallet.getAbsolutePath(), "listener.MGMTLSNR.hosts=localhost");
    try
    {
      Repository bad = new RepositoryImpl(GHSPersistence.getPersistenceName(),
          GHSPersistence.getPersistenceProperties());
      // Building the repository does not fail; the error comes only at the first query, when the
      // entity manager is created.
      OSUserFactory.getInstance(bad).fetchAllUsers();
      fail();
    }
    catch (RepositoryException e)
    {
      // startsWith is used because the text after the unit name carries the cause.
      assertTrue(e.getMessage(), e.getMessage().startsWith(
          "PRGR-1007: Failed to create the entity manager of persistence unit \"ghspersist12102\""));
    }
    finally
    {
      // The entity manager factory is shared by all repositories: put the good one back.
      rep = Repos.open();
    }
  }

  @Test
  public void retriesWhenTheConnectionsAreLost() throws Exception
  {
    Properties props = GHSPersistence.getPersistenceProperties();
    try (Connection c = DriverManager.getConnection(props.getProperty(GHSPersistence.JDBC_URL),
        props.getProperty(GHSPersistence.JDBC_USER), props.getProperty(GHSPersistence.JDBC_PASSWORD));
        Statement s = c.createStatement())
    {
      // Ends every other session of the current database user while keeping this one, so
      // connections the repository already held are gone before the write below.
      s.execute("SELECT pg_terminate_backend(pid) FROM pg_stat_activity"
          + " WHERE usename = current_user AND pid <> pg_backend_pid()");
    }
    try
    {
      // A write meets the ended connection first: EclipseLink retries reads by itself, not writes.
      SiteFactory sites = SiteFactory.getInstance(rep);
      String name = "site-retry-" + RUN;
      sites.storeSite(sites.buildSite(name));
      // The store must succeed despite the lost connections; the fetched site's toString is its
      // name.
      assertEquals(name, sites.fetchSite(name).toString());
    }
    finally
    {
      rep = Repos.open();
    }
  }

  @Test
  public void initReposStoresTheBuiltInsOnce() throws Exception
  {
    RoleFactory roles = RoleFactory.getInstance(rep);
    // Storing them again completes a run that stopped before the last role.
    roles.deleteRole("OTHER");
    // Recreates OTHER and must not fail on the roles that are still present.
    roles.storeBuiltInRoles();
    for (BuiltInRoles br : BuiltInRoles.values())
      roles.fetchRole(br.toString());
    // Checked as a set; GH_SA also holds 10 roles, and GH_IMG_ADMIN has both GH_SA and GH_CA as
    // parents.
    assertEquals(new HashSet<String>(Arrays.asList("GH_WC_OPER", "GH_IMG_USER", "GH_SERIES_ADMIN",
        "GH_IMG_TESTABLE", "GH_IMG_RESTRICT")), new HashSet<String>(names(roles.fetchRole("GH_OPER").getRoles())));
    assertEquals(10, roles.fetchRole("GH_SA").getRoles().size());
    assertEquals(new HashSet<String>(Arrays.asList("GH_SA", "GH_CA")),
        new HashSet<String>(names(roles.fetchRole("GH_IMG_ADMIN").getParentRoles())));

    String cluster = Settings.get("cluster.name");
    assertEquals(SiteType.GHS, SiteFactory.getInstance(rep).fetchSite(cluster).getSiteType());
    OSUserFactory users = OSUserFactory.getInstance(rep);
    // The admin user's name is the OS user running the test, then @, then the cluster name; it
    // holds only GH_SA.
    OSUser admin = users.fetchUser(System.getProperty("user.name") + "@" + cluster);
    assertTrue(admin.isBuiltIn());
    assertEquals(Arrays.asList("GH_SA"), names(admin.getRoles()));
    assertTrue(users.fetchUser("internal-user@GHS").isBuiltIn());
    HolderFactory holders = HolderFactory.getInstance(rep);
    assertEquals(HolderType.values().length, holders.fetchAllHolders().size());

    // The counts before and after a second initRepos must match, so that call stores nothing
    // twice.
    int[] before = { roles.fetchAllRoles().size(), users.fetchAllUsers().size(),
        SiteFactory.getInstance(rep).fetchAllSites().size(), holders.fetchAllHolders().size() };
    rep.initRepos();
    assertArrayEquals(before, new int[] { roles.fetchAllRoles().size(), users.fetchAllUsers().size(),
        SiteFactory.getInstance(rep).fetchAllSites().size(), holders.fetchAllHolders().size() });
  }
}
