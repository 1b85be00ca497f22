package oracle.gridhome.repository12102;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import standin.Settings;

/** Test helper: opens the repository the way a caller does, names, and changed settings. */
class Repos
{
  /** Tells this run's entities from those of earlier runs against the same database. */
  static final String RUN = Long.toString(System.currentTimeMillis(), 36);

  static Repository open() throws Exception
  {
    System.clearProperty("ghs.stubs.settings");
    Repository rep = RepositoryFactory.getInstance(GHSPersistence.getPersistenceName(),
        GHSPersistence.getPersistenceProperties()).getRepository();
    rep.initRepos();
    return rep;
  }

  /** Points the stand-ins at a copy of their settings with lines added (later lines win). */
  static void useSettings(String... lines) throws IOException
  {
    File dir = Files.createTempDirectory("ghs").toFile();
    List<String> all = new ArrayList<String>(Files.readAllLines(Settings.settingsFile().toPath()));
    all.add("wallet.file=" + Settings.file("wallet.file").getAbsolutePath());
    for (String line : lines)
      all.add(line);
    File file = new File(dir, "cluster.properties");
    Files.write(file.toPath(), all);
    System.setProperty("ghs.stubs.settings", file.getAbsolutePath());
  }

  static List<String> names(Collection<?> entities)
  {
    List<String> names = new ArrayList<String>();
    for (Object e : entities)
      names.add(e.toString());
    return names;
  }
}
