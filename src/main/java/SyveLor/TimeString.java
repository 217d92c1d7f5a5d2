/*
 * Converts between a millisecond count and colon-separated text ordered hours, minutes, seconds,
 * milliseconds, and supplies a Swing DocumentFilter that keeps a text field parseable as such
 * text. Formatting divides out each unit in turn and writes from the first non-zero unit down.
 * Parsing reads fields from the right, so shorter strings mean smaller units. The filter builds
 * the text an edit would produce and commits the edit only when getMillisFromTimeString accepts
 * that text. Removals are not overridden and pass through unchecked.
 */
package SyveLor;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

//=======================================
public class TimeString {
//=======================================

   //---------------------------------------------------------------
   /**
    * Returns <code>String</code> describing time by number of milliseconds passed as parameter.
    *
    * @param p_Milliseconds <code>long</code> Number of initial milliseconds
    * @return <code>String</code> Time in "hh:mm:ss:mmm" format, leading zero parts omitted;
    *         empty for negative input.
    */
   //---------------------------------------------------------------
   public static String getTimeStringFromMillis(long p_Milliseconds) {
   //---------------------------------------------------------------
      if (p_Milliseconds < 0) {
         // Negative counts give an empty string rather than a signed time.
         return "";
      }

      long longMilliseconds = p_Milliseconds;
      StringBuilder o_StringBuffer_Temp = new StringBuilder();
      StringBuilder o_StringBuffer_Time = new StringBuilder();
      // Becomes true once a unit has been written; from then on every smaller unit is written too,
      // even when zero, so no field is skipped in the middle.
      boolean boolSetString = false;
      final int INT_MILLISECONDS_IN_HOUR    = 3600000;
      final int INT_MILLISECONDS_IN_MINUTE  = 60000;
      final int INT_MILLISECONDS_IN_SECOND  = 1000;

      // Integer division takes the whole hours, and the subtraction leaves the remainder for the
      // smaller units; for example, 3723004 ms gives 1 hour, leaving 123004.
      int intHours = (int) (longMilliseconds / INT_MILLISECONDS_IN_HOUR);
      longMilliseconds -= intHours * INT_MILLISECONDS_IN_HOUR;
      if (boolSetString || intHours > 0) {
         o_StringBuffer_Temp.delete(0, o_StringBuffer_Temp.length());
         // Prefixing "00" and keeping the last two characters pads to two digits: 1 becomes "001",
         // then "01".
         o_StringBuffer_Temp.append("00");
         o_StringBuffer_Temp.append(intHours);
         o_StringBuffer_Time.append(o_StringBuffer_Temp.substring(o_StringBuffer_Temp.length()-2, o_StringBuffer_Temp.length()));// Leave only last 2 digits
         o_StringBuffer_Time.append(":");
         boolSetString = true;
      }

      // Continuing the example, 123004 gives 2 minutes, leaving 3004, then 3 seconds and 4
      // milliseconds, so the result is "01:02:03:004".
      int intMinutes = (int) (longMilliseconds / INT_MILLISECONDS_IN_MINUTE);
      longMilliseconds -= intMinutes * INT_MILLISECONDS_IN_MINUTE;
      if (boolSetString || intMinutes > 0) {
         o_StringBuffer_Temp.delete(0, o_StringBuffer_Temp.length());
         o_StringBuffer_Temp.append("00");
         o_StringBuffer_Temp.append(intMinutes);
         o_StringBuffer_Time.append(o_StringBuffer_Temp.substring(o_StringBuffer_Temp.length()-2, o_StringBuffer_Temp.length()));// Leave only last 2 digits
         o_StringBuffer_Time.append(":");
         boolSetString = true;
      }

      int intSeconds = (int) (longMilliseconds / INT_MILLISECONDS_IN_SECOND);
      longMilliseconds -= intSeconds * INT_MILLISECONDS_IN_SECOND;
      // Seconds are written when a higher unit was written or when they are non-zero; 61000 ms
      // gives "01:01:000" with no hours field.
      if (boolSetString || intSeconds > 0) {
         o_StringBuffer_Temp.delete(0, o_StringBuffer_Temp.length());
         o_StringBuffer_Temp.append("00");
         o_StringBuffer_Temp.append(intSeconds);
         o_StringBuffer_Time.append(o_StringBuffer_Temp.substring(o_StringBuffer_Temp.length()-2, o_StringBuffer_Temp.length()));// Leave only last 2 digits
         o_StringBuffer_Time.append(":");
         boolSetString = true;
      }

      // Milliseconds are always written, three digits wide, so 0 gives "000" and 5 gives "005".
      int intMilliseconds = (int) longMilliseconds;

            o_StringBuffer_Temp.delete(0, o_StringBuffer_Temp.length());
         o_StringBuffer_Temp.append("000");
         o_StringBuffer_Temp.append(intMilliseconds);
      o_StringBuffer_Time.append(o_StringBuffer_Temp.substring(o_StringBuffer_Temp.length()-3, o_StringBuffer_Temp.length()));// Leave only last 3 digits

      return o_StringBuffer_Time.toString();
   } // getTimeStringFromMillis(long p_Milliseconds)
   //===============


