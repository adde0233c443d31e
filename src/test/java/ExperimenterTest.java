/*
 * Checks that changing the two settings fields after Start, by confirming the Settings dialog,
 * makes the next saved subject carry the new values.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExperimenterTest {

    @Test
    void aSubjectSavedAfterSettingsNamesTheNewExperimenter() throws Exception {
        Ui.start();
        Ui.type(0, "Ann");
        Ui.type(1, "Home");
        Ui.click(MathExp.START);
        Ui.click("File");
        Ui.click("Settings");
        // After Start, Settings asks for confirmation before it leaves the tabs.
        Ui.answer("Yes");
        Ui.type(0, "Bob");
        Ui.type(1, "Lab");
        Ui.click(MathExp.START);
        Ui.saveSubject("Cy");
        List<String> lines = Files.readAllLines(Path.of("ResourceFiles/Subjects.txt"));
        // Only the last line is checked, because that line belongs to the subject saved after the
        // change.
        assertTrue(lines.get(lines.size() - 1).endsWith("Bob, Lab"), lines.toString());
    }
}
