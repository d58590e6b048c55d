package mirivex;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Lets the user choose a folder or file.
 */
public final class FileItemChooser implements ItemChooser {

   /**
    * Owner of the dialog and error messages; it stays null until init is called.
    */
   private JComponent parent;
   private File lastItem;

   /**
    * IF TRUE THEN ITEM MUST BE A FOLDER
    */
   private boolean acceptOnlyFolders;


   /**
    * IF TRUE THEN ITEM MUST BE A NORMAL FILE
    */
   private boolean acceptOnlyNormalFiles;

   /**
    * IF TRUE THEN ALLOWS TO SELECT MULTIPLE ITEMS
    */
    private boolean allowsMultipleSelect;

   /**
    * IF TRUE THEN ITEM MUST EXIST
    */
    private boolean acceptOnlyExistingFiles;

    private JFileChooser chooser = new JFileChooser();


    public FileItemChooser(boolean acceptOnlyFolders, boolean acceptOnlyNormalFiles, boolean acceptOnlyExistingFiles, boolean allowsMultipleSelect){
        this.acceptOnlyFolders = acceptOnlyFolders;
        this.acceptOnlyNormalFiles = acceptOnlyNormalFiles;
        this.acceptOnlyExistingFiles = acceptOnlyExistingFiles;
        this.allowsMultipleSelect = allowsMultipleSelect;

        chooser.setMultiSelectionEnabled(allowsMultipleSelect);
        // When both restriction flags are set, the dialog's normal-file mode takes precedence.
        if (acceptOnlyNormalFiles)
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        else if (acceptOnlyFolders)
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        else
            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    }



/**
 * Lets the user choose a folder or file.
 * Returns NULL if no item has been chosen.
 */
public Object[] chooseItems() throws Throwable{
  try{
    if (lastItem != null)
       chooser.setSelectedFile(lastItem);

    if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION){
        File[] items = chooser.getSelectedFiles();
        // With multi-selection off, getSelectedFiles can return an empty array, so the single
        // selection is read instead.
        if (items != null && items.length > 0){
            // Every item is checked, and the first one is remembered. setLastItem may throw on a
            // rule violation; the catch below then shows the error and the method returns null.
            for (int i = items.length - 1; i >= 0; i--)
                setLastItem(items[i]);
            return items;
        }
        else{
            File item = chooser.getSelectedFile();
            if (item != null){
                // A typed name that does not exist is replaced by its parent folder.
                if (!item.exists())
                    item = item.getParentFile();
                setLastItem(item);
                return new File[]{item};
            }
        }
    }
  }
  catch (Exception ex){
     ex.printStackTrace();
     JOptionPane.showMessageDialog(parent, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
  }

  return null;
}



/**
 * Remembered item (only for convenience)
 */
public Object getLastItem(){
    return lastItem;
}



public void init(JComponent parent) throws Throwable{
    this.parent = parent;
}


/**
 * Replaces the remembered item.
 * @param lastItem A java.io.File
 */
public void setLastItem(Object lastItem) throws Throwable{
    // Non-File arguments fail with ClassCastException. Checks run as existence, normal file, then
    // folder; the first failure throws and the remembered item stays unchanged.
    File item = (File)lastItem;
    if (acceptOnlyExistingFiles && !item.exists())
        throw new Exception("File must exist");

    if (acceptOnlyNormalFiles && !item.isFile())
        throw new Exception("File must be a normal file");


    if (acceptOnlyFolders && !item.isDirectory())
        throw new Exception("File must be a folder");

    this.lastItem = item;
}



}
