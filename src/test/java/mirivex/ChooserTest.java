/*
 * Tests two choosers. A file chooser must reject, with a fixed message, items its constructor
 * flags exclude, and keep its previous item. A set chooser must fire its whole new set on the
 * itemSet property when the set is replaced and after each removal.
 */
package mirivex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChooserTest {
	@TempDir
	File dir;

	@Test
	void fileItemChooserRefusesWhatItsRulesForbid() throws Throwable {
		File file = new File(dir, "123");
		file.createNewFile();
		File missing = new File(dir, "missing");

		FileItemChooser files = new FileItemChooser(false, true, true, true);
		files.setLastItem(file);
		// With these flags only an existing normal file is accepted; each refused call leaves the
		// last item as it was.
		assertEquals("File must exist", assertThrows(Exception.class, () -> files.setLastItem(missing)).getMessage());
		assertEquals("File must be a normal file", assertThrows(Exception.class, () -> files.setLastItem(dir)).getMessage());
		assertEquals(file, files.getLastItem());

		FileItemChooser folders = new FileItemChooser(true, false, true, true);
		folders.setLastItem(dir);
		assertEquals("File must be a folder", assertThrows(Exception.class, () -> folders.setLastItem(file)).getMessage());
		assertEquals(dir, folders.getLastItem());
	}

	@Test
	void itemSetChooserFiresTheNewSetOnSetItemSetAndRemove() throws Throwable {
		ItemSetChooserImpl chooser = new ItemSetChooserImpl();
		ItemChooser ic = new FileItemChooser(false, false, true, true);
		// Each chooser is given the other before use.
		ic.init(chooser);
		chooser.init(ic);
		List<Object> fired = new ArrayList<>();
		// Each fired set is copied so later changes to the chooser's set cannot alter what was
		// recorded.
		chooser.getPcs().addPropertyChangeListener("itemSet", e -> fired.add(new HashSet<>((Set) e.getNewValue())));

		File a = new File(dir, "1"), b = new File(dir, "2");
		a.createNewFile();
		b.createNewFile();
		chooser.setItemSet(new HashSet<>(Arrays.asList(a, b)));
		assertEquals(new HashSet<>(Arrays.asList(a, b)), fired.get(0));

		// The list is found by its component name; the remove action then takes out what is
		// selected in it, firing the remaining set.
		JList list = (JList) find(chooser, "JList1");
		list.setSelectedValue(a, false);
		chooser.removeButton_ActionEvents();
		assertEquals(new HashSet<>(Arrays.asList(b)), fired.get(1));
		list.setSelectedValue(b, false);
		chooser.removeButton_ActionEvents();
		assertEquals(new HashSet<>(), fired.get(2));
	}

	/**
	 * Depth-first search of the component tree, returning the first component with the given name,
	 * or null when none has it.
	 */
	static Component find(Container c, String name) {
		for (Component child : c.getComponents()) {
			if (name.equals(child.getName()))
				return child;
			Component found = child instanceof Container ? find((Container) child, name) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
