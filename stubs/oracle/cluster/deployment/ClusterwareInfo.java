/*
 * Stand-in for the cluster software's ClusterwareInfo: the management database's name and node
 * (settings mgmtdb.name and mgmtdb.node).
 */
package oracle.cluster.deployment;

import oracle.cluster.install.InstallException;
import standin.Settings;

public class ClusterwareInfo
{
  /** The name, or null when it is not set. */
  public String getMgmtDBName()
  {
    return Settings.get("mgmtdb.name");
  }

  public String getMgmtDBNodeName() throws InstallException
  {
    String node = Settings.get("mgmtdb.node");
    if (node == null)
      throw new InstallException("mgmtdb.node is not set in " + Settings.settingsFile());
    return node;
  }
}
