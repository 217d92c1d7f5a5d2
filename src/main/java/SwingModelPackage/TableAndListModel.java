package SwingModelPackage;

import DalveDex.EventQueueHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * TableAndListModel.java<br/> A table model over a list of elements: a subclass gives the columns and the value of an element in a column,
 * this class keeps the elements (one row each) and tells the JTable about changes.<br/>
 * Changes made in the event queue are told at once, changes made by other threads are told later as a change of all rows.
 */
public abstract class TableAndListModel<T> extends AbstractTableModel {

    private static final Comparator<Object> s_StringComparator_Normal = new Comparator<Object>() {
        public int compare(Object p_Object1, Object p_Object2) {
            return String.valueOf(p_Object1).compareToIgnoreCase(String.valueOf(p_Object2));
        }
    };

    private static final Comparator<Object> s_StringComparator_Integer = new Comparator<Object>() {
        public int compare(Object p_Object1, Object p_Object2) {
            return Long.compare(parseLong(p_Object1), parseLong(p_Object2));
        }
    };

    private final ArrayList<T> m_Elements = new ArrayList<T>();
    private final boolean m_AllowNull;
    private boolean m_DataChangedPending = false;
    private final Object m_SyncElements = new Object();

    private final Runnable m_Runnable_DataChanged = new Runnable() {
        public void run() {
            synchronized (m_SyncElements) {
                m_DataChangedPending = false;
            }
            fireTableDataChanged();
        }
    };

    //########################################

    /** @param p_AllowNull true: null may be added as an element */
    public TableAndListModel(boolean p_AllowNull) {
        m_AllowNull = p_AllowNull;
    }

    //########################################

    /** @return the value of the element shown in the given column */
    public abstract Object getValue(T p_Element, int p_Column);

    /** sets the value edited in the given column to the element */
    public abstract void setValue(T p_Element, Object p_Value, int p_Column);

    //########################################

    public int getRowCount() {
        return size();
    }

    public Object getValueAt(int p_Row, int p_Column) {
        return getValue(get(p_Row), p_Column);
    }

    @Override
    public void setValueAt(Object p_Value, int p_Row, int p_Column) {
        T o_Element = get(p_Row);
        if (o_Element == null) {
            return;
        }
        setValue(o_Element, p_Value, p_Column);
        changedElement(o_Element);
    }

    //########################################

    public int size() {
        synchronized (m_SyncElements) {
            return m_Elements.size();
        }
    }

    /** @return the element of the given row (model index), null if there is none */
    public T get(int p_Index) {
        synchronized (m_SyncElements) {
            if ((p_Index < 0) || (p_Index >= m_Elements.size())) {
                return null;
            }
            return m_Elements.get(p_Index);
        }
    }

    public int indexOf(T p_Element) {
        synchronized (m_SyncElements) {
            return m_Elements.indexOf(p_Element);
        }
    }

    public boolean contains(T p_Element) {
        return indexOf(p_Element) >= 0;
    }

    /** adds the element at the end; false if it is already held */
    public boolean add(T p_Element) {
        return add(size(), p_Element);
    }

    /** adds the element at the given row; false if it is already held */
    public boolean add(int p_Index, T p_Element) {
        boolean boolNow;
        synchronized (m_SyncElements) {
            if (((p_Element == null) && !m_AllowNull) || m_Elements.contains(p_Element)) {
                return false;
            }
            m_Elements.add(p_Index, p_Element);
            boolNow = isEventNow();
        }
        fireEvent(boolNow, p_Index, TableModelEvent.INSERT);
        return true;
    }

    public boolean remove(T p_Element) {
        return remove(indexOf(p_Element)) != null;
    }

    /** removes the element of the given row; @return the removed element, null if there is none */
    public T remove(int p_Index) {
        T o_Element;
        boolean boolNow;
        synchronized (m_SyncElements) {
            if ((p_Index < 0) || (p_Index >= m_Elements.size())) {
                return null;
            }
            o_Element = m_Elements.remove(p_Index);
            boolNow = isEventNow();
        }
        fireEvent(boolNow, p_Index, TableModelEvent.DELETE);
        return o_Element;
    }

