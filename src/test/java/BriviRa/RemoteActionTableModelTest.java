/*
 * Tests the shared remote-action table model through the configuration dialog's JTable, reading
 * rows back as the view shows them after sorting, filtering and selecting. Each test body and both
 * setup and cleanup run on the Swing event thread through invokeAndWait, and each test starts from
 * the same four actions made in createActions. The model and configuration are static, so cleanup
 * resets filter, sort keys and rows, and one test cannot leave its view state to the next.
 */
package BriviRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The remote actions as the configuration dialog shows them: its JTable over PlayRemoteActions.s_RemoteActionTableModel.
 */
class RemoteActionTableModelTest
{
  private JTable m_JTable;
  private PlayRemoteActions.RemoteAction m_Cello;

  @BeforeEach
  void createActions () throws Exception
  {
    // The model and table are Swing objects, so setup runs on the event thread and waits for it;
    // the tests then see a finished model.
    SwingUtilities.invokeAndWait(() ->
    {
      // The model is static and shared, so rows left by an earlier test would otherwise be counted
      // with the four made here.
      PlayRemoteActions.s_RemoteActionTableModel.clear();
      m_JTable = PlayRemoteActions.s_PlayRemoteActionConfiguration.getJTable();
      // A listener that does nothing: the tests only look at the rows the actions produce, never
      // at what triggering them does.
      PlayRemoteActions.RemoteActionListener o_Listener = (p_RemoteAction, p_Value) -> { };
      // The new object is not kept, so these tests count on the action appearing in the shared
      // model, as the later row checks show; names in mixed case and one global action test
      // grouping and case handling.
      new PlayRemoteActions.RemoteAction(o_Listener, null, PlayRemoteActions.ACTIONGROUP_JINGLE, PlayRemoteActions.ACTIONID_OBJECT_PLAY, "test-cello", "Cello", 0);
      new PlayRemoteActions.RemoteAction(o_Listener, null, PlayRemoteActions.ACTIONGROUP_JINGLE, PlayRemoteActions.ACTIONID_OBJECT_PLAY, "test-alpha", "alpha", 0);
      new PlayRemoteActions.RemoteAction(o_Listener, null, PlayRemoteActions.ACTIONGROUP_GLOBAL, PlayRemoteActions.ACTIONID_OBJECT_PLAYPAUSE, "test-timeline", "Timeline", 0);
      new PlayRemoteActions.RemoteAction(o_Listener, null, PlayRemoteActions.ACTIONGROUP_JINGLE, PlayRemoteActions.ACTIONID_OBJECT_PLAY, "test-bass", "Bass", 0);
      // Fetched back by key and action id so the test holds the registered instance, which
      // assertSame compares later.
      m_Cello = PlayRemoteActions.getRemoteAction("test-cello", PlayRemoteActions.ACTIONID_OBJECT_PLAY);
    });
  } // createActions

  @AfterEach
  void clearActions () throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      // Filter and sort keys are reset before clearing, so the next test starts from an
      // unfiltered, unsorted view.
      PlayRemoteActions.s_RemoteActionTableModel.filter("");
      m_JTable.getRowSorter().setSortKeys(null);
      PlayRemoteActions.s_RemoteActionTableModel.clear();
    });
  } // clearActions

  @Test
  void theTableShowsGlobalActionsFirstThenJinglesByTheirNames () throws Exception
  {
    // Global group first ("Timeline"), then the jingles as "Bass", "Cello", "alpha": the order of
    // a case-sensitive comparison, where upper case comes before lower case.
    SwingUtilities.invokeAndWait(() -> assertEquals(List.of("Timeline", "Bass", "Cello", "alpha"), shownSourceNames()));
  } // theTableShowsGlobalActionsFirstThenJinglesByTheirNames

  @Test
  void theFilterLeavesOnlyTheMatchingActionsAndAnEmptyFilterAllAgain () throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      // "ELL" matches "Cello" although it holds "ell", so the filter ignores case; "Bass", "alpha"
      // and "Timeline" hold no "ell" and drop out.
      PlayRemoteActions.s_RemoteActionTableModel.filter("ELL");
      assertEquals(List.of("Cello"), shownSourceNames());

      PlayRemoteActions.s_RemoteActionTableModel.filter("");
      assertEquals(4, m_JTable.getRowCount());
    });
  } // theFilterLeavesOnlyTheMatchingActionsAndAnEmptyFilterAllAgain

  @Test
  void sortedByNameTheRowsIgnoreCaseAndSelectingAnActionSelectsItsShownRow () throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      // The sort key uses the model's column index; the expected "alpha" before "Bass" shows the
      // name sort ignores case and no longer puts the global action first.
      m_JTable.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(PlayRemoteActions.RemoteActionTableModel.COLUMNINDEX_SOURCENAME, SortOrder.ASCENDING)));
      assertEquals(List.of("alpha", "Bass", "Cello", "Timeline"), shownSourceNames());

      PlayRemoteActions.s_RemoteActionTableModel.setSelected(PlayRemoteActions.s_PlayRemoteActionConfiguration, m_Cello);
      // Row 2, counted from 0, is Cello's place in the sorted view (alpha, Bass, Cello, Timeline),
      // so setSelected must select by view row.
      assertEquals(2, m_JTable.getSelectedRow());
      assertSame(m_Cello, PlayRemoteActions.s_PlayRemoteActionConfiguration.getSelectedRemoteAction());
    });
  } // sortedByNameTheRowsIgnoreCaseAndSelectingAnActionSelectsItsShownRow

  /** the source names in the rows the table shows, top down */
  private List<String> shownSourceNames ()
  {
    // The name column may sit elsewhere in the view, so its model index is turned into a view
    // index before reading cells.
    int intColumnView = m_JTable.convertColumnIndexToView(PlayRemoteActions.RemoteActionTableModel.COLUMNINDEX_SOURCENAME);
    ArrayList<String> o_Names = new ArrayList<String>();
    // JTable's getRowCount and getValueAt work in view rows, so the names come out filtered and
    // sorted as shown.
    for (int intRow = 0; intRow < m_JTable.getRowCount(); intRow++)
      o_Names.add((String) m_JTable.getValueAt(intRow, intColumnView));
    return o_Names;
  } // shownSourceNames
}
