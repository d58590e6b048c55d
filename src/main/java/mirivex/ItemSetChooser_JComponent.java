package mirivex;

import java.util.Set;

import javax.swing.JComponent;

/**
 * A Swing component that keeps a set of items chosen through an ItemChooser; call init before use
 * and embed getJComponent in a container.
 */
public interface ItemSetChooser_JComponent {

    public void init(ItemChooser itemChooser)
      throws Throwable;
    
    
    /**
     * Returns the chosen items
     */
    public Set getItemSet();
    
    
    /**
     * Returns the component to embed; ItemSetChooserImpl returns itself.
     */
    public JComponent getJComponent() throws Throwable;
    
    
    /**
     * Getter for the specifyItemSetLabel property.
     * @return The value of the property.
     */
    public String getSpecifyItemSetLabel();
    /**
     * Getter for the specifyItemSetMnemonic property.
     * @return The value of the property.
     */
    public char getSpecifyItemSetMnemonic();
    
    
    /**
     * Sets the chosen items.
     */
    public void setItemSet(Set itemSet);
    
    
    
    /**
     * Setter for the specifyItemSetLabel property.
     * @param specifyItemSetLabel The new value for the property.
     */
    public void setSpecifyItemSetLabel(String specifyItemSetLabel);
    
    
    /**
     * Setter for the specifyItemSetMnemonic property.
     * @param specifyItemSetMnemonic The new value for the property.
     */
    public void setSpecifyItemSetMnemonic(char specifyItemSetMnemonic);
    
}