   //---------------------------------------------------------------
   /**
    * Returns <code>long</code> describing time by number of milliseconds passed as string parameter.
    *
    * @param p_TimeString <code>String</code> Time in "hh:mm:ss:mmm" format, leading parts optional.
    * @return <code>long</code> Number of milliseconds; 0 for a null or empty string.
    */
   //---------------------------------------------------------------
   public static long getMillisFromTimeString(String p_TimeString) {
   //---------------------------------------------------------------
      if (p_TimeString == null || p_TimeString.length() <= 0) {
         // Null and empty text count as zero, which lets the filter accept a field cleared to
         // nothing.
         return 0;
      }

      long longResultMillis = 0;
      int intHours = 0, intMinutes = 0, intSeconds = 0, intMilliseconds = 0;
      // String.split drops trailing empty fields, so "12:" yields one field and parses as 12
      // milliseconds; this lets a user type a colon before the next digits.
      String[] arrayTimeString = p_TimeString.split(":");

      if (arrayTimeString.length >= 1) {
         // The last field is always milliseconds; Integer.valueOf throws NumberFormatException for
         // a field that is empty or not a number, and the document filter depends on that
         // exception.
         intMilliseconds = Integer.valueOf(arrayTimeString[arrayTimeString.length - 1].trim());
         longResultMillis += intMilliseconds;
      }
      if (arrayTimeString.length >= 2) {
         intSeconds      = Integer.valueOf(arrayTimeString[arrayTimeString.length - 2].trim());
         longResultMillis += intSeconds * 1000;
      }
      if (arrayTimeString.length >= 3) {
         intMinutes      = Integer.valueOf(arrayTimeString[arrayTimeString.length - 3].trim());
         longResultMillis += intMinutes * 60 * 1000;
      }
      if (arrayTimeString.length >= 4) {
         intHours        = Integer.valueOf(arrayTimeString[arrayTimeString.length - 4].trim());
         // Example "1:02:03:004": 4 + 3*1000 + 2*60000 + 1*3600000 = 3723004. Fields to the left
         // of the fourth from the right are never read, so their contents are not checked.
         longResultMillis += intHours * 60 * 60 * 1000;
      }

      return longResultMillis;

   } // getMillisFromTimeString(String p_TimeString)
   //===============


   //===============================================================
   public static class DocumentFilter_TimeString extends DocumentFilter {
   //===============================================================

      private LiveShowObjectSettingsPanel m_LiveShowObjectSettingsPanel;

      //---------------------------------------------------------------
      public DocumentFilter_TimeString(AbstractDocument p_Document) {
      //---------------------------------------------------------------
         super();

         // Installs itself on the document; a null document leaves the filter unattached.
         if (p_Document != null) {
            p_Document.setDocumentFilter(this);
         }

      } // DocumentFilter_TimeString(AbstractDocument p_Document)
      //===============

      //---------------------------------------------------------------
      public DocumentFilter_TimeString(JTextComponent p_TextComponent) {
      //---------------------------------------------------------------
         super();

         // Expects the component's document to be an AbstractDocument, since the cast throws
         // otherwise; a null component attaches nothing.
         AbstractDocument o_AbstractDocument = p_TextComponent == null ? null : (AbstractDocument) p_TextComponent.getDocument();
         if (o_AbstractDocument != null) {
            o_AbstractDocument.setDocumentFilter(this);
         }

      } // DocumentFilter_TimeString(JTextComponent p_TextComponent)
      //===============

      //---------------------------------------------------------------
      @Override
      public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
      //---------------------------------------------------------------
      {
         try {
            AbstractDocument o_Document = (AbstractDocument) p_FilterBypass.getDocument();
            if (o_Document == null) {
               return;
            }
            // Builds the text as it would read after the insert; for example, "1:2" with "5"
            // inserted at offset 3 gives "1:25", which parses to 1025 and is committed, while "a"
            // there gives "1:2a" and is dropped.
            String stringDocument = o_Document.getText(0, o_Document.getLength());
            stringDocument = stringDocument.substring(0, p_Offset) + p_String + stringDocument.substring(p_Offset, stringDocument.length());

            // Throws NumberFormatException if the resulting text is not a valid time string
            TimeString.getMillisFromTimeString(stringDocument);
            super.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
         } catch (NumberFormatException EXCNumberFormatException) {
            // Invalid input is rejected silently
         }
      } // insertString()
      //===============

      //---------------------------------------------------------------
      @Override
      public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
      //---------------------------------------------------------------
      {
         try {
            AbstractDocument o_Document = (AbstractDocument) p_FilterBypass.getDocument();
            if (o_Document == null) {
               return;
            }

            String stringDocument = o_Document.getText(0, o_Document.getLength());
            // Cuts out the p_Length characters being replaced and puts p_String in their place
            // before checking.
            stringDocument = stringDocument.substring(0, p_Offset) + p_String + stringDocument.substring(p_Offset + p_Length);

            // Throws NumberFormatException if the resulting text is not a valid time string
            TimeString.getMillisFromTimeString(stringDocument);
            // Reached only when the parse did not throw; a rejected edit leaves the document
            // unchanged.
            super.replace(p_FilterBypass, p_Offset, p_Length, p_String, p_AttributeSet);
         } catch (NumberFormatException EXCNumberFormatException) {
            // Invalid input is rejected silently
         }
      } // replace()
      //===============

   } // class DocumentFilter_TimeString
   //===============


} // class TimeString
//=====================
