/*
 * Stand-in for the cluster software's database factory: only the management database, named by
 * the setting mgmtdb.name.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import standin.Settings;

public class DatabaseFactory
{
  public static DatabaseFactory getInstance() throws SoftwareModuleException
  {
    if (!Settings.settingsFile().isFile())
      throw new SoftwareModuleException("No cluster settings at " + Settings.settingsFile());
    return new DatabaseFactory();
  }

  public MgmtDatabase getMgmtDatabase() throws NotExistsException, DatabaseException
  {
    String name = Settings.get("mgmtdb.name");
    if (name == null)
      throw new NotExistsException("The management database is not configured");
    if (name.isEmpty())
      throw new DatabaseException("The management database has an empty name");
    return new MgmtDatabase(name);
  }
}
