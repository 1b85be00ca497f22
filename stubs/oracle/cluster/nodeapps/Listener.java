/*
 * Stand-in for the cluster software's listener: its host names and ports come from the
 * stand-ins' settings.
 */
package oracle.cluster.nodeapps;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Listener
{
  private final String m_name;
  private final String[] m_hosts;
  private final String[] m_ports;

  Listener(String name, String[] hosts, String[] ports)
  {
    m_name = name;
    m_hosts = hosts;
    m_ports = ports;
  }

  public int[] getPorts() throws ListenerException
  {
    int[] ports = new int[m_ports.length];
    for (int i = 0; i < ports.length; i++)
    {
      try
      {
        ports[i] = Integer.parseInt(m_ports[i]);
      }
      catch (NumberFormatException e)
      {
        throw new ListenerException("Listener " + m_name + " has an invalid port: " + m_ports[i]);
      }
    }
    return ports;
  }

  /** The listener's host names, resolved. */
  public InetAddress[] getMgmtListenerAddresses() throws ListenerException
  {
    InetAddress[] addrs = new InetAddress[m_hosts.length];
    for (int i = 0; i < addrs.length; i++)
    {
      try
      {
        addrs[i] = InetAddress.getByName(m_hosts[i]);
      }
      catch (UnknownHostException e)
      {
        throw new ListenerException("Listener " + m_name + ": unknown host " + m_hosts[i]);
      }
    }
    return addrs;
  }

  /** (ADDRESS_LIST=(ADDRESS=(PROTOCOL=TCP)(HOST=..)(PORT=..))...), one address a host and port. */
  public String getTNSAddressList() throws ListenerException
  {
    StringBuilder sb = new StringBuilder("(ADDRESS_LIST=");
    for (String host : m_hosts)
      for (int port : getPorts())
        sb.append("(ADDRESS=(PROTOCOL=TCP)(HOST=").append(host).append(")(PORT=").append(port).append("))");
    return sb.append(")").toString();
  }
}
