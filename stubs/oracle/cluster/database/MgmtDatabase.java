/*
 * Stand-in for the cluster software's management database: its one instance runs on the node
 * named by the setting mgmtdb.node.
 */
package oracle.cluster.database;

import standin.Settings;

public class MgmtDatabase
{
  private final String m_name;

  MgmtDatabase(String name)
  {
    m_name = name;
  }

  public MgmtDBInstance getDBInstance() throws InstanceException
  {
    String node = Settings.get("mgmtdb.node");
    if (node == null)
      throw new InstanceException("No instance of " + m_name + " is running");
    return new MgmtDBInstance(m_name, node);
  }
}
