/*
 * Scans every Java file under src/main/java for getResource or getResourceAsStream calls with a
 * literal name, resolves each name the way the class would, and asserts that the test's class
 * loader finds each resolved path.
 */
package Icons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ResourcesTest
{
  /**
   * Only string literals are caught, so a name built at run time is not checked.
   */
  private static final Pattern RESOURCE = Pattern.compile("getResource(?:AsStream)?\\s*\\(\\s*\"([^\"]+)\"\\s*\\)");
  private static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);

  @Test
  void everyResourceNamedInTheSourceIsOnTheClassPath () throws Exception
  {
    List<String> o_Paths = new ArrayList<String>();
    List<String> o_Missing = new ArrayList<String>();

    try (Stream<Path> o_Files = Files.walk(Path.of("src/main/java")))
    {
      for (Path o_File : (Iterable<Path>) o_Files.filter(p -> p.toString().endsWith(".java"))::iterator)
      {
        String stringSource = Files.readString(o_File);
        Matcher o_Package = PACKAGE.matcher(stringSource);
        // Relative names resolve beside the class: package "a.b" gives folder "a/b/", and a file
        // with no package gives "".
        String stringFolder = o_Package.find() ? o_Package.group(1).replace('.', '/') + "/" : "";
        Matcher o_Matcher = RESOURCE.matcher(stringSource);
        while (o_Matcher.find())
        {
          String stringName = o_Matcher.group(1);
          // -- absolute from the class path root, else beside the class's package
          String stringPath = stringName.startsWith("/") ? stringName.substring(1) : stringFolder + stringName;
          o_Paths.add(stringPath);
          if (ResourcesTest.class.getClassLoader().getResource(stringPath) == null)
          {
            o_Missing.add(stringPath + " (" + o_File + ")");
          }
        }
      }
    }

    // Requiring more than 100 names keeps a pattern that stops matching from passing with an empty
    // list.
    assertTrue(o_Paths.size() > 100, "resource names found in the source: " + o_Paths.size());
    // Comparing with an empty list makes a failure show every missing path with the file that
    // names it.
    assertEquals(List.of(), o_Missing);
  }
}
