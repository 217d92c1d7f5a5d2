/*
 * Loads Swing icons from the /IconsPackage/ classpath folder and caches them by file name in a
 * static map, so each name is loaded once; if loading throws, null is returned and nothing is
 * cached.
 */
package Icons;

import java.util.HashMap;

import javax.swing.ImageIcon;

public class IconManager
{
    private static HashMap<String, ImageIcon> s_ImageIcons = new HashMap<String, ImageIcon>();

    public static ImageIcon getImageIcon(String p_FileName)
    {
        ImageIcon o_ImageIcon = s_ImageIcons.get(p_FileName);

        if (o_ImageIcon == null)
        {
            try
            {
                o_ImageIcon = new ImageIcon(IconManager.class.getResource("/IconsPackage/" + p_FileName));
                if (o_ImageIcon != null)
                {
                    s_ImageIcons.put(p_FileName, o_ImageIcon);
                }
            }
            catch (Exception e)
            {}
        }
        return o_ImageIcon;
    }
}
