package mirivex;

import javax.swing.JComponent;

/**
 * Lets the user choose an item.
 * Items and the way to choose them are designer-dependent.
 */
public interface ItemChooser {


/**
 * Lets the user choose an item.
 * Returns NULL if no item has been chosen.
 */
public Object[] chooseItems() throws Throwable;


/**
 * Remembered item (only for convenience)
 */
public Object getLastItem();



/**
 * FileItemChooser keeps this component as the owner of its dialogs and error messages; until then
 * the owner is null.
 */
public void init(JComponent parent) throws Throwable;


/**
 * Replaces the remembered item.
 * @param lastItem The previously remembered item which can be edited
 */
public void setLastItem(Object lastItem) throws Throwable;


}
