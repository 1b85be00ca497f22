/*
 * Checks that environment values override the cluster lookups for the database name, node,
 * listener port and schema password, including the password placed into the JDBC properties.
 */
package oracle.gridhome.repository12102;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The environment overrides, which the pom's env-overrides execution sets for this test. */
public class EnvOverridesTest
{
  @Test
  public void theEnvironmentOverridesTheClusterLookups() throws Exception
  {
    assertEquals("envdb", GHSPersistence.getDBName());
    assertEquals("envnode", GHSPersistence.getDBNodeName());
    assertEquals(1234, GHSPersistence.getDBListenerPort());
    assertEquals("envpassword", GHSPersistence.getDBSchemaPassword());
    assertEquals("envpassword", GHSPersistence.getPersistenceProperties().getProperty(GHSPersistence.JDBC_PASSWORD));
  }
}
