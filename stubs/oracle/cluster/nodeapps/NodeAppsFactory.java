/*
 * Stand-in for the cluster software's node applications factory: hands out the listeners that
 * the stand-ins' settings describe (listener.NAME.hosts and listener.NAME.ports).
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import standin.Settings;

public class NodeAppsFactory
{
  public static NodeAppsFactory getInstance() throws SoftwareModuleException
  {
    if (!Settings.settingsFile().isFile())
      throw new SoftwareModuleException("No cluster settings at " + Settings.settingsFile());
    return new NodeAppsFactory();
  }

  public Listener getListener(String name) throws NotExistsException, ListenerException
  {
    String hosts = Settings.get("listener." + name + ".hosts");
    String ports = Settings.get("listener." + name + ".ports");
    if (hosts == null || ports == null)
      throw new NotExistsException("Listener " + name + " does not exist");
    return new Listener(name, hosts.split("\\s*,\\s*"), ports.split("\\s*,\\s*"));
  }
}
