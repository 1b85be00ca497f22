/*
 * Stand-in for the cluster software's message key: names a message by its id in a resource
 * bundle. Written from the callers in this project; only what they use.
 */
package oracle.ops.mgmt.nls;

public class MessageKey
{
  private final String m_bundle;
  private final String m_id;

  public MessageKey(String bundle, String id)
  {
    m_bundle = bundle;
    m_id = id;
  }

  public String getBundleName()
  {
    return m_bundle;
  }

  public String getID()
  {
    return m_id;
  }

  @Override
  public String toString()
  {
    return m_id;
  }
}
