/*
 * Checks that creating a FileSelection_2 under a German default locale sets its static texts to
 * German where a translation exists and leaves English otherwise.
 */
package LanguageTools.LiveLanguagePackage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import FenreLix.FileSelection_2;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LiveLanguageTest
{
  @Test
  void aNewObjectGetsTheTextsOfItsClassInTheCurrentLanguage ()
  {
    Locale o_LocaleDefault = Locale.getDefault();
    String stringTitle = FileSelection_2.WARNING_FILEXISTS_TITLE;
    try
    {
      Locale.setDefault(Locale.GERMAN);
      new FileSelection_2(null, "Open", null, null);   // registers itself with LiveLanguage

      assertEquals("Speichern unter bestätigen", FileSelection_2.WARNING_FILEXISTS_TITLE);
      assertEquals("The file already exists.", FileSelection_2.WARNING_FILE_EXISTS_MESSAGE);   // no translation: English stays
    }
    finally
    {
      // The static text and the default locale are global to the run, so both are put back even
      // when an assertion fails.
      FileSelection_2.WARNING_FILEXISTS_TITLE = stringTitle;
      Locale.setDefault(o_LocaleDefault);
    }
  }
}
