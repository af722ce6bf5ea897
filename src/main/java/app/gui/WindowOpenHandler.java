package app.gui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import app.state.AppState;

final class WindowOpenHandler extends WindowAdapter
{
 private Component             initialFocus;
 private JTabbedPane           tabs;
 private int                   selectedTab;
 private JToolBar              toolBar;

 /** Constructor
  *
  * @param focus Component to be assigned the initial focus
  * @param tabbedPane Tabbed pane whose tab is selected at startup
  * @param tab Number of tab to select at startup
  * @param toolbar Tool bar containing combo boxes whose selection is restored at startup
  */
 WindowOpenHandler(final Component focus, final JTabbedPane tabbedPane, final int tab,
                   final JToolBar toolbar)
 {
  initialFocus =               focus;
  tabs =                       tabbedPane;
  selectedTab =                tab;
  toolBar =                    toolbar;
 }

 public final void windowOpened(final WindowEvent event)
 {
  initialFocus.                requestFocus();
  // The listener removes itself at once, so this work only runs on the first opening.
  event.getWindow().           removeWindowListener(this);

  // A value equal to "<", the field's label and ">" counts as unset. Only values that differ
  // from it are restored.
  if(Settings.restoreSelections &&
      (!AppState.storedLocation.equals("<"+Settings.fieldLabels.get("ort")+">") ||
       !AppState.storedFilter.  equals("<"+Settings.fieldLabels.get("filter")+">")))
  {
   for(final Component comp : toolBar.getComponents())
   {
    if(comp instanceof JComboBox)
    {
     final JComboBox box =                                   (JComboBox)comp;
     final String s =                                        box.getName();
     if(s.equals("ort") && !AppState.storedLocation.equals("<"+Settings.fieldLabels.get("ort")+">"))
     {
      box.                                                   setSelectedItem(AppState.storedLocation);
      // Only the first matching combo box gets its selection restored.
      break;
     }
     else
     if(s.equals("filter") && !AppState.storedFilter.equals("<"+Settings.fieldLabels.get("filter")+">"))
     {
      box.                                                   setSelectedItem(AppState.storedFilter);
      break;
     }
    }
   }
  }
  else
  if(selectedTab > 0 && selectedTab < tabs.getTabCount())
  {
   // Tab 0 is already the default. A tab is only restored when no combo selection was restored.
   tabs.                                                      setSelectedIndex(selectedTab);
  }

  if(AppState.selectedTab > 0 && AppState.mainTable.getRowCount() == 0)
  {
   AppState.                                                  currentMovieId = 0;
  }
 }
}
