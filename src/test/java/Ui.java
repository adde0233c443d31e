import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program as main does, in the copy of the run-time folders that is the
 * working directory, and works it through its components as a person would.
 */
class Ui {

    static final long WAIT_MS = 20000;

    /** Clears what an earlier test wrote, then runs MathExp.main. */
    static void start() throws Exception {
        for (String f : new String[] {"ResourceFiles/Keys.txt", "ResourceFiles/Subjects.txt"})
            Files.deleteIfExists(Path.of(f));
        try (Stream<Path> s = Files.list(Path.of("DataFiles"))) {
            for (Path p : s.filter(p -> p.toString().endsWith(".txt")).toList()) Files.delete(p);
        }
        Files.write(Path.of("ResourceFiles/SeedID.txt"), new byte[0]);
        SwingUtilities.invokeLater(() -> MathExp.main(new String[0]));
        find(MathExp.class, f -> true);
    }

    /** Every showing component of a type in the open windows, in the order they were added. */
    static <T extends Component> List<T> all(Class<T> type, Predicate<T> p) throws Exception {
        List<T> out = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) collect(w, type, p, out);
        });
        return out;
    }

    private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> p, List<T> out) {
        if (!c.isShowing()) return;
        if (type.isInstance(c) && p.test(type.cast(c))) out.add(type.cast(c));
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) collect(k, type, p, out);
    }

    /** Waits for the first showing component of a type that passes the test. */
    static <T extends Component> T find(Class<T> type, Predicate<T> p) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            List<T> found = all(type, p);
            if (!found.isEmpty()) return found.get(0);
            Thread.sleep(50);
        }
        return fail("no " + type.getSimpleName() + " showing that passes the test");
    }

    static JLabel label(String text) throws Exception {
        return find(JLabel.class, l -> text.equals(l.getText()));
    }

    static AbstractButton button(String text) throws Exception {
        return find(AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getActionCommand()));
    }

    /** Clicks later on the event thread, so a dialog that the click opens does not block the test. */
    static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static void click(String text) throws Exception {
        click(button(text));
    }

    /** Runs on the event thread and waits for it. */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Types into the index-th laid-out text field of the page showing (spinner fields aside). */
    static void type(int index, String text) throws Exception {
        find(JTextField.class, f -> f.getWidth() > 0);
        JTextField f = all(JTextField.class, x -> x.getWidth() > 0 && !(x instanceof JFormattedTextField)).get(index);
        edt(() -> f.setText(text));
    }

    /** Saves a subject of the given name on the New Subject tab, keeping the offered ID. */
    static void saveSubject(String name) throws Exception {
        tab("New Subject");
        type(0, name);
        click("Save");
        find(JLabel.class, l -> String.valueOf(l.getText()).startsWith("File opened"));
    }

    static JTabbedPane tab(String title) throws Exception {
        JTabbedPane tabs = find(JTabbedPane.class, t -> t.indexOfTab(title) >= 0);
        edt(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
        return tabs;
    }

    /** Waits for a message dialog, returns its message and presses the button named. */
    static String answer(String buttonText) throws Exception {
        JDialog d = find(JDialog.class, x -> x.getContentPane().getComponentCount() > 0
                && x.getContentPane().getComponent(0) instanceof JOptionPane);
        String msg = String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage());
        click(find(AbstractButton.class, b -> buttonText.equals(b.getText())
                && SwingUtilities.getWindowAncestor(b) == d));
        long end = System.currentTimeMillis() + WAIT_MS;
        while (d.isShowing() && System.currentTimeMillis() < end) Thread.sleep(20);
        return msg;
    }

    static boolean dialogShowing() throws Exception {
        return !all(JDialog.class, d -> true).isEmpty();
    }

    /** A row of a stimuli file: pads shown, length, then the hops. */
    static int[] row(String file, int i) throws Exception {
        String[] v = Files.readAllLines(Path.of("StimuliFiles", file)).get(i).split(",");
        return Stream.of(v).mapToInt(Integer::parseInt).toArray();
    }

    /** Picks an item in every settings list whose first item is the one given. */
    static void choose(String first, String item) throws Exception {
        for (JComboBox<?> c : all(JComboBox.class, c -> first.equals(c.getItemAt(0))))
            edt(() -> c.setSelectedItem(item));
    }

    /** Presses Go, waits for the path to play, then clicks the lilypads given. */
    static void play(int... hops) throws Exception {
        click(find(AbstractButton.class, b -> "Go".equals(b.getText()) && b.isEnabled()));
        find(AbstractButton.class, b -> "DONE".equals(b.getText()) && b.isEnabled());
        for (int h : hops) click("b" + h);
    }

    /** The hops of a row, as the frog plays them. */
    static int[] path(int[] row) {
        int[] p = new int[row[1]];
        System.arraycopy(row, 2, p, 0, row[1]);
        return p;
    }
}
