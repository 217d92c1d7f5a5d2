package LiveShow;

import BriviRa.PlayRemoteActionConfiguration;
import BriviRa.PlayRemoteActions;

/**
 * The remote control windows of the main window: the menu items do what the buttons of
 * PlayRemoteActions.RemoteActionSettingsPanel and PlayRemoteActions.RemoteGlobalStartPanel do.
 */
public class LiveShowRemoteWindow
{
	/** shows the configuration dialog, where keys, mouse buttons and DMX channels are learned for the actions. */
	public static void openConfiguration(LiveShowMain p_LiveShowMain)
	{
		PlayRemoteActions.s_PlayRemoteActionConfiguration.setVisible(true);
	}

	/** starts the global remote mode: every key and mouse click on the main window triggers its action. */
	public static void startGlobalRemote(LiveShowMain p_LiveShowMain)
	{
		PlayRemoteActions.startGlobalEvents();
	}

	public static void close()
	{
		PlayRemoteActionConfiguration.close();
	}
}