    public void clear() {
        synchronized (m_SyncElements) {
            m_Elements.clear();
            if (!isEventNow()) {
                return;
            }
        }
        fireTableDataChanged();
    }

    /** tells the table that the row of the element has changed */
    public void changedElement(T p_Element) {
        int intIndex;
        boolean boolNow;
        synchronized (m_SyncElements) {
            intIndex = m_Elements.indexOf(p_Element);
            if (intIndex < 0) {
                return;
            }
            boolNow = isEventNow();
        }
        fireEvent(boolNow, intIndex, TableModelEvent.UPDATE);
    }

    /** @return the list of the elements itself */
    public ArrayList<T> getElementArrayList() {
        return m_Elements;
    }

    /** @return a copy of the list of the elements */
    public ArrayList<T> getElementArrayList_Safe() {
        synchronized (m_SyncElements) {
            return new ArrayList<T>(m_Elements);
        }
    }

    //########################################

    /** true: the event is fired now, false: a change of all rows is queued (another thread, or such a change is already waiting) */
    private boolean isEventNow() {
        if (EventQueue.isDispatchThread() && !m_DataChangedPending) {
            return true;
        }
        m_DataChangedPending = true;
        EventQueueHandler.invokeLater(m_Runnable_DataChanged);
        return false;
    }

    private void fireEvent(boolean p_Now, int p_Row, int p_Type) {
        if (p_Now) {
            fireTableChanged(new TableModelEvent(this, p_Row, p_Row, TableModelEvent.ALL_COLUMNS, p_Type));
        }
    }

    //########################################

    /** selects only the element in the table */
    public void setSelectedElement(JTable p_JTable, T p_Element) {
        int intRowView = getRowView(p_JTable, p_Element);
        if (intRowView >= 0) {
            p_JTable.setRowSelectionInterval(intRowView, intRowView);
        }
    }

    /** adds the element to the selection of the table */
    public void addSelectedElement(JTable p_JTable, T p_Element) {
        int intRowView = getRowView(p_JTable, p_Element);
        if (intRowView >= 0) {
            p_JTable.addRowSelectionInterval(intRowView, intRowView);
        }
    }

    /** removes the element from the selection of the table */
    public void removeSelectedElement(JTable p_JTable, T p_Element) {
        int intRowView = getRowView(p_JTable, p_Element);
        if (intRowView >= 0) {
            p_JTable.removeRowSelectionInterval(intRowView, intRowView);
        }
    }

    public void clearSelection(JTable p_JTable) {
        p_JTable.clearSelection();
    }

    /** @return the row of the element in the view of the table, -1 if it is not shown */
    private int getRowView(JTable p_JTable, T p_Element) {
        int intRowModel = indexOf(p_Element);
        if (intRowModel < 0) {
            return -1;
        }
        try {
            return p_JTable.convertRowIndexToView(intRowModel);
        } catch (IndexOutOfBoundsException p_Exception) { // the sorter does not know the row yet
            return -1;
        }
    }

    //########################################

    /** shows this model in the table, sorted by the sorter and filtered by the filter (may be null) */
    public void finishJTable(JTable p_JTable, TableRowSorter p_TableRowSorter, RowFilter p_RowFilter) {
        p_JTable.setModel(this);
        p_TableRowSorter.setRowFilter(p_RowFilter);
        p_JTable.setRowSorter(p_TableRowSorter);
    }

    //########################################

    /** @return a comparator of the cells' texts, ignoring case */
    public static Comparator<Object> getStringComparator_Normal() {
        return s_StringComparator_Normal;
    }

    /** @return a comparator of cells holding numbers as text; texts without a number (e.g. "?") come first */
    public static Comparator<Object> getStringComparator_Integer() {
        return s_StringComparator_Integer;
    }

    private static long parseLong(Object p_Object) {
        try {
            return Long.parseLong(String.valueOf(p_Object).trim());
        } catch (NumberFormatException p_Exception) {
            return Long.MIN_VALUE;
        }
    }

    //########################################
    // Editors and renderers of the cells
    //########################################

