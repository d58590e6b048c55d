/*
 * Builds and runs a Swing main window with three buttons: one opens a modal export dialog, one
 * opens a modal merge dialog, and one shows an about box. Each component is created lazily by its
 * getter on the first call and kept in a matching field, so the layout tree forms as the getters
 * call each other and can be built in any order. initialize sets the content pane first and then
 * calls initConnections, which attaches listeners to those same cached components. Button presses
 * go through one shared ActionListener to small connection methods that wrap the real work in
 * try/catch. export and merge take the whole item set from their ItemSetChooserImpl and report
 * counts or errors in dialogs.
 */
package mirivex;

import java.awt.SystemColor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.swing.SwingConstants;

public final class MainWindow extends javax.swing.JFrame {
	/**
 * Creates the main window and builds its components.
 */
public MainWindow() {
	super();
	// Builds the full component tree and wires every listener; the title-only constructor below
	// skips this step.
	initialize();
}
/**
 * Creates a window with the given title, without building its components.
 * @param title java.lang.String
 */
public MainWindow(String title) {
	// Only sets the frame title. initialize is not called, so none of the panes, dialogs or
	// listeners set up there exist yet.
	super(title);
}
	/**
	 * Dispatches button actions to the connection methods.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		/**
		 * Compares the event source by identity against each cached button. The getters return the
		 * same instance after first creation, so these tests match the buttons that got this
		 * handler in initConnections. Every test runs, but a source can equal at most one button.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == getJButton4()) connEtoC1();
			// The three format buttons differ only in the HistoryExporter constant passed to
			// export.
			if (e.getSource() == getExportHTMLBtn()) 
				connEtoC4(e);
			if (e.getSource() == getExportXMLBtn()) 
				connEtoC5(e);
			if (e.getSource() == getExportTXTBtn()) 
				connEtoC6(e);
			// JButton5 opens the export dialog, Merge opens the merge dialog, and MergeToBtn runs
			// the merge itself.
			if (e.getSource() == getJButton5()) 
				connEtoM1(e);
			if (e.getSource() == getMerge()) 
				connEtoM2(e);
			if (e.getSource() == getMergeToBtn()) 
				connEtoC2(e);
		};
	};
	/**
	 * One instance is shared by all seven buttons registered in initConnections. It is created
	 * during field initialization, before the constructor body reaches initialize.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * Cached components, each null until its getter first builds it. Because the getters only test
	 * for null, a field reset to null would make the next call build a new instance that is not
	 * attached to any panel.
	 */
	private javax.swing.JButton ivjJButton4 = null;
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private javax.swing.JButton ivjMerge = null;
	private javax.swing.JPanel ivjTopRightPane = null;
	private java.awt.GridLayout ivjTopRightPaneGridLayout = null;
	private javax.swing.JButton ivjJButton5 = null;
	private javax.swing.JPanel ivjJPanel1 = null;
	private java.awt.GridLayout ivjJPanel1GridLayout = null;
	private javax.swing.JPanel ivjJPanel2 = null;
	private javax.swing.JPanel ivjCenterPane = null;
	private javax.swing.JDialog ivjExportDialog = null;
	private javax.swing.JPanel ivjExportDialogContentPane = null;
	private javax.swing.JPanel ivjJPanel11 = null;
	private java.awt.GridLayout ivjJPanel11GridLayout = null;
	private javax.swing.JPanel ivjJPanel21 = null;
	private javax.swing.JDialog ivjMergeDialog = null;
	private javax.swing.JPanel ivjMergeDialogContentPane = null;
	private javax.swing.JPanel ivjRightPane = null;
	/**
	 * The two item set choosers back the export and merge dialogs. They differ in their labels and
	 * in the FileItemChooser flags their getters pass.
	 */
	private ItemSetChooserImpl ivjexportItemSetChooser = null;
	private ItemSetChooserImpl ivjmergeItemSetChooser = null;
	private javax.swing.JButton ivjExportHTMLBtn = null;
	private javax.swing.JButton ivjExportTXTBtn = null;
	private javax.swing.JButton ivjExportXMLBtn = null;
	private javax.swing.JTextArea ivjJTextPane1 = null;
	private javax.swing.JTextArea ivjJTextPane11 = null;
	private javax.swing.JButton ivjMergeToBtn = null;
/**
 * Shows the about box.
 */
public void about() {
	// The message dialog is parented to this frame and blocks until it is dismissed.
	javax.swing.JOptionPane.showMessageDialog(this, "AHT 1.0 A History Tool by dev@mail.example", "About AHT", javax.swing.JOptionPane.INFORMATION_MESSAGE);
}
/**
 * connEtoC1:  (JButton4.action.actionPerformed(java.awt.event.ActionEvent) --> MainWindow.about()V)
 */
private void connEtoC1() {
	try {
		this.about();
	} catch (java.lang.Throwable ivjExc) {
		// Any Throwable here is only printed by handleException; the user sees nothing.
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (MergeToBtn.action.actionPerformed(java.awt.event.ActionEvent) --> MainWindow.merge()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		// merge catches its own errors and shows them, so this catch sees only what escapes
		// showException.
		this.merge();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (ExportHTMLBtn.action.actionPerformed(java.awt.event.ActionEvent) --> MainWindow.export(I)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC4(java.awt.event.ActionEvent arg1) {
	try {
		// export catches its own errors, so this handler is reached only if showException itself
		// fails.
		this.export(HistoryExporter.HTML);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (ExportXMLBtn.action.actionPerformed(java.awt.event.ActionEvent) --> MainWindow.export(I)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC5(java.awt.event.ActionEvent arg1) {
	try {
		this.export(HistoryExporter.XML);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (ExportTXTBtn.action.actionPerformed(java.awt.event.ActionEvent) --> MainWindow.export(I)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC6(java.awt.event.ActionEvent arg1) {
	try {
		this.export(HistoryExporter.TXT);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (JButton5.action.actionPerformed(java.awt.event.ActionEvent) --> ExportDialog.show()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM1(java.awt.event.ActionEvent arg1) {
	try {
		// The dialog is modal, so show blocks until it is hidden. Its close operation hides rather
		// than disposes, so the cached dialog and the item set chosen in it are reused on the next
		// press.
		getExportDialog().show();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM2:  (Merge.action.actionPerformed(java.awt.event.ActionEvent) --> MergeDialog.show()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM2(java.awt.event.ActionEvent arg1) {
	try {
		// Same pattern as the export dialog: modal, hidden on close, and reused with its previous
		// merge set.
		getMergeDialog().show();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Asks for an output file and writes every item of the whole export set into it in the given
 * HistoryExporter format.
 */
public void export(int format) {
	try {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		// Cancelling or closing the save dialog returns before any exporter is created. The
		// chooser is parented to the export dialog so it appears over it.
		if (chooser.showSaveDialog(getExportDialog()) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		// A new reader and exporter are built on each call. The whole item set of the export
		// chooser is passed, ignoring any selection in it, together with the chosen file; the
		// returned count is shown as is.
		int count = new HistoryExporter(new mirivex.andrq.NormalFileHistoryReaderImpl(), format)
			.export(getexportItemSetChooser().getItemSet(), chooser.getSelectedFile());
		javax.swing.JOptionPane.showMessageDialog(getExportDialog(), count + " items written", "Export", javax.swing.JOptionPane.INFORMATION_MESSAGE);
	} catch (java.lang.Throwable ex) {
		// Errors from choosing, reading or writing go to showException, which reports them over
		// this frame rather than over the export dialog.
		showException(ex);
	}
}
private static void getBuilderData() {
}
/**
 * Return the CenterPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getCenterPane() {
	// Each lazy getter assigns its field before adding children, so a nested call such as
	// getCenterPane() sees a non-null field and returns it instead of recursing. If an exception
	// is thrown midway, the field keeps a partly built component and later calls return that.
	if (ivjCenterPane == null) {
		try {
			ivjCenterPane = new javax.swing.JPanel();
			ivjCenterPane.setName("CenterPane");
			ivjCenterPane.setLayout(new java.awt.BorderLayout());
			// The merge chooser takes the Center region of the BorderLayout, so it gets whatever
			// space the East and South parts leave.
			getCenterPane().add(getmergeItemSetChooser(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCenterPane;
}
/**
 * Return the ExportDialog property value.
 * @return javax.swing.JDialog
 */
private javax.swing.JDialog getExportDialog() {
	if (ivjExportDialog == null) {
		try {
			ivjExportDialog = new javax.swing.JDialog();
			ivjExportDialog.setName("ExportDialog");
			ivjExportDialog.setDefaultCloseOperation(javax.swing.JDialog.HIDE_ON_CLOSE);
			// Only the 727x299 size matters here; the location is replaced by the centering below.
			ivjExportDialog.setBounds(22, 159, 727, 299);
			// Because the dialog is modal, show in connEtoM1 does not return until the dialog is
			// hidden.
			ivjExportDialog.setModal(true);
			ivjExportDialog.setTitle("Export Dialog");
			getExportDialog().setContentPane(getExportDialogContentPane());
			
			// center the dialog on the screen
			java.awt.Dimension sd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        		// Centering uses integer division. On a 1920x1080 screen the 727x299 dialog goes
        		// to (960-363, 540-149) = (597, 391).
        		java.awt.Dimension wd = ivjExportDialog.getSize();
        		ivjExportDialog.setLocation(sd.width/2 - wd.width/2, sd.height/2 - wd.height/2);	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExportDialog;
}
/**
 * Return the ExportDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getExportDialogContentPane() {
	if (ivjExportDialogContentPane == null) {
		try {
			ivjExportDialogContentPane = new javax.swing.JPanel();
			ivjExportDialogContentPane.setName("ExportDialogContentPane");
			ivjExportDialogContentPane.setLayout(new java.awt.BorderLayout());
			// Buttons go in the East region, the chooser in the Center region and the explanatory
			// note in the South region.
			getExportDialogContentPane().add(getJPanel2(), "East");
			getExportDialogContentPane().add(getexportItemSetChooser(), "Center");
			getExportDialogContentPane().add(getJTextPane1(), "South");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExportDialogContentPane;
}
/**
 * Return the ExportHTMLBtn property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getExportHTMLBtn() {
	if (ivjExportHTMLBtn == null) {
		try {
			ivjExportHTMLBtn = new javax.swing.JButton();
			ivjExportHTMLBtn.setName("ExportHTMLBtn");
			ivjExportHTMLBtn.setMnemonic('H');
			ivjExportHTMLBtn.setText("Export to HTML...");
			// All three export buttons start disabled. The itemSet listener in initConnections
			// enables them only while the export set is non-empty.
			ivjExportHTMLBtn.setEnabled(false);
			ivjExportHTMLBtn.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExportHTMLBtn;
}
/**
 * Return the exportItemSetChooser property value.
 * @return ItemSetChooserImpl
 */
private ItemSetChooserImpl getexportItemSetChooser() {
	if (ivjexportItemSetChooser == null) {
		try {
			ivjexportItemSetChooser = new ItemSetChooserImpl();
			ivjexportItemSetChooser.setName("exportItemSetChooser");
			ivjexportItemSetChooser.setSpecifyItemSetMnemonic('S');
			ivjexportItemSetChooser.setSpecifyItemSetLabel("Specify a set of source &RQ history files:");
			// The FileItemChooser and the set chooser are linked in both directions: ic.init
			// receives the set chooser, and the set chooser's init receives ic.
			ItemChooser ic = new FileItemChooser(false, true, true, true);
			ic.init(ivjexportItemSetChooser);
			ivjexportItemSetChooser.init(ic);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjexportItemSetChooser;
}
/**
 * Return the ExportTXTBtn property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getExportTXTBtn() {
	if (ivjExportTXTBtn == null) {
		try {
			ivjExportTXTBtn = new javax.swing.JButton();
			ivjExportTXTBtn.setName("ExportTXTBtn");
			ivjExportTXTBtn.setMnemonic('T');
			ivjExportTXTBtn.setText("Export to TXT...");
			ivjExportTXTBtn.setEnabled(false);
			ivjExportTXTBtn.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExportTXTBtn;
}
/**
 * Return the ExportXMLBtn property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getExportXMLBtn() {
	if (ivjExportXMLBtn == null) {
		try {
			ivjExportXMLBtn = new javax.swing.JButton();
			ivjExportXMLBtn.setName("ExportXMLBtn");
			ivjExportXMLBtn.setMnemonic('X');
			ivjExportXMLBtn.setText("Export to XML...");
			ivjExportXMLBtn.setEnabled(false);
			ivjExportXMLBtn.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExportXMLBtn;
}
/**
 * Return the JButton4 property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJButton4() {
	if (ivjJButton4 == null) {
		try {
			ivjJButton4 = new javax.swing.JButton();
			ivjJButton4.setName("JButton4");
			ivjJButton4.setMnemonic('A');
			ivjJButton4.setText("About AHT...");
			ivjJButton4.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton4;
}
/**
 * Return the JButton5 property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJButton5() {
	if (ivjJButton5 == null) {
		try {
			ivjJButton5 = new javax.swing.JButton();
			ivjJButton5.setName("JButton5");
			ivjJButton5.setMnemonic('E');
			ivjJButton5.setText("Export history to HTML/XML/TXT...");
			ivjJButton5.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton5;
}
/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new java.awt.FlowLayout());
			// FlowLayout lays out the button panel at its preferred size, centered in the row;
			// pack in main then sizes the frame around it.
			getJFrameContentPane().add(getTopRightPane(), getTopRightPane().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Return the JPanel1 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			// The grid has 0 rows and 1 column, so it uses one column with as many rows as
			// components. The three export buttons stack vertically at equal size.
			ivjJPanel1.setLayout(getJPanel1GridLayout());
			getJPanel1().add(getExportHTMLBtn(), getExportHTMLBtn().getName());
			getJPanel1().add(getExportXMLBtn(), getExportXMLBtn().getName());
			getJPanel1().add(getExportTXTBtn(), getExportTXTBtn().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JPanel11 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel11() {
	if (ivjJPanel11 == null) {
		try {
			ivjJPanel11 = new javax.swing.JPanel();
			ivjJPanel11.setName("JPanel11");
			ivjJPanel11.setLayout(getJPanel11GridLayout());
			getJPanel11().add(getMergeToBtn(), getMergeToBtn().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel11;
}
/**
 * Return the JPanel11GridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getJPanel11GridLayout() {
	// A fresh layout is returned on every call. With rows set to 0, the row count follows the
	// component count; for example, one button gives a 1x1 grid.
	java.awt.GridLayout ivjJPanel11GridLayout = null;	
	try {
		ivjJPanel11GridLayout = new java.awt.GridLayout();
		ivjJPanel11GridLayout.setColumns(1);
		ivjJPanel11GridLayout.setRows(0);
	} catch (java.lang.Throwable ivjExc) {		
		handleException(ivjExc);
	}
	return ivjJPanel11GridLayout;
}
/**
 * Return the JPanel1GridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getJPanel1GridLayout() {
	// Same single-column grid as above, used for the three export buttons.
	java.awt.GridLayout ivjJPanel1GridLayout = null;	
	try {
		ivjJPanel1GridLayout = new java.awt.GridLayout();
		ivjJPanel1GridLayout.setColumns(1);
		ivjJPanel1GridLayout.setRows(0);
	} catch (java.lang.Throwable ivjExc) {		
		handleException(ivjExc);
	}
	return ivjJPanel1GridLayout;
}
/**
 * Return the JPanel2 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.setLayout(new java.awt.FlowLayout());
			// JPanel1 is wrapped in a FlowLayout panel, so the button column keeps its preferred
			// height instead of stretching to fill the East region.
			getJPanel2().add(getJPanel1(), getJPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
/**
 * Return the JPanel21 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel21() {
	if (ivjJPanel21 == null) {
		try {
			ivjJPanel21 = new javax.swing.JPanel();
			ivjJPanel21.setName("JPanel21");
			ivjJPanel21.setLayout(new java.awt.FlowLayout());
			getJPanel21().add(getJPanel11(), getJPanel11().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel21;
}
/**
 * Return the JTextPane1 property value.
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getJTextPane1() {
	if (ivjJTextPane1 == null) {
		try {
			ivjJTextPane1 = new javax.swing.JTextArea();
			ivjJTextPane1.setName("JTextPane1");
			ivjJTextPane1.setLineWrap(true);
			ivjJTextPane1.setWrapStyleWord(true);
			// Line wrapping by words lets the note fit the dialog width. A read-only area with the
			// system control background reads like a label.
			ivjJTextPane1.setText("Note: Export does not remove identical messages, and does not sort messages.  \nYou should use Merge to remove duplicates in your history, and to sort your history (sort by time).\n\nNote: In the above set, selection is ignored when you press [Export to] buttons, and the entire set is used instead.");
			ivjJTextPane1.setBackground(SystemColor.control);
			ivjJTextPane1.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPane1;
}
/**
 * Return the JTextPane11 property value.
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getJTextPane11() {
	if (ivjJTextPane11 == null) {
		try {
			ivjJTextPane11 = new javax.swing.JTextArea();
			ivjJTextPane11.setName("JTextPane11");
			ivjJTextPane11.setLineWrap(true);
			ivjJTextPane11.setWrapStyleWord(true);
			// Same read-only wrapped note setup, here explaining the merge behavior.
			ivjJTextPane11.setText("Merge merges folders into one, removes duplicate messages, and sorts messages (sort by time).\n\nNote: In the above set, selection is ignored when you press [Merge to] button, and the entire set is used instead.");
			ivjJTextPane11.setBackground(SystemColor.control);
			ivjJTextPane11.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPane11;
}
/**
 * Return the Merge property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getMerge() {
	if (ivjMerge == null) {
		try {
			ivjMerge = new javax.swing.JButton();
			ivjMerge.setName("Merge");
			// The tooltip is the only help text shown on the main window itself.
			ivjMerge.setToolTipText("Merges history files from a set of &RQ history folders into a single &RQ history folder");
			ivjMerge.setMnemonic('M');
			ivjMerge.setText("Merge history folders...");
			ivjMerge.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMerge;
}
/**
 * Return the MergeDialog property value.
 * @return javax.swing.JDialog
 */
private javax.swing.JDialog getMergeDialog() {
	if (ivjMergeDialog == null) {
		try {
			ivjMergeDialog = new javax.swing.JDialog();
			ivjMergeDialog.setName("MergeDialog");
			ivjMergeDialog.setDefaultCloseOperation(javax.swing.JDialog.HIDE_ON_CLOSE);
			// Only the 734x244 size is kept; the location is recomputed below to center the
			// dialog.
			ivjMergeDialog.setBounds(21, 501, 734, 244);
			ivjMergeDialog.setModal(true);
			ivjMergeDialog.setTitle("Merge Dialog");
			getMergeDialog().setContentPane(getMergeDialogContentPane());

			// center the dialog on the screen
			java.awt.Dimension sd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        		java.awt.Dimension wd = ivjMergeDialog.getSize();
        		// Same integer-division centering as the export dialog, using the size from
        		// setBounds.
        		ivjMergeDialog.setLocation(sd.width/2 - wd.width/2, sd.height/2 - wd.height/2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMergeDialog;
}
/**
 * Return the MergeDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getMergeDialogContentPane() {
	if (ivjMergeDialogContentPane == null) {
		try {
			ivjMergeDialogContentPane = new javax.swing.JPanel();
			ivjMergeDialogContentPane.setName("MergeDialogContentPane");
			ivjMergeDialogContentPane.setLayout(new java.awt.BorderLayout());
			getMergeDialogContentPane().add(getRightPane(), "East");
			getMergeDialogContentPane().add(getCenterPane(), "Center");
			getMergeDialogContentPane().add(getJTextPane11(), "South");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMergeDialogContentPane;
}
/**
 * Return the mergeItemSetChooser property value.
 * @return ItemSetChooserImpl
 */
private ItemSetChooserImpl getmergeItemSetChooser() {
	if (ivjmergeItemSetChooser == null) {
		try {
			ivjmergeItemSetChooser = new ItemSetChooserImpl();
			ivjmergeItemSetChooser.setName("mergeItemSetChooser");
			ivjmergeItemSetChooser.setSpecifyItemSetMnemonic('S');
			ivjmergeItemSetChooser.setSpecifyItemSetLabel("Specify a set of source &RQ history folders:");
			// The first two flags are swapped compared with the export chooser, matching the
			// label's request for folders rather than files.
			ItemChooser ic = new FileItemChooser(true, false, true, true);
			ic.init(ivjmergeItemSetChooser);
			ivjmergeItemSetChooser.init(ic);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmergeItemSetChooser;
}
/**
 * Return the MergeToBtn property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getMergeToBtn() {
	if (ivjMergeToBtn == null) {
		try {
			ivjMergeToBtn = new javax.swing.JButton();
			ivjMergeToBtn.setName("MergeToBtn");
			ivjMergeToBtn.setMnemonic('M');
			ivjMergeToBtn.setText("Merge to...");
			// Starts disabled and is enabled by the merge itemSet listener only while the merge
			// set is non-empty.
			ivjMergeToBtn.setEnabled(false);
			ivjMergeToBtn.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMergeToBtn;
}
/**
 * Return the RightPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getRightPane() {
	if (ivjRightPane == null) {
		try {
			ivjRightPane = new javax.swing.JPanel();
			ivjRightPane.setName("RightPane");
			ivjRightPane.setLayout(new java.awt.BorderLayout());
			// JPanel21 sits in the East region of RightPane, which itself sits in the East region
			// of the merge dialog.
			getRightPane().add(getJPanel21(), "East");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRightPane;
}
/**
 * Return the TopRightPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getTopRightPane() {
	if (ivjTopRightPane == null) {
		try {
			ivjTopRightPane = new javax.swing.JPanel();
			ivjTopRightPane.setName("TopRightPane");
			ivjTopRightPane.setLayout(getTopRightPaneGridLayout());
			getTopRightPane().add(getMerge(), getMerge().getName());
			getTopRightPane().add(getJButton5());
			getTopRightPane().add(getJButton4());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTopRightPane;
}
/**
 * Return the TopRightPaneGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getTopRightPaneGridLayout() {
	java.awt.GridLayout ivjTopRightPaneGridLayout = null;	
	try {
		ivjTopRightPaneGridLayout = new java.awt.GridLayout();
		ivjTopRightPaneGridLayout.setColumns(1);
		ivjTopRightPaneGridLayout.setRows(0);
	} catch (java.lang.Throwable ivjExc) {		
		handleException(ivjExc);
	}
	return ivjTopRightPaneGridLayout;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// Errors are only printed to standard output. A failure while building a component therefore
	// leaves it null or partly built without telling the user.
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// enable the export/merge buttons only when the chosen item set is not empty
    getexportItemSetChooser().getPcs().addPropertyChangeListener("itemSet", new PropertyChangeListener(){
	    // The new value must be a Set or null; both null and empty disable the buttons. A value of
	    // any other type throws ClassCastException inside this listener.
	    public void propertyChange(PropertyChangeEvent ev) {
			Set s = (Set)ev.getNewValue();
			boolean b = s!=null && !s.isEmpty();
			// All three format buttons always share one enabled state.
			MainWindow.this.getExportHTMLBtn().setEnabled(b);
			MainWindow.this.getExportTXTBtn().setEnabled(b);
			MainWindow.this.getExportXMLBtn().setEnabled(b);
		}
    });
    getmergeItemSetChooser().getPcs().addPropertyChangeListener("itemSet", new PropertyChangeListener(){
	    // Mirrors the export listener, but drives only the Merge to button.
	    public void propertyChange(PropertyChangeEvent ev) {
			java.util.Set s = (java.util.Set)ev.getNewValue();
			boolean b = s!=null && !s.isEmpty();
			MainWindow.this.getMergeToBtn().setEnabled(b);
		}
    });
	// Each getter call here also creates any button not yet built, so the listeners attach to the
	// same instances placed in the panels.
	getJButton4().addActionListener(ivjEventHandler);
	getExportHTMLBtn().addActionListener(ivjEventHandler);
	getExportXMLBtn().addActionListener(ivjEventHandler);
	getExportTXTBtn().addActionListener(ivjEventHandler);
	getJButton5().addActionListener(ivjEventHandler);
	getMerge().addActionListener(ivjEventHandler);
	getMergeToBtn().addActionListener(ivjEventHandler);
	
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("MainWindow");
		// The frame disposes on close; main adds a listener that exits the whole process when it
		// closes.
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setTitle("AHT A History Tool - Main Window");
		// This size is replaced when main calls pack.
		setSize(349, 88);
			
		// The content pane is built before initConnections, so the listeners attach to components
		// that already sit in the layout.
		setContentPane(getJFrameContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		// A failure here is only printed, so the window can still open, possibly with missing
		// parts or listeners.
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		MainWindow aMainWindow;
		aMainWindow = new MainWindow();
		aMainWindow.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing the main window ends the process, even if a dialog is merely hidden.
				System.exit(0);	
			};
		});
		// pack must run before centering, because the centering formula below needs the final
		// window size.
		aMainWindow.pack();
		// center the window on the screen
		java.awt.Dimension sd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension wd = aMainWindow.getSize();
        // For example, a 300x100 window on a 1920x1080 screen is placed at (810, 490).
        aMainWindow.setLocation(sd.width/2 - wd.width/2, sd.height/2 - wd.height/2);
		aMainWindow.show();
		aMainWindow.setVisible(true);
	} catch (java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}
}
/**
 * Asks for an existing target folder and merges the whole merge set into it.
 */
public void merge() {
	try {
		// A second FileItemChooser is linked to the merge set chooser but built with a different
		// last flag; it is used here only to ask for the target.
		ItemChooser ic = new FileItemChooser(true, false, true, false);
		ic.init(getmergeItemSetChooser());
		Object[] target = ic.chooseItems();
		// A null result means the user cancelled, and nothing is written.
		if (target == null)
			return;
		mirivex.andrq.HistoryFolderMerger merger = new mirivex.andrq.HistoryFolderMerger();
		// Only the first chosen item is used as the target folder. The entire merge set is passed
		// as the source, whatever is selected in it.
		merger.merge(getmergeItemSetChooser().getItemSet(), (java.io.File) target[0]);
		// The merger's counters are read after merge returns, so they reflect this run.
		javax.swing.JOptionPane.showMessageDialog(getMergeDialog(), merger.getFileCount() + " files and " + merger.getMessageCount() + " messages written", "Merge", javax.swing.JOptionPane.INFORMATION_MESSAGE);
	} catch (java.lang.Throwable ex) {
		showException(ex);
	}
}
/**
 * Tells the user that the chosen action is not available.
 */
public void notimpl() {
	// Shows an error dialog parented to this frame.
	javax.swing.JOptionPane.showMessageDialog(this, "Not implemented", "Not implemented", javax.swing.JOptionPane.ERROR_MESSAGE);
}
/**
 * Prints the exception and shows its message in an error dialog.
 * @param ex the exception to report
 */
private void showException(Throwable ex) {
	// The no-argument printStackTrace writes to standard error, unlike handleException, which
	// writes to standard output.
	ex.printStackTrace();
	
	// If the exception has no message, string concatenation shows the text "Error: null".
	javax.swing.JOptionPane.showMessageDialog(
			this, "Error: "+ex.getMessage(), "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
	
}
}
