/*
 * Stand-in for the cluster software's ClusterUtil: the cluster name (setting cluster.name).
 */
package oracle.ops.mgmt.has;

import standin.Settings;

public class ClusterUtil
{
  public String getClusterName() throws ClusterUtilException
  {
    String name = Settings.get("cluster.name");
    if (name == null)
      throw new ClusterUtilException("cluster.name is not set in " + Settings.settingsFile());
    return name;
  }
}
