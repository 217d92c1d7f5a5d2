package OS;

import java.io.File;
import java.util.Locale;

/**
 * Which operating system the program runs on, and where it keeps its settings.
 */
public class OSChecker
{
  private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

  /**
   * true on Windows.
   */
  public static boolean getIsWindows()
  {
    return OS_NAME.startsWith("windows");
  } // getIsWindows

  /**
   * The group of the operating system: 1 Windows, 2 Linux and other Unix, 3 macOS.
   */
  public static int getOSGroupFlag()
  {
    if (getIsWindows())
      return 1;
    if (OS_NAME.startsWith("mac"))
      return 3;
    return 2;
  } // getOSGroupFlag

  /**
   * The folder of the settings (&lt;user home&gt;/.LiveShow), created when missing.
   */
  public static File getUserHomeConfigDirectory()
  {
    File o_Directory = new File(System.getProperty("user.home"), ".LiveShow");
    o_Directory.mkdirs();
    return o_Directory;
  } // getUserHomeConfigDirectory

  /**
   * The path of the settings folder, see getUserHomeConfigDirectory().
   */
  public static String getPathUserHomeConfigDirectory()
  {
    return getUserHomeConfigDirectory().getAbsolutePath();
  } // getPathUserHomeConfigDirectory
} // class OSChecker
