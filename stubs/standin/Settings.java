/*
 * Stand-in helper, not part of the cluster software's API: reads the one settings file that the
 * stand-ins in stubs/ take their values from. The file is the system property ghs.stubs.settings,
 * else the environment variable GHS_STUBS_SETTINGS, else stubs/cluster.properties. It is read
 * anew on every call, so a changed file or property is seen at once.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Settings
{
  public static File settingsFile()
  {
    String name = System.getProperty("ghs.stubs.settings", System.getenv("GHS_STUBS_SETTINGS"));
    return new File(name != null ? name : "stubs/cluster.properties");
  }

  /** The value of key in the given properties file, trimmed; null when the file or key is missing. */
  public static String get(File file, String key)
  {
    Properties props = new Properties();
    try (InputStream in = new FileInputStream(file))
    {
      props.load(in);
    }
    catch (IOException e)
    {
      return null;
    }
    String value = props.getProperty(key);
    return value == null ? null : value.trim();
  }

  public static String get(String key)
  {
    return get(settingsFile(), key);
  }

  /** A file named by a setting, relative to the settings file's folder; null when not set. */
  public static File file(String key)
  {
    String name = get(key);
    if (name == null)
      return null;
    File f = new File(name);
    return f.isAbsolute() ? f : new File(settingsFile().getAbsoluteFile().getParentFile(), name);
  }
}
