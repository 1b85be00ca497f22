/*
 * Stand-in for the cluster software's Version: a dotted version such as 12.1.0.2.0. Written from
 * this project's callers; new Version() is the installed version, the setting cluster.version.
 */
package oracle.ops.mgmt.cluster;

import java.util.Arrays;

import oracle.ops.mgmt.database.ConfigurationException;
import standin.Settings;

public class Version
{
  private final int[] m_parts;

  /** The installed version; an unset or unparsable setting is an IllegalStateException. */
  public Version()
  {
    try
    {
      m_parts = getVersion(Settings.get("cluster.version")).m_parts;
    }
    catch (ConfigurationException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  private Version(int[] parts)
  {
    m_parts = parts;
  }

  /** Parses one to five dot-separated numbers; anything else is a ConfigurationException. */
  public static Version getVersion(String ver) throws ConfigurationException
  {
    if (ver == null || !ver.matches("\\d{1,9}(\\.\\d{1,9}){0,4}"))
      throw new ConfigurationException("Invalid version: " + ver);
    String[] fields = ver.split("\\.");
    int[] parts = new int[fields.length];
    for (int i = 0; i < fields.length; i++)
      parts[i] = Integer.parseInt(fields[i]);
    return new Version(parts);
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof Version && Arrays.equals(m_parts, ((Version) obj).m_parts);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(m_parts);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (int part : m_parts)
      sb.append(sb.length() == 0 ? "" : ".").append(part);
    return sb.toString();
  }
}