    /**
     * an object that is both editor and renderer of a column, with a tool tip text
     */
    public static abstract class TableCellEditorRenderer extends DefaultCellEditor implements TableCellRenderer {

        protected String m_ToolTipText = null;
        private boolean m_ToolTipTextAtEditor = true;
        private boolean m_ToolTipTextAtRenderer = true;

        protected TableCellEditorRenderer(JTextField p_JTextField) {
            super(p_JTextField);
        }

        protected TableCellEditorRenderer(JCheckBox p_JCheckBox) {
            super(p_JCheckBox);
        }

        public void setToolTipText(String p_ToolTipText) {
            m_ToolTipText = p_ToolTipText;
        }

        /**
         * where the tool tip text is shown
         * @param p_AtEditor true: on the cell being edited
         * @param p_AtRenderer true: on all other cells (selected or not)
         */
        public void setToolTipTextAt(boolean p_AtEditor, boolean p_AtRenderer) {
            m_ToolTipTextAtEditor = p_AtEditor;
            m_ToolTipTextAtRenderer = p_AtRenderer;
        }

        /** puts the tool tip text on the component of the renderer */
        protected void putToolTipText(JComponent p_JComponent, String p_ToolTipText) {
            p_JComponent.setToolTipText(m_ToolTipTextAtRenderer ? p_ToolTipText : null);
        }

