package mirivex;

import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Lets the user choose an item set.
 * Items and the way to choose them are designer-dependent.
 */
public final class ItemSetChooserImpl extends JPanel implements ItemSetChooser_JComponent {

    

private JLabel ivjJLabel1 = null;

private JList ivjJList1 = null;

private JPanel ivjJPanel1 = null;

private JPanel ivjJPanel2 = null;

/**
 * Items
 */

private Set itemSet = new HashSet();

/**
 * Set by init; the Add button and list selection both call it, so init must run before the panel
 * is used.
 */
private ItemChooser itemChooser;

private JButton ivjJButton1 = null;

private JButton ivjJButton2 = null;

private JPanel ivjJPanel3 = null;

private java.awt.FlowLayout ivjJPanel3FlowLayout = null;

private JPanel ivjJPanel4 = null;

private java.awt.GridLayout ivjJPanel4GridLayout = null;

private PropertyChangeSupport pcs;

private IvjEventHandler ivjEventHandler = new IvjEventHandler();

/**
 * One listener serves both buttons and the list, dispatching on the event source.
 */
private class IvjEventHandler implements java.awt.event.ActionListener, javax.swing.event.ListSelectionListener {

      IvjEventHandler() {
      }

      public void actionPerformed(java.awt.event.ActionEvent e) {
        // Sources are compared by identity with the lazily created components, which exist once
        // initialize has run.
        if (e.getSource() == ItemSetChooserImpl.this.getJButton2())
            connEtoC2();
        if (e.getSource() == ItemSetChooserImpl.this.getJButton1())
            connEtoC3();
      }

      public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        if (e.getSource() == ItemSetChooserImpl.this.getJList1())
            connEtoC1();
      }
    }

private javax.swing.JPanel ivjJPanel6 = null;

/**
 * Creates a set of files chooser
 */
public ItemSetChooserImpl() {
	super();
	// Builds the whole component tree and wires the listeners; failures are only printed, leaving
	// the panel partly built.
	initialize();
}

/**
 * Adds the chosen items to the item list.
 */
public void addButton_ActionEvents() {
  try{
    //Opens a chooser dialog
    Object[] items = itemChooser.chooseItems();

    // Duplicates are dropped by the set; for File items, equality follows File.equals, which
    // compares path names.
    if (items != null && items.length != 0){
        for (int i = 0; i < items.length; i++)
            itemSet.add(items[i]);

        // The list is rebuilt from the set, so its order follows the HashSet, not the order of
        // adding.
        refreshItemSet();
        //Clears the selection on JList1
        getJList1().setSelectedIndices(new int[0]);
        // The explicit update keeps the Remove button in step even if clearing the selection fires
        // no selection event.
        updateRemoveButton1();
    }
  }
  catch (Throwable ex){
    showException(ex);
  }
}

/**
 * connEtoC1:  (JList1.list.listSelectionEvents --> ItemSetChooserImpl.updateRemoveButton1()V)
 */
