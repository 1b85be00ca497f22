/*
 * Stand-in for the cluster software's message bundle: finds a key's text in its resource bundle
 * and formats the arguments into it. Written from the callers in this project.
 */
package oracle.ops.mgmt.nls;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MessageBundle
{
  /**
   * The key's text with args formatted into it ({0}, {1}, ...); withID puts the key's id in front.
   */
  public static String getMessage(MessageKey key, boolean withID, Object... args)
  {
    String text = ResourceBundle.getBundle(key.getBundleName()).getString(key.getID());
    String msg = MessageFormat.format(text, args);
    return withID ? key.getID() + ": " + msg : msg;
  }
}
