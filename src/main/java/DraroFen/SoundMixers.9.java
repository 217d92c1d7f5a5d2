package DraroFen;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.swing.ImageIcon;
import javax.swing.JTable;

public class SoundMixers {

    //########################################

    public static ImageIcon s_IconSoundLines = new ImageIcon(SoundMixer.class.getResource("/IconsPackage/Menu_SoundcardSettings.png"));

    //########################################

    public interface Sound_Lines_Parent {
        public final static String PARENTTYPE_SOUNDMIXER = "SoundMixer";
        public final static String PARENTTYPE_SOUNDOBJECT = "SoundObject";
        public final static String PARENTTYPE_TRACHBOUNCING = "SoundTrachbouncing";
        public Sound_Lines getSound_Lines();
        public String getName();
        public String getSourceName();
        public boolean addSoundLineFactor(int p_InputLine, int p_OutputLine, double p_Factor, boolean p_Enabled);
        public boolean removeSoundLineFactor(int p_InputLine, int p_OutputLine);
    }

    //########################################

    public static class SoundMixerTableModel extends TableAndListModel<SoundMixer> implements TableAndListModel.TableBehaviorListener, PropertyChangeListener {
        public final static int COLUMNCOUNT = 5;

        public final static int COLUMNINDEX_MIXERACTIVATED = 0;
        public final static int COLUMNINDEX_MIXERTYPE = 1;
        public final static int COLUMNINDEX_MIXERNAME = 2;
        public final static int COLUMNINDEX_MIXERCHANNELS = 3;
        public final static int COLUMNINDEX_MIXERSOUNDLINES = 4;

        public static JDialog_Sound_Lines s_JDialog_Sound_Lines = null;
        //########################################
        //## Language-Fields ##
        @LiveLanguageString
        public static String COLUMN_MIXERSELECTED = "";
        @LiveLanguageString
        public static String COLUMN_MIXERTYPE = "Type";
        @LiveLanguageString
        public static String COLUMN_MIXERNAME = "Name";
        @LiveLanguageString
        public static String COLUMN_MIXERCHANNELS = "channels";
        @LiveLanguageString
        public static String COLUMN_MIXERDESCRIPTION = "Description";
        @LiveLanguageString
        public static String COLUMN_MIXERSOUNDLINES = "";

        @LiveLanguageString
        public static String TOOLTIP_SELECTMIXER_ASIO = "With Asio drivers only one can be activated!";
        @LiveLanguageString
        public static String TOOLTIP_SOUNDCARDSELECTION = "Activate / Deactivate Soundcard";
        @LiveLanguageString
        public static String TOOLTIP_SOUNDLINES = "Assign sound lines to the channels of the sound card";

        public static boolean s_LanguageLoaded = false;
        //########################################

        private ArrayList<SoundMixer> m_SoundMixersOld = null;	//ArrayList for diff of the mixers found at refreshing
        private javax.swing.table.TableRowSorter m_TableRowSorter;
        private javax.sound.sampled.AudioFormat m_AudioFormat;
        private javax.sound.sampled.DataLine.Info m_SourceDataInfo;
        private final Object m_SyncMixers = new Object();
        private SoundMixerTableModel s_SelReference = this;

        //########################################

        public SoundMixerTableModel(AudioFormat p_AudioFormat) {
            super(false);
            initMembers();
            m_AudioFormat = p_AudioFormat;
            LiveLanguage.addLanguageListener(this, null);
        }

        //########################################

        private void initMembers() {
            m_SoundMixersOld = new ArrayList<SoundMixer>();
        }

        //########################################