private void connEtoC1() {
	try {
		this.updateRemoveButton1();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2: (JButton2.action.actionPerformed(java.awt.event.ActionEvent) --> ItemSetChooserImpl.removeButton_ActionEvents()V)
 */
private void connEtoC2() {
	try {
		this.removeButton_ActionEvents();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC3:  (JButton1.action.actionPerformed(java.awt.event.ActionEvent) --> ItemSetChooserImpl.addButton_ActionEvents()V)
 */
private void connEtoC3() {
	try {
		this.addButton_ActionEvents();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connPtoP1SetTarget:  (JLabel1.labelFor <--> JList1.this)
 */
private void connPtoP1SetTarget() {
	try {
		getJLabel1().setLabelFor(getJList1());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private static void getBuilderData() {
}

/**
 * Returns selected items.
 */
public java.util.Set getItemSet() {
  // Returns the live set, not a copy; changes made through it appear in the list only after the
  // next add, remove or setItemSet.
  return itemSet;
}

/**
 * Return the JButton1 property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJButton1() {
	if (ivjJButton1 == null) {
		try {
			ivjJButton1 = new javax.swing.JButton();
			ivjJButton1.setName("JButton1");
			ivjJButton1.setToolTipText("Adds an item to the list");
			ivjJButton1.setMnemonic('A');
			ivjJButton1.setText("Add...");
			ivjJButton1.setSelected(true);
			ivjJButton1.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton1;
}

/**
 * Return the JButton2 property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getJButton2() {
	if (ivjJButton2 == null) {
		try {
			ivjJButton2 = new javax.swing.JButton();
			ivjJButton2.setName("JButton2");
			ivjJButton2.setToolTipText("Removes an item from the list");
			ivjJButton2.setMnemonic('R');
			ivjJButton2.setText("Remove");
			// Remove starts disabled; updateRemoveButton1 enables it only while list items are
			// selected.
			ivjJButton2.setEnabled(false);
			ivjJButton2.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton2;
}

/**
 * Returns the component that must be inserted into an other component.
 * @return javax.swing.JComponent
 */
public JComponent getJComponent() throws Throwable{
  return this;
}

/**
 * Return the JLabel1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("|");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}

/**
 * Return the JList1 property value.
 * @return javax.swing.JList
 */
private javax.swing.JList getJList1() {
	if (ivjJList1 == null) {
		try {
			ivjJList1 = new javax.swing.JList();
			ivjJList1.setName("JList1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJList1;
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
			ivjJPanel1.setLayout(new java.awt.BorderLayout());
			// JPanel2 is an empty strip 11 pixels wide in the West slot, indenting the list from
			// the left edge.
			getJPanel1().add(getJPanel2(), "West");
			getJPanel1().add(getJList1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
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
			// A height of 0 is harmless here, since BorderLayout stretches West components
			// vertically and uses only the width.
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(11, 0));
			ivjJPanel2.setLayout(null);
			ivjJPanel2.setMinimumSize(new java.awt.Dimension(11, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}

/**
 * Return the JPanel3 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel3() {
	if (ivjJPanel3 == null) {
		try {
			ivjJPanel3 = new javax.swing.JPanel();
			ivjJPanel3.setName("JPanel3");
			ivjJPanel3.setLayout(getJPanel3FlowLayout());
			// FlowLayout keeps JPanel4 at its preferred size, so the buttons do not stretch to the
			// full panel height.
			getJPanel3().add(getJPanel4(), getJPanel4().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel3;
}

/**
 * Return the JPanel3FlowLayout property value.
 * @return java.awt.FlowLayout
 */
private java.awt.FlowLayout getJPanel3FlowLayout() {
	// Unlike the panel getters, this creates a new layout on every call instead of caching it.
	java.awt.FlowLayout ivjJPanel3FlowLayout = null;
	try {
		/* Create part */
		ivjJPanel3FlowLayout = new java.awt.FlowLayout();
		ivjJPanel3FlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjJPanel3FlowLayout;
}

/**
 * Return the JPanel4 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel4() {
	if (ivjJPanel4 == null) {
		try {
			ivjJPanel4 = new javax.swing.JPanel();
			ivjJPanel4.setName("JPanel4");
			ivjJPanel4.setLayout(getJPanel4GridLayout());
			getJPanel4().add(getJButton1(), getJButton1().getName());
			getJPanel4().add(getJButton2(), getJButton2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel4;
}

/**
 * Return the JPanel4GridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getJPanel4GridLayout() {
	java.awt.GridLayout ivjJPanel4GridLayout = null;
	// Zero rows and one column: the buttons stack vertically, one per row, all the same size.
	try {
		/* Create part */
		ivjJPanel4GridLayout = new java.awt.GridLayout(0, 1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjJPanel4GridLayout;
}

/**
 * Return the JPanel6 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel6() {
	if (ivjJPanel6 == null) {
		try {
			ivjJPanel6 = new javax.swing.JPanel();
			ivjJPanel6.setName("JPanel6");
			ivjJPanel6.setLayout(new java.awt.BorderLayout());
			// The list sits in the center, the buttons on the east, and the caption label on top.
			getJPanel6().add(getJPanel1(), "Center");
			getJPanel6().add(getJPanel3(), "East");
			getJPanel6().add(getJLabel1(), "North");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel6;
}

/**
 * Getter for the pcs property.
 * @return The value of the property.
 */
public java.beans.PropertyChangeSupport getPcs() {
	return pcs;
}

/**
 * Getter for the specifyItemSetLabel property.
 * @return The value of the property.
 */
public String getSpecifyItemSetLabel() {
	return getJLabel1().getText();
}

/**
 * Getter for the specifyItemSetMnemonic property.
 * @return The value of the property.
 */
public char getSpecifyItemSetMnemonic() {
	// getDisplayedMnemonic returns an int key code, which is narrowed to char here.
	return (char)getJLabel1().getDisplayedMnemonic();
}

/**
 * Handles the throwable object.
 */
private void handleException(java.lang.Throwable exception) {
	// Prints to standard output, unlike showException, which prints to standard error and shows a
	// dialog.
	exception.printStackTrace(System.out);
}

public void init(ItemChooser itemChooser)
  throws Throwable{

    if (itemChooser == null)
        throw new NullPointerException("itemChooser");

    this.itemChooser = itemChooser;

}

/**
 * Method InitConnections
 */
private void initConnections() throws java.lang.Exception {
	getJList1().addListSelectionListener(ivjEventHandler);
	getJButton2().addActionListener(ivjEventHandler);
	getJButton1().addActionListener(ivjEventHandler);
	// Links the caption label to the list, so the label's mnemonic moves focus to the list.
	connPtoP1SetTarget();
}

/**
 * Initializes the component and its connections.
 */
private void initialize() {
	try {
		// pcs is created before anything else, because refreshItemSet fires itemSet changes
		// through it.
		pcs = new PropertyChangeSupport(this);
		setName("ItemSetChooserImpl");
		setLayout(new java.awt.BorderLayout());
		// The design size is 427 by 243 pixels; main copies it onto the test frame.
		setSize(427, 243);
		add(getJPanel6(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Main method used to test the Frame.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		ItemSetChooserImpl aItemSetChooserImpl = new ItemSetChooserImpl();
		ItemChooser ic = new FileItemChooser(false, false, true, true);
		ic.init(aItemSetChooserImpl);
		aItemSetChooserImpl.init(ic);
		frame.setContentPane(aItemSetChooserImpl);
		frame.setSize(aItemSetChooserImpl.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are known only once the frame is shown; adding them keeps the content area at the
		// panel's design size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Replaces the old itemSet by the new one. Updates the list.
 */
private void refreshItemSet(){
  // Guards against setItemSet(null) by putting an empty set in its place.
  if (itemSet == null)
    itemSet = new HashSet();

  getJList1().setListData(itemSet.toArray());

  // A null old value forces the event even for the same set object, since PropertyChangeSupport
  // skips events whose old and new values are equal and non-null.
  getPcs().firePropertyChange("itemSet", null, itemSet);
}

/**
 * Removes the selected items in the item list.
 */
public void removeButton_ActionEvents() {
  // Removes by equality, so every selected entry leaves the set; rebuilding the list afterwards
  // drops the selection.
  Object[] items = getJList1().getSelectedValues();
  if (items != null)
    for (int i = 0; i < items.length; i++)
      itemSet.remove(items[i]);

  updateRemoveButton1();
  refreshItemSet();
}

/**
 * Sets selected items.
 */
public void setItemSet(Set itemSet) {
  // Keeps the caller's set itself, not a copy; later adds and removes change that set.
  this.itemSet = itemSet;
  refreshItemSet();
}

/**
 * Setter for the specifyItemSetLabel property.
 * @param specifyItemSetLabel The new value for the property.
 */
public void setSpecifyItemSetLabel(String specifyItemSetLabel) {
  getJLabel1().setText(specifyItemSetLabel);
}

/**
 * Setter for the specifyItemSetMnemonic property.
 * @param specifyItemSetMnemonic The new value for the property.
 */
public void setSpecifyItemSetMnemonic(char specifyItemSetMnemonic) {
  getJLabel1().setDisplayedMnemonic(specifyItemSetMnemonic);
}

private void showException(Throwable ex){
  ex.printStackTrace();

  JOptionPane.showMessageDialog(this, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
}

public void updateRemoveButton1(){
  try{
    JList list = getJList1();
    Object[] selectedItems = list.getSelectedValues();
    boolean notEmpty = selectedItems != null && selectedItems.length > 0;
    // The first selected item becomes the chooser's starting point for the next Add; if
    // setLastItem rejects it, an error dialog is shown.
    if (notEmpty)
        itemChooser.setLastItem(selectedItems[0]);
    getJButton2().setEnabled(notEmpty);
  }
  catch (Throwable ex){
    showException(ex);
  }
}

}
