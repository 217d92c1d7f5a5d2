package Text;

public class NameExtension
{
  // this String- Class contains some
  // useful methods for creating and
  // analysing ID-Strings
  //
  // an ID consists of a Prefix followed by a Postfix
  // Prefix is any String which identifies the ID
  // Postfix is an integer value, padded with leading "0"s
  // up to the length of the default postfix

  // Error codes
  public static final int NAME_WRONGPREFIX = -2;
  public static final int NAME_NOPOSTFIX = -1;

    // Default zero padding used for the postfix
    // when no other one is given.
    public static String s_NULLSTRING = "000";

    /**
     * Returns the number after the prefix, for example 7 for "Item007" with prefix "Item". It
     * returns NAME_WRONGPREFIX for null input or a mismatching prefix, and NAME_NOPOSTFIX when the
     * rest is empty or not an integer.
     */
    public static int getPostfix_Int (String p_Name, String p_NamePrefix)
    {
      int intPostfix = 0;

      if (p_Name == null)
      {
	return (NAME_WRONGPREFIX);
      }
      if (p_NamePrefix == null)
      {
	return (NAME_WRONGPREFIX);
      }

      if (p_Name.startsWith (p_NamePrefix) == false)
      {
	return (NAME_WRONGPREFIX);
      }
      try
      {
	intPostfix =  Integer.valueOf(p_Name.substring(p_NamePrefix.length()));
	return (intPostfix);
      }
      catch (Exception e)
      {
	return (NAME_NOPOSTFIX);
      }
    }

    public static String getPrefix (String p_Name)
    {
      int intCharPos;
      String stringLastChars;

      if (p_Name == null || p_Name.length() <= 0)
      {
        return (null);
      }
      else
      {
        // The suffix grows one character at a time while it still parses as an integer. The prefix
        // is everything before the longest such suffix, so "Item007" gives "Item".
        for (intCharPos=p_Name.length()-1; intCharPos>=0; intCharPos--)
        {
          stringLastChars = p_Name.substring(intCharPos , p_Name.length());
          try
          {
            Integer.valueOf(stringLastChars).intValue();
          }
          catch (Exception e)
          {
            break;
          }
        }
        return (p_Name.substring (0, intCharPos+1));
      }
    }


    public static String createName (String p_Prefix, int p_PostFixNumber,
						String p_DefaultPostFix,
						boolean p_ShowPostfix_1)
    {
	StringBuilder o_StringBuilder = new StringBuilder();
	String stringPostfix;

	// A negative number returns the prefix unchanged, even when it is null.
	if (p_PostFixNumber < 0)
	{
	  return (p_Prefix);
	}

	if (p_DefaultPostFix == null)
	{
	  p_DefaultPostFix = s_NULLSTRING;
	}

	stringPostfix = String.valueOf(p_PostFixNumber);
	if (p_Prefix != null && p_Prefix.length() > 0)
	{
	  o_StringBuilder.append(p_Prefix);
	}
	// Numbers 0 and 1 get no postfix unless p_ShowPostfix_1 is set.
	if (p_ShowPostfix_1 == true || p_PostFixNumber > 1)
	{
	  // The padding takes leading characters of the default postfix, so 7 with "000" becomes
	  // "007". A longer number such as 1234 is appended whole.
	  if (stringPostfix.length() < p_DefaultPostFix.length())
	  {
	    o_StringBuilder.append
		(p_DefaultPostFix.substring
		      (0, p_DefaultPostFix.length() - stringPostfix.length()));
	  }
	  o_StringBuilder.append(stringPostfix);
	}
        return (o_StringBuilder.toString());
    }

}
