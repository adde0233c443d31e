/*
 * Checks that finishing a study trial with no subject saved warns once, and that the next trial
 * ends quietly with Go enabled again.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class StudyNoSubjectTest {

    @Test
    void withNoSubjectSavedStudyWarnsOnce() throws Exception {
        Ui.start();
        Ui.choose("half second", "half second");
        Ui.click(MathExp.START);
        Ui.tab("Study");
        Ui.play();
        Ui.click("DONE");
        // The first DONE with no data file open brings up this warning.
        assertEquals("No data file open - Use NEW SUBJECT tab!", Ui.answer("OK"));
        Ui.play();
        Ui.click("DONE");
        // After the second trial, Go is enabled again and no second warning appears.
        Ui.find(AbstractButton.class, b -> "Go".equals(b.getText()) && b.isEnabled());
        assertFalse(Ui.dialogShowing());
    }
}
