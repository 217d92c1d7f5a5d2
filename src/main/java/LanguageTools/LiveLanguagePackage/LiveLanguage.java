package LanguageTools.LiveLanguagePackage;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

/**
 * Sets the texts of the program (static String fields marked with @LiveLanguageString) to the
 * current language.<br/>
 * The translations of a language are read from the resource
 * LanguageTools/LiveLanguagePackage/LiveLanguage_&lt;language&gt;.properties (UTF-8); a key is the
 * canonical name of the class, a dot and the name of the field, e.g.
 * FenreLix.FileSelection_2.WARNING_FILEXISTS_TITLE. Without resource or key the English default stays.
 */
public class LiveLanguage
{
  private static final String RESOURCE_PREFIX = "/LanguageTools/LiveLanguagePackage/LiveLanguage_";

  private static final Object s_SyncProperties = new Object();

  private static Locale     s_PropertiesLocale = null;
  private static Properties s_Properties       = null;

  /**
   * The locale of the program: the default locale of the JVM (-Duser.language=...).
   */
  public static Locale getLocaleActual()
  {
    return Locale.getDefault();
  } // getLocaleActual

  /**
   * The language code of the locale ("en", "de", ...), e.g. for the folder Help/Help_&lt;language&gt;.
   */
  public static String getLanguage(Locale p_Locale)
  {
    return p_Locale.getLanguage();
  } // getLanguage

  /**
   * Sets the @LiveLanguageString fields of the class of p_Target (an object or a Class) and of its
   * super classes to the current language, once: nothing is kept of p_Target, and nothing sets
   * its texts again later.
   * @param p_Target object or class with @LiveLanguageString fields
   * @param p_LanguageListener not used (every caller passes null)
   */
  public static void addLanguageListener(Object p_Target, Object p_LanguageListener)
  {
    if (p_Target == null)
      return;

    synchronized (s_SyncProperties)
    {
      Properties o_Properties = getProperties(getLocaleActual());
      if (o_Properties.isEmpty())
        return;

      Class<?> o_Class = (p_Target instanceof Class) ? (Class<?>) p_Target : p_Target.getClass();
      for (; (o_Class != null) && (o_Class != Object.class); o_Class = o_Class.getSuperclass())
      {
        applyLanguage(o_Class, o_Properties);
      } // for
    } // synchronized
  } // addLanguageListener

  /**
   * The counterpart of addLanguageListener; as nothing is kept of a target, there is nothing to do.
   */
  public static void removeLanguageListener(Object p_Target)
  {
  } // removeLanguageListener

  // the translations of the locale, empty when there is no resource (guarded by s_SyncProperties)
  private static Properties getProperties(Locale p_Locale)
  {
    if ((s_Properties != null) && p_Locale.equals(s_PropertiesLocale))
      return s_Properties;

    Properties o_Properties = new Properties();
    try (InputStream o_InputStream = LiveLanguage.class.getResourceAsStream(RESOURCE_PREFIX + p_Locale.getLanguage() + ".properties"))
    {
      if (o_InputStream != null)
        o_Properties.load(new InputStreamReader(o_InputStream, StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      o_Properties.clear();   // unreadable: English defaults stay
    } // try

    s_Properties = o_Properties;
    s_PropertiesLocale = p_Locale;
    return o_Properties;
  } // getProperties

  // sets the @LiveLanguageString fields declared by p_Class that have a translation
  private static void applyLanguage(Class<?> p_Class, Properties p_Properties)
  {
    String stringClassName = (p_Class.getCanonicalName() != null) ? p_Class.getCanonicalName() : p_Class.getName();

    for (Field o_Field : p_Class.getDeclaredFields())
    {
      if ((o_Field.isAnnotationPresent(LiveLanguageString.class) == false) ||
          (Modifier.isStatic(o_Field.getModifiers()) == false) ||
          (o_Field.getType() != String.class))
        continue;

      String stringText = p_Properties.getProperty(stringClassName + "." + o_Field.getName());
      if (stringText == null)
        continue;

      try
      {
        o_Field.setAccessible(true);
        o_Field.set(null, stringText);
      }
      catch (Exception e)
      {
        // final or not accessible: the default stays
      } // try
    } // for
  } // applyLanguage
} // class LiveLanguage
