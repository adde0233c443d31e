import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ResetTest {

    @Test
    void resetOffersTheNextIdAndSettingsThenStartWorkAfterIt() throws Exception {
        Ui.start();
        Ui.click(MathExp.START);
        Ui.saveSubject("Ann");
        Ui.click("File");
        Ui.click("Reset Subject");
        Ui.tab("New Subject");
        Ui.find(JTextField.class, f -> "902".equals(f.getText()) && f.getWidth() > 0);

        Ui.click("File");
        Ui.click("Settings");
        assertEquals("Only use this between subjects. Proceed?", Ui.answer("Yes"));
        Ui.find(MathExp.SettingsPanel.class, p -> p.getWidth() > 0);
        assertTrue(Ui.all(JTabbedPane.class, t -> true).isEmpty());
        Ui.click(MathExp.START);
        assertEquals(5, Ui.find(JTabbedPane.class, t -> t.getWidth() > 0).getTabCount());
    }
}
