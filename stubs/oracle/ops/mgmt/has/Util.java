/*
 * Stand-in for the cluster software's Util: the current OS user and the CRS home (setting
 * crs.home).
 */
package oracle.ops.mgmt.has;

import standin.Settings;

public class Util
{
  /** The operating-system user running this process. */
  public String getCurrentUser() throws UtilException
  {
    String user = System.getProperty("user.name");
    if (user == null || user.isEmpty())
      throw new UtilException("Cannot tell the current operating-system user");
    return user;
  }

  public String getCRSHome() throws UtilException
  {
    String home = Settings.get("crs.home");
    if (home == null)
      throw new UtilException("crs.home is not set in " + Settings.settingsFile());
    return home;
  }
}