        public void finishJTable(JTable p_JTable) {
            if (p_JTable == null) {
                return;
            }
            m_TableRowSorter = new javax.swing.table.TableRowSorter<SoundMixerTableModel>(SoundMixerTableModel.this);
            m_TableRowSorter.setComparator(COLUMNINDEX_MIXERNAME, TableAndListModel.getStringComparator_Normal());
            m_TableRowSorter.setComparator(COLUMNINDEX_MIXERCHANNELS, TableAndListModel.getStringComparator_Integer());
            super.finishJTable(p_JTable, m_TableRowSorter, null);
            //===
            p_JTable.setRowHeight(25);
            //===
            javax.swing.table.TableColumn o_TableColumn;
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERACTIVATED);
            if (o_TableColumn != null) {
                o_TableColumn.setMaxWidth(26);
                o_TableColumn.setMinWidth(26);
                o_TableColumn.setPreferredWidth(26);
                o_TableColumn.setResizable(false);
                TableCellEditorRenderer_CheckBox o_TableCellEditorRenderer_CheckBox = new TableCellEditorRenderer_CheckBox();
                o_TableCellEditorRenderer_CheckBox.setToolTipText(TOOLTIP_SOUNDCARDSELECTION);
                o_TableCellEditorRenderer_CheckBox.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_CheckBox);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_CheckBox);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERTYPE);
            if (o_TableColumn != null) {
                o_TableColumn.setMinWidth(150);
                o_TableColumn.setPreferredWidth(150);
                TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERNAME);
            if (o_TableColumn != null) {
                o_TableColumn.setMinWidth(150);
                o_TableColumn.setPreferredWidth(150);
                TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERCHANNELS);
            if (o_TableColumn != null) {
                o_TableColumn.setMaxWidth(75);
                o_TableColumn.setMinWidth(75);
                o_TableColumn.setPreferredWidth(75);
                o_TableColumn.setResizable(false);
                TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new TableCellEditorRenderer_Integer();
                o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(false);
                o_TableCellEditorRenderer_Integer.setToolTipText(COLUMN_MIXERCHANNELS);
                o_TableCellEditorRenderer_Integer.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERSOUNDLINES);
            if (o_TableColumn != null) {
                o_TableColumn.setMaxWidth(34);
                o_TableColumn.setMinWidth(34);
                o_TableColumn.setPreferredWidth(34);
                o_TableColumn.setResizable(false);
                TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setIcon(SoundMixers.s_IconSoundLines);
                o_TableCellEditorRenderer_String.setToolTipText(TOOLTIP_SOUNDLINES);
                o_TableCellEditorRenderer_String.setToolTipTextAt(true, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            //===
            TableBehavior o_TableBehavior = new TableBehavior(p_JTable, this);
            o_TableBehavior.addMouseExcludedColumn(COLUMNINDEX_MIXERSOUNDLINES, false);
            p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        }

        //########################################

        public void excludedMouseEvent(MouseEvent p_MouseEvent, javax.swing.JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value) {
            if (p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED &&
                    p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                SoundMixer o_SoundMixer = getSoundMixer(p_RowModel);
                if (o_SoundMixer == null) {
                    return;
                }
                if (s_JDialog_Sound_Lines == null) {
                    s_JDialog_Sound_Lines = new JDialog_Sound_Lines(null, false);
                }
                s_JDialog_Sound_Lines.setSound_Lines_Parent(o_SoundMixer);
                s_JDialog_Sound_Lines.setVisible(true);
            }
        }

        //########################################

        public void addSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                //===
                if (add(p_SoundMixer)) {
                    p_SoundMixer.addPropertyChangeListener(this); //add a Listener to listening changes of the mixers state
                }
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void removeSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                //===
                if (remove(p_SoundMixer)) {
                    p_SoundMixer.removePropertyChangeListener(this);
                }
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void changedSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            changedElement(p_SoundMixer);
            //===
        }

        //########################################

        public boolean containsSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return false;
            } else {
                return super.contains(p_SoundMixer);
            }
        }

        //########################################

        public SoundMixer findMixer(String p_SoundMixerID) {
            if (p_SoundMixerID == null) {
                return null;
            }
            SoundMixer o_SoundMixer;
            synchronized (m_SyncMixers) {
                for (int intMixer = 0; intMixer < size(); intMixer++) {
                    o_SoundMixer = get(intMixer);
                    if (o_SoundMixer == null) {
                        continue;
                    }
                    //---
                    if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                        return o_SoundMixer;
                    }
                } //for (int intMixer = 0; intMixer < size(); intMixer++) {
                return null;
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void clear() {
            int intRowCount = size();
            SoundMixer o_SoundMixer;
            //===
            for (int intRow = intRowCount - 1; intRow >= 0; intRow--) {
                o_SoundMixer = getSoundMixer(intRow);
                if (o_SoundMixer == null) {
                    continue;
                }
                removeSoundMixer(o_SoundMixer);
            }
            super.clear();
        }

        //########################################

        public void refresh_Start() {
            synchronized (m_SyncMixers) {
                m_SoundMixersOld.clear();
                m_SoundMixersOld.addAll(super.getElementArrayList());
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public String findRefreshedMixerID(String p_SoundMixerID) {
            if (p_SoundMixerID == null) {
                return null;
            }
            //===
            SoundMixer o_SoundMixer;
            synchronized (m_SyncMixers) {
                for (int intMixer = 0; intMixer < size(); intMixer++) {
                    o_SoundMixer = get(intMixer);
                    if (o_SoundMixer == null) {
                        continue;
                    }
                    //---
                    if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                        if (m_SoundMixersOld.contains(o_SoundMixer) == true) {
                            refresh_Found(o_SoundMixer);
                            return p_SoundMixerID;
                        } else { //if (m_SoundMixersOld.contains(o_SoundMixer) == true) {
                            p_SoundMixerID += "(2)";
                            //---
                            break;
                        }
                    } //if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                } //for (int intMixer = 0; intMixer < size(); intMixer++) {
                return p_SoundMixerID;
            }
        }

        //########################################

        public void refresh_Found(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                m_SoundMixersOld.remove(p_SoundMixer);
            }
        }

        //########################################

        public void refresh_End() {
            ArrayList<SoundMixer> o_SoundMixers_Old;
            synchronized (m_SyncMixers) {
                if (m_SoundMixersOld.size() <= 0) {
                    return;
                }
                o_SoundMixers_Old = new ArrayList<SoundMixer>(m_SoundMixersOld.size());
                o_SoundMixers_Old.addAll(m_SoundMixersOld);
            }
            //---
            SoundMixer o_SoundMixer;
            for (int intMixer = o_SoundMixers_Old.size() - 1; intMixer >= 0; intMixer--) {
                o_SoundMixer = o_SoundMixers_Old.get(intMixer);
                if (o_SoundMixer == null) {
                    continue;
                }
                o_SoundMixer.close();
            }
        }

        //########################################

        public void addSelectedSoundMixer(JTable p_JTable, SoundMixer p_SoundMixer) {
            if (p_JTable == null) {
                return;
            }
            if (p_SoundMixer == null) {
                return;
            }
            addSelectedElement(p_JTable, p_SoundMixer);
        }

        //########################################

        public void removeSelectedSoundMixer(JTable p_JTable, SoundMixer p_SoundMixer) {
            if (p_JTable == null) {
                return;
            }
            if (p_SoundMixer == null) {
                return;
            }
            removeSelectedElement(p_JTable, p_SoundMixer);
        }

        //########################################

        public SoundMixer getSoundMixer(int p_Index) {
            if (p_Index < 0) {
                return null;
            } else {
                return get(p_Index);
            }
        }

        //########################################

        public SoundMixer getSoundMixer(String p_SoundMixerID) {
            if (p_SoundMixerID == null) {
                return null;
            }
            SoundMixer o_SoundMixer;
            synchronized (m_SyncMixers) {
                for (int intMixer = 0; intMixer < size(); intMixer++) {
                    o_SoundMixer = get(intMixer);
                    if (o_SoundMixer == null) {
                        continue;
                    }
                    //---
                    if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                        return o_SoundMixer;
                    }
                } //for (int intMixer = 0; intMixer < size(); intMixer++) {
                return null;
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public int getColumnCount() {
            return COLUMNCOUNT;
        }

        //########################################

        public String getColumnName(int col) {
            switch (col) {
                case COLUMNINDEX_MIXERACTIVATED:
                    return COLUMN_MIXERSELECTED;
                case COLUMNINDEX_MIXERTYPE:
                    return COLUMN_MIXERTYPE;
                case COLUMNINDEX_MIXERNAME:
                    return COLUMN_MIXERNAME;
                case COLUMNINDEX_MIXERCHANNELS:
                    return COLUMN_MIXERCHANNELS;
                case COLUMNINDEX_MIXERSOUNDLINES:
                    return COLUMN_MIXERSOUNDLINES;
            }
            return "";
        }

        //########################################

        public Object getValue(SoundMixer p_SoundMixer, int columnIndex) {
            String stringValue = "";
            synchronized (m_SyncMixers) {
                if (p_SoundMixer == null) {
                    return stringValue;
                }
            }
            switch (columnIndex) {
                //==
                case COLUMNINDEX_MIXERACTIVATED:
                    stringValue = String.valueOf(p_SoundMixer.getIsActive());
                    break;
                //==
                case COLUMNINDEX_MIXERTYPE:
                    stringValue = p_SoundMixer.getSoundMixerType();
                    break;
                //==
                case COLUMNINDEX_MIXERNAME:
                    stringValue = p_SoundMixer.getName();
                    break;
                //==
                case COLUMNINDEX_MIXERCHANNELS:
                    if (p_SoundMixer.getChannels() <= 0) {
                        stringValue = "?";
                    } else {
                        stringValue = String.valueOf(p_SoundMixer.getChannels());
                    }
                    break;
                //==
                case COLUMNINDEX_MIXERSOUNDLINES:
                    stringValue = "";
                    break;
                //==
            }
            return stringValue;
        }

        //########################################

        public boolean isCellEditable(int row, int col) {
            switch (col) {
                //==
                case COLUMNINDEX_MIXERACTIVATED:
                    return true;
                //==
                case COLUMNINDEX_MIXERTYPE:
                    return false;
                //==
                case COLUMNINDEX_MIXERNAME:
                    return false;
                //==
                case COLUMNINDEX_MIXERCHANNELS:
                    return false;
                //==
                case COLUMNINDEX_MIXERSOUNDLINES:
                    return false;
            } //switch (col) {
            return false;
        }

        //########################################

        public void setValue(SoundMixer p_SoundMixer, Object value, int col) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                switch (col) {
                    //==
                    case COLUMNINDEX_MIXERACTIVATED:
                        p_SoundMixer.setActive((Boolean) value, true);
                        break;
                    //==
                }
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() instanceof SoundMixer) {
                SoundMixer o_SoundMixer = (SoundMixer) evt.getSource();
                if ("propActive".equals(evt.getPropertyName())) {
                    changedElement(o_SoundMixer);
                }
            }
        }

        //########################################
    }
}
