/*
 * Stand-in for the cluster software's management database instance: its node and its TNS
 * connect string.
 */
package oracle.cluster.database;

import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.ops.mgmt.nodeapps.NodeException;

public class MgmtDBInstance
{
  private final String m_dbName;
  private final String m_node;

  MgmtDBInstance(String dbName, String node)
  {
    m_dbName = dbName;
    m_node = node;
  }

  /** The node hosting this instance; a node whose name does not resolve is a NodeException. */
  public Node node() throws NodeException
  {
    try
    {
      InetAddress.getByName(m_node);
    }
    catch (UnknownHostException e)
    {
      throw new NodeException("Unknown node " + m_node);
    }
    return new Node(m_node);
  }

  /** A TNS description with the given address list and this database as its service. */
  public String getTNSConnectString(String addressList) throws InstanceException
  {
    if (addressList == null || addressList.isEmpty())
      throw new InstanceException("No listener address for " + m_dbName);
    return "(DESCRIPTION=" + addressList + "(CONNECT_DATA=(SERVICE_NAME=" + m_dbName + ")))";
  }

  public static class Node
  {
    private final String m_name;

    Node(String name)
    {
      m_name = name;
    }

    public String getName()
    {
      return m_name;
    }
  }
}
