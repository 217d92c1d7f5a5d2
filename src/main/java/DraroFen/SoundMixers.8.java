package DraroFen;

import FenreLix.FileSelection_2;
import FenreLix.FileTools;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import OS.OSChecker;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.swing.ImageIcon;

public class SoundMixers
{
	public static AudioFormat DEFAULT_AUDIOFORMAT = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100.0f, 16, 2, 4, 44100, false);

	public static int SOUND_SOUNDLINES_COUNT = 10;

	@LiveLanguageString
	public static String SOUNDMIXER_SAVESETTINGS_TITEL = "Save SoundMixer Settings";
	@LiveLanguageString
	public static String SOUNDMIXER_LOADSETTINGS_TITEL = "Load SoundMixer Settings";

	private static final Object s_SyncAutoRefreshMixers = new Object();

	public static void createSoundLinesPreview()
	{
		s_Sound_Lines_Preview = new Sound_Lines();
		s_Sound_Lines_Preview.setParentChannelCount(SOUND_SOUNDLINES_COUNT);
		for(int intLine=0;intLine<SOUND_SOUNDLINES_COUNT;intLine++)
		{
			s_Sound_Lines_Preview.addSoundLineFactor(intLine, intLine, 1.0, false);
		}
		s_Sound_Lines_Preview.setParentType("SoundObject");
		s_JDialog_Sound_Lines_Preview = new JDialog_Sound_Lines(null, false);
		s_JDialog_Sound_Lines_Preview.setSound_Lines(s_Sound_Lines_Preview);
	}

	public static void saveSoundLinesPreview()
	{
		int intSoftwareVersion = 1;
		FileOutputStream o_FileOutputStream = null;
		ObjectOutputStream out = null;
		File o_File;
		File o_Directory;
		String stringFilePathName;

		o_Directory = OSChecker.getUserHomeConfigDirectory();
		stringFilePathName = o_Directory.getAbsolutePath() + "/" + "SoundLinesPreview" +  ".slp";

		o_File  = new File(stringFilePathName);
		if(o_File.exists())
		{
			o_File.delete();
		}
		try
		{
			o_FileOutputStream = new FileOutputStream(o_File);
			out = new ObjectOutputStream(o_FileOutputStream);

			out.writeInt(intSoftwareVersion);
			s_Sound_Lines_Preview.writeExternal(out);

		}catch (Exception e)
		{

		}
		finally
		{
			try
			{
				if(out != null)out.close();
				if(o_FileOutputStream != null)o_FileOutputStream.close();
			}
			catch (Exception e)
			{}
		}
	}
	public static void readSoundLinesPreview()
	{
		FileInputStream o_FileInputStream = null;
		ObjectInputStream in = null;
		File o_File;
		File o_Directory;
		String stringFilePathName;

		o_Directory = OSChecker.getUserHomeConfigDirectory();
		stringFilePathName = o_Directory.getAbsolutePath() + "/" + "SoundLinesPreview" + ".slp";

		o_File  = new File(stringFilePathName);
		try
		{
			o_FileInputStream = new FileInputStream(o_File);
			in = new ObjectInputStream(o_FileInputStream);

			in.readInt();
			s_Sound_Lines_Preview.readExternal(in);
			s_JDialog_Sound_Lines_Preview.setSound_Lines(s_Sound_Lines_Preview);
		}catch (Exception e)
		{}
		finally
		{
			try
			{
				if(in != null)in.close();
				if(o_FileInputStream != null)o_FileInputStream.close();
			}
			catch (Exception e)
			{}
		}
	}

	@LiveLanguageString
	public static String SOUNDMIXER_FILE_FILTERNAME = "SoundMixer Settings";
	public static final String SOUNDMIXER_FILEEXTENSION = ".sms";
	public static final String SOUNDMIXER_FILEDEFAULTNAME = "Default";
	public static void saveSoundMixerSettings()
	{
		s_SoundMixer_Setting.saveSoundMixerSettings();
	}
	public static void loadSoundMixerSettings()
	{
		s_SoundMixer_Setting.loadSoundMixerSettings();
	}

	public static SoundMixer_Setting s_SoundMixer_Setting = new SoundMixer_Setting();

	public static class SoundMixer_Setting
	{
		private HashMap<String,Sound_Lines> m_SoundMixers_Active;
		private final Object m_SyncObject = new Object();

		public SoundMixer_Setting()
		{
			initMembers();
		}
		private void initMembers()
		{
			m_SoundMixers_Active = new HashMap<String,Sound_Lines>();
		}
		public void close()
		{

		}

		public void addSoundMixer_Active(SoundMixer p_SoundMixer)
		{
			if(p_SoundMixer == null)return;

			synchronized(m_SyncObject)
			{
				Sound_Lines o_Sound_Lines = m_SoundMixers_Active.get(p_SoundMixer.getID());
				if(o_Sound_Lines != null)return;
				o_Sound_Lines =  p_SoundMixer.getSound_Lines();
				m_SoundMixers_Active.put(p_SoundMixer.getID(), o_Sound_Lines);
			}
		}
		public void removeSoundMixer_Active(SoundMixer p_SoundMixer)
		{
			if(p_SoundMixer == null)return;
			synchronized(m_SyncObject)
			{
				m_SoundMixers_Active.remove(p_SoundMixer.getID());
			}
		}
		public boolean checkSoundMixer_Detected(SoundMixer p_SoundMixer)
		{
			if(p_SoundMixer == null)return(false);
			String StringID = p_SoundMixer.getID();
			Sound_Lines o_Sound_Lines = m_SoundMixers_Active.get(StringID);
			if(o_Sound_Lines == null)return(false);
			if(o_Sound_Lines.equals(p_SoundMixer.getSound_Lines()) == false)
			{
				o_Sound_Lines.copyTo(p_SoundMixer.getSound_Lines());
				m_SoundMixers_Active.put(StringID, p_SoundMixer.getSound_Lines());
			}
			p_SoundMixer.setActive(true, true);
			return(true);
		}

		public void saveSoundMixerSettings()
		{
			File o_FileSelected;
			File o_Directory;
			o_Directory = OSChecker.getUserHomeConfigDirectory();
			o_FileSelected = FileSelection_2.showFileSave(null, SOUNDMIXER_SAVESETTINGS_TITEL, o_Directory, new FileSelection_2.FileNameExtensionFilters(SOUNDMIXER_FILE_FILTERNAME + " (" + ".slp" + ")", SOUNDMIXER_FILEEXTENSION));
			if(o_FileSelected == null)return;

			writeSoundMixerSettings(o_FileSelected);
		}

		public void writeSoundMixerSettings(File p_File)
		{
			int intSoftwareVersion = 2;
			int intMixer = 0;
			FileOutputStream o_FileOutputStream = null;
			ObjectOutputStream out = null;
			File o_File;
			File o_Directory;
			String stringFilePathName;
			ArrayList<String> o_Sound_ID_List = new ArrayList<String>();
			ArrayList<Sound_Lines> o_Sound_Lines_List = new ArrayList<Sound_Lines>();

			if(p_File == null)
			{
				o_Directory = OSChecker.getUserHomeConfigDirectory();
				stringFilePathName = o_Directory.getAbsolutePath() + "/" + SOUNDMIXER_FILEDEFAULTNAME +  SOUNDMIXER_FILEEXTENSION;
			}
			else
			{
				o_Directory = p_File.getParentFile();
				stringFilePathName = o_Directory.getAbsolutePath() + "/" + FileTools.getFileNameBase(p_File) +  SOUNDMIXER_FILEEXTENSION;
			}
			o_File  = new File(stringFilePathName);
			if(o_File.exists())
			{
				o_File.delete();
			}
			try
			{
				o_FileOutputStream = new FileOutputStream(o_File);
				out = new ObjectOutputStream(o_FileOutputStream);

				// only mixers that are known and currently active are written
				synchronized(m_SyncObject)
				{
					for(String StringSoundMixer : m_SoundMixers_Active.keySet())
					{
						if(StringSoundMixer == null)continue;
						Sound_Lines o_Sound_Lines = m_SoundMixers_Active.get(StringSoundMixer);
						if (o_Sound_Lines == null)continue;
						SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(StringSoundMixer);
						if(o_SoundMixer != null)
						{
							if(o_SoundMixer.getIsActive() == true)
							{
								o_Sound_ID_List.add(StringSoundMixer);
								o_Sound_Lines_List.add(o_Sound_Lines);
							}
						}
					}
				}

				out.writeInt(intSoftwareVersion);
				out.writeInt(o_Sound_Lines_List.size());
				while(intMixer < o_Sound_Lines_List.size())
				{
					out.writeUTF(o_Sound_ID_List.get(intMixer));
					o_Sound_Lines_List.get(intMixer).writeExternal(out);
					intMixer++;
				}
			}catch (Exception e)
			{
				System.err.println("SoundMixers SoundMixer_Setting writeSoundMixerSettings File: " + o_File.getAbsolutePath());
				System.err.println("         error: "+ e.getMessage());
			}
			finally
			{
				try
				{
					if(out != null)out.close();
					if(o_FileOutputStream != null)o_FileOutputStream.close();
				}
				catch (Exception e)
				{}
			}
		}

		public void loadSoundMixerSettings()
		{
			File o_FileSelected;
			File o_Directory;

			o_Directory = OSChecker.getUserHomeConfigDirectory();
			o_FileSelected = FileSelection_2.showFileOpen(null, SOUNDMIXER_LOADSETTINGS_TITEL, o_Directory, new FileSelection_2.FileNameExtensionFilters(SOUNDMIXER_FILE_FILTERNAME + " (" + ".slp" + ")", SOUNDMIXER_FILEEXTENSION));
			if(o_FileSelected == null)return;

			synchronized(s_SyncAutoRefreshMixers)
			{
				readSoundMixerSettings(o_FileSelected);
			}
		}
		public void readSoundMixerSettings(File p_File)
		{
			int intMixer;
			boolean boolOneMixerReaden = false;
			FileInputStream o_FileInputStream = null;
			ObjectInputStream in = null;
			File o_File;
			File o_Directory;
			String stringFilePathName;

			ArrayList<SoundMixer> o_SoundMixers_Deactived = new ArrayList<SoundMixer>();
			for(intMixer=0;intMixer<s_SoundMixerTableModel.size();intMixer++)
			{
				SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(intMixer);
				if(o_SoundMixer.getIsActive() == true)o_SoundMixers_Deactived.add(o_SoundMixer);
			}

			synchronized(m_SyncObject)
			{
				m_SoundMixers_Active.clear();
				if(p_File == null)
				{
					o_Directory = OSChecker.getUserHomeConfigDirectory();
					stringFilePathName = o_Directory.getAbsolutePath() + "/" + SOUNDMIXER_FILEDEFAULTNAME +  SOUNDMIXER_FILEEXTENSION;
				}
				else
				{
					o_Directory = p_File.getParentFile();
					stringFilePathName = o_Directory.getAbsolutePath() + "/" + FileTools.getFileNameBase(p_File) +  SOUNDMIXER_FILEEXTENSION;
				}
				o_File  = new File(stringFilePathName);
				if(o_File.exists() == false)return;
				try
				{
					o_FileInputStream = new FileInputStream(o_File);
					in = new ObjectInputStream(o_FileInputStream);

					int intSoftwareVersion = in.readInt();
					if((intSoftwareVersion > 1) || (OSChecker.getIsWindows() == false))
					{
						int intSoundMixerCount = in.readInt();
						for(intMixer=0;intMixer<intSoundMixerCount;intMixer++)
						{
							String stringSoundMixer_ID = in.readUTF();
							Sound_Lines o_Sound_Lines = new Sound_Lines();
							o_Sound_Lines.readExternal(in);

							SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(stringSoundMixer_ID);
							if(o_SoundMixer == null)
							{
								m_SoundMixers_Active.put(stringSoundMixer_ID, o_Sound_Lines);
							}
							else
							{
								if(o_SoundMixer.getSound_Lines().equals(o_Sound_Lines) == false)
								{
									o_Sound_Lines.copyTo(o_SoundMixer.getSound_Lines());
								}
								o_SoundMixers_Deactived.remove(o_SoundMixer);
								m_SoundMixers_Active.put(stringSoundMixer_ID, o_SoundMixer.getSound_Lines());
								o_SoundMixer.setActive(true, true);
							}
						}
						// mixers that were active but are not in the file get deactivated
						for(intMixer=0;intMixer<o_SoundMixers_Deactived.size();intMixer++)
						{
							SoundMixer o_SoundMixer = o_SoundMixers_Deactived.get(intMixer);
							o_SoundMixer.setActive(false, true);
						}
					}
					else
					{
						// version 1 files on Windows are discarded
						o_SoundMixers_Deactived.clear();
						try
						{
							in.close();
							o_FileInputStream.close();
							o_File.delete();
						}catch (Exception e)
						{}
					}
				}catch (Exception e)
				{
					System.err.println("SoundMixers SoundMixer_Setting readSoundMixerSettings File: " + o_File.getAbsolutePath());
					System.err.println("         error: "+ e.getMessage());
				}
				finally
				{
					try
					{
						if(in != null)in.close();
						if(o_FileInputStream != null)o_FileInputStream.close();
					}
					catch (Exception e)
					{}
				}
			}
		}
	}

	public static SoundMixerTableModel s_SoundMixerTableModel = new SoundMixerTableModel(SoundMixers.DEFAULT_AUDIOFORMAT);
	public static SoundMixerTableModel getSoundMixerTableModel()
	{
		return(s_SoundMixerTableModel);
	}

	public static SoundMixer_Controller s_SoundMixer_Controller = new SoundMixer_Controller();

	public static ImageIcon s_IconSoundLines = new ImageIcon(SoundMixer.class.getResource("/IconsPackage/Menu_SoundcardSettings.png"));

	public static Sound_Lines s_Sound_Lines_Preview;
	public static JDialog_Sound_Lines s_JDialog_Sound_Lines_Preview;
}