        @Override
        public Component getTableCellEditorComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, int p_Row, int p_Column) {
            JComponent o_JComponent = (JComponent) super.getTableCellEditorComponent(p_JTable, p_Value, p_IsSelected, p_Row, p_Column);
            o_JComponent.setToolTipText(m_ToolTipTextAtEditor ? m_ToolTipText : null);
            return o_JComponent;
        }
    }

    //########################################

    /**
     * a cell shown as a label (text and icon) and edited as text; the editor returns a String
     */
    public static class TableCellEditorRenderer_String extends TableCellEditorRenderer {

        private final DefaultTableCellRenderer m_DefaultTableCellRenderer = new DefaultTableCellRenderer();
        private Icon m_Icon = null;
        private int m_ToolTipText_Automatic = 0;

        public TableCellEditorRenderer_String() {
            super(new JTextField());
        }

        public void setHorizontalAlignment(int p_HorizontalAlignment) {
            m_DefaultTableCellRenderer.setHorizontalAlignment(p_HorizontalAlignment);
        }

        public void setIcon(Icon p_Icon) {
            m_Icon = p_Icon;
        }

        /**
         * the cell's text as tool tip text
         * @param p_Automatic 0: no (the text of setToolTipText), 1: where the text does not fit into the cell, 2: on every cell
         */
        public void setToolTipText_Automatic(int p_Automatic) {
            m_ToolTipText_Automatic = p_Automatic;
        }

        /** @return the renderer component, a JLabel */
        public Component getTableCellRendererComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, boolean p_HasFocus, int p_Row, int p_Column) {
            JLabel o_JLabel = (JLabel) m_DefaultTableCellRenderer.getTableCellRendererComponent(p_JTable, p_Value, p_IsSelected, p_HasFocus, p_Row, p_Column);
            o_JLabel.setIcon(m_Icon);
            String stringToolTipText = m_ToolTipText;
            if ((o_JLabel.getText().length() > 0)
                    && ((m_ToolTipText_Automatic == 2)
                    || ((m_ToolTipText_Automatic == 1) && (o_JLabel.getPreferredSize().width > p_JTable.getCellRect(p_Row, p_Column, false).width)))) {
                stringToolTipText = o_JLabel.getText();
            }
            putToolTipText(o_JLabel, stringToolTipText);
            return o_JLabel;
        }
    }

    //########################################

    /**
     * a cell holding a whole number as text; the editor accepts only whole numbers
     */
    public static class TableCellEditorRenderer_Integer extends TableCellEditorRenderer_String {

        private boolean m_AllowNegativeNumbers = true;

        public TableCellEditorRenderer_Integer() {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public void setAllowNegativeNumbers(boolean p_AllowNegativeNumbers) {
            m_AllowNegativeNumbers = p_AllowNegativeNumbers;
        }

        @Override
        public boolean stopCellEditing() {
            long longValue = parseLong(getCellEditorValue());
            if ((longValue == Long.MIN_VALUE) || ((longValue < 0) && !m_AllowNegativeNumbers)) {
                return false; // keep editing
            }
            return super.stopCellEditing();
        }
    }

    //########################################

    /**
     * a cell holding "true" or "false", shown and edited as a check box; the editor returns a Boolean
     */
    public static class TableCellEditorRenderer_CheckBox extends TableCellEditorRenderer {

        private final JCheckBox m_JCheckBox_Renderer = new JCheckBox();

        public TableCellEditorRenderer_CheckBox() {
            super(new JCheckBox());
            ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
            m_JCheckBox_Renderer.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, boolean p_HasFocus, int p_Row, int p_Column) {
            m_JCheckBox_Renderer.setSelected("true".equals(String.valueOf(p_Value)));
            m_JCheckBox_Renderer.setBackground(p_IsSelected ? p_JTable.getSelectionBackground() : p_JTable.getBackground());
            putToolTipText(m_JCheckBox_Renderer, m_ToolTipText);
            return m_JCheckBox_Renderer;
        }
    }

    //########################################
    // Mouse behavior of a table
    //########################################

    public interface TableBehaviorListener {
        /** a mouse event on an excluded column (rows and columns as model indexes) */
        public void excludedMouseEvent(MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value);
    }

    /**
     * hands the mouse events of excluded columns to a listener instead of the table (no selecting, no editing)
     */
    public static class TableBehavior extends MouseAdapter {

        private final JTable m_JTable;
        private final TableBehaviorListener m_TableBehaviorListener;
        private final HashMap<Integer, Boolean> m_MouseExcludedColumns = new HashMap<Integer, Boolean>(); // column model index, pass to the table

        public TableBehavior(JTable p_JTable, TableBehaviorListener p_TableBehaviorListener) {
            m_JTable = p_JTable;
            m_TableBehaviorListener = p_TableBehaviorListener;
            // this listener comes first, so it can consume the events before the table's own listeners see them
            MouseListener[] o_MouseListeners = p_JTable.getMouseListeners();
            for (MouseListener o_MouseListener : o_MouseListeners) {
                p_JTable.removeMouseListener(o_MouseListener);
            }
            p_JTable.addMouseListener(this);
            for (MouseListener o_MouseListener : o_MouseListeners) {
                p_JTable.addMouseListener(o_MouseListener);
            }
        }

        /**
         * @param p_ColumnModel the column (model index) whose mouse events go to the listener
         * @param p_PassToTable true: the table gets the events as well (selects, edits)
         */
        public void addMouseExcludedColumn(int p_ColumnModel, boolean p_PassToTable) {
            m_MouseExcludedColumns.put(p_ColumnModel, p_PassToTable);
        }

        @Override
        public void mousePressed(MouseEvent p_MouseEvent) {
            handleMouseEvent(p_MouseEvent);
        }

        @Override
        public void mouseReleased(MouseEvent p_MouseEvent) {
            handleMouseEvent(p_MouseEvent);
        }

        @Override
        public void mouseClicked(MouseEvent p_MouseEvent) {
            handleMouseEvent(p_MouseEvent);
        }

        private void handleMouseEvent(MouseEvent p_MouseEvent) {
            int intRowView = m_JTable.rowAtPoint(p_MouseEvent.getPoint());
            int intColumnView = m_JTable.columnAtPoint(p_MouseEvent.getPoint());
            if ((intRowView < 0) || (intColumnView < 0)) {
                return;
            }
            int intColumnModel = m_JTable.convertColumnIndexToModel(intColumnView);
            Boolean boolPassToTable = m_MouseExcludedColumns.get(intColumnModel);
            if (boolPassToTable == null) {
                return;
            }
            if (!boolPassToTable) {
                p_MouseEvent.consume();
            }
            int intRowModel = m_JTable.convertRowIndexToModel(intRowView);
            m_TableBehaviorListener.excludedMouseEvent(p_MouseEvent, m_JTable, intRowModel, intColumnModel, m_JTable.getModel().getValueAt(intRowModel, intColumnModel));
        }
    }

    //########################################
    // List model for lists and combo boxes
    //########################################

    /**
     * a list of elements, kept in the order of the sort comparator (if one is set)
     */
    public static class ListModel<E> extends AbstractListModel<E> {

        private final ArrayList<E> m_Elements = new ArrayList<E>();
        private final boolean m_AllowNull;
        private Comparator<? super E> m_SortComparator = null;
        private boolean m_DataChangedPending = false;
        private final Object m_SyncElements = new Object();

        private final Runnable m_Runnable_DataChanged = new Runnable() {
            public void run() {
                synchronized (m_SyncElements) {
                    m_DataChangedPending = false;
                }
                fireContentsChanged(ListModel.this, 0, Math.max(0, getSize() - 1));
            }
        };

        /** @param p_AllowNull true: null may be added (e.g. as a leading empty entry) */
        public ListModel(boolean p_AllowNull) {
            m_AllowNull = p_AllowNull;
        }

        /** elements added later are inserted in the order of the comparator */
        public void setSortComparator(Comparator<? super E> p_SortComparator) {
            m_SortComparator = p_SortComparator;
        }

        public int getSize() {
            synchronized (m_SyncElements) {
                return m_Elements.size();
            }
        }

        public E getElementAt(int p_Index) {
            synchronized (m_SyncElements) {
                if ((p_Index < 0) || (p_Index >= m_Elements.size())) {
                    return null;
                }
                return m_Elements.get(p_Index);
            }
        }

        /** adds the element in the order of the sort comparator (behind equal ones); false if it is already held */
        public boolean add(E p_Element) {
            int intIndex;
            boolean boolNow;
            synchronized (m_SyncElements) {
                if (((p_Element == null) && !m_AllowNull) || m_Elements.contains(p_Element)) {
                    return false;
                }
                intIndex = m_Elements.size();
                if (m_SortComparator != null) {
                    for (int intElement = 0; intElement < m_Elements.size(); intElement++) {
                        if (m_SortComparator.compare(m_Elements.get(intElement), p_Element) > 0) {
                            intIndex = intElement;
                            break;
                        }
                    }
                }
                m_Elements.add(intIndex, p_Element);
                boolNow = isEventNow();
            }
            if (boolNow) {
                fireIntervalAdded(this, intIndex, intIndex);
            }
            return true;
        }

        public boolean remove(E p_Element) {
            int intIndex;
            boolean boolNow;
            synchronized (m_SyncElements) {
                intIndex = m_Elements.indexOf(p_Element);
                if (intIndex < 0) {
                    return false;
                }
                m_Elements.remove(intIndex);
                boolNow = isEventNow();
            }
            if (boolNow) {
                fireIntervalRemoved(this, intIndex, intIndex);
            }
            return true;
        }

        /** tells the lists that the element has changed */
        public void changedElement(E p_Element) {
            int intIndex;
            boolean boolNow;
            synchronized (m_SyncElements) {
                intIndex = m_Elements.indexOf(p_Element);
                if (intIndex < 0) {
                    return;
                }
                boolNow = isEventNow();
            }
            if (boolNow) {
                fireContentsChanged(this, intIndex, intIndex);
            }
        }

        /** removes all elements */
        public void close() {
            synchronized (m_SyncElements) {
                m_Elements.clear();
                if (!isEventNow()) {
                    return;
                }
            }
            fireContentsChanged(this, 0, 0);
        }

        /** @return a combo box model showing this list with a selection of its own */
        public ListModelWrapper<E> createListModelWrapper() {
            return new ListModelWrapper<E>(this);
        }

        /** true: the event is fired now, false: a change of all elements is queued (another thread, or such a change is already waiting) */
        private boolean isEventNow() {
            if (EventQueue.isDispatchThread() && !m_DataChangedPending) {
                return true;
            }
            m_DataChangedPending = true;
            EventQueueHandler.invokeLater(m_Runnable_DataChanged);
            return false;
        }

        private void fireSelectionChanged() {
            fireContentsChanged(this, -1, -1);
        }
    }

    /**
     * a combo box model over a ListModel: the elements are the list's, the selected item is its own;
     * its listeners are kept by the list, so a combo box dropping the model leaves nothing behind
     */
    public static class ListModelWrapper<E> implements ComboBoxModel<E> {

        private final ListModel<E> m_ListModel;
        private Object m_SelectedItem = null;

        public ListModelWrapper(ListModel<E> p_ListModel) {
            m_ListModel = p_ListModel;
        }

        public void setSelectedItem(Object p_SelectedItem) {
            if (m_SelectedItem == p_SelectedItem) {
                return;
            }
            m_SelectedItem = p_SelectedItem;
            m_ListModel.fireSelectionChanged();
        }

        public Object getSelectedItem() {
            return m_SelectedItem;
        }

        public int getSize() {
            return m_ListModel.getSize();
        }

        public E getElementAt(int p_Index) {
            return m_ListModel.getElementAt(p_Index);
        }

        public void addListDataListener(ListDataListener p_ListDataListener) {
            m_ListModel.addListDataListener(p_ListDataListener);
        }

        public void removeListDataListener(ListDataListener p_ListDataListener) {
            m_ListModel.removeListDataListener(p_ListDataListener);
        }
    }

    //########################################

    /**
     * a label showing an element by its getName, getIcon, getBackground, getForeground and getToolTipText (where it has them),
     * and null by the null label
     */
    public static class ListRenderer extends DefaultListCellRenderer {

        private Icon m_NullIcon = null;
        private Icon m_NullIconSelected = null;
        private String m_NullText = " ";
        private String m_NullToolTipText = null;
        private int m_NullHorizontalAlignment = SwingConstants.LEADING;
        private Color m_NullBackground = null;
        private Color m_NullForeground = null;

        /** how null is shown: icon (unselected / selected), text, tool tip text, horizontal alignment, colors (null: those of the list) */
        public void setNullLabel(Icon p_Icon, Icon p_IconSelected, String p_Text, String p_ToolTipText, int p_HorizontalAlignment, Color p_Background, Color p_Foreground) {
            m_NullIcon = p_Icon;
            m_NullIconSelected = p_IconSelected;
            m_NullText = p_Text;
            m_NullToolTipText = p_ToolTipText;
            m_NullHorizontalAlignment = p_HorizontalAlignment;
            m_NullBackground = p_Background;
            m_NullForeground = p_Foreground;
        }

        @Override
        public Component getListCellRendererComponent(JList p_JList, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus) {
            super.getListCellRendererComponent(p_JList, p_Value, p_Index, p_IsSelected, p_CellHasFocus);
            Object o_Background;
            Object o_Foreground;
            if (p_Value == null) {
                setIcon(p_IsSelected ? m_NullIconSelected : m_NullIcon);
                setText(m_NullText);
                setToolTipText(m_NullToolTipText);
                setHorizontalAlignment(m_NullHorizontalAlignment);
                o_Background = m_NullBackground;
                o_Foreground = m_NullForeground;
            } else {
                Object o_Name = callGetter(p_Value, "getName");
                Object o_Icon = callGetter(p_Value, "getIcon");
                Object o_ToolTipText = callGetter(p_Value, "getToolTipText");
                if (o_Name != null) {
                    setText(o_Name.toString());
                }
                if (o_Icon instanceof Icon) {
                    setIcon((Icon) o_Icon);
                }
                setToolTipText(o_ToolTipText != null ? o_ToolTipText.toString() : null);
                setHorizontalAlignment(SwingConstants.LEADING);
                o_Background = callGetter(p_Value, "getBackground");
                o_Foreground = callGetter(p_Value, "getForeground");
            }
            if (!p_IsSelected && (o_Background instanceof Color)) {
                setBackground((Color) o_Background);
            }
            if (!p_IsSelected && (o_Foreground instanceof Color)) {
                setForeground((Color) o_Foreground);
            }
            return this;
        }

        /** @return the result of the element's public method without parameters, null if it has none */
        private static Object callGetter(Object p_Object, String p_MethodName) {
            try {
                return p_Object.getClass().getMethod(p_MethodName).invoke(p_Object);
            } catch (Exception p_Exception) {
                return null;
            }
        }
    }
}
