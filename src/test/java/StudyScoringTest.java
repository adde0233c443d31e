/*
 * Runs three study trials with at most two errors in a row allowed: an empty answer, a marked
 * empty answer, and another empty answer. It checks that the third ends the game and how each row
 * is scored.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class StudyScoringTest {

    /** With two errors in a row allowed: wrong, marked, wrong ends the game on the third trial. */
    @Test
    void emptyAnswersAndMarksAreScoredAndTheErrorsInARowEndTheGame() throws Exception {
        Ui.start();
        // Picks "2" in every list whose first item is "2", which sets the two-errors-in-a-row
        // limit.
        Ui.choose("2", "2");
        Ui.choose("half second", "half second");
        Ui.click(MathExp.START);
        Ui.saveSubject("Ann");
        Ui.tab("Study");
        Ui.play();
        Ui.click("DONE");
        Ui.play();
        Ui.click("Mark");
        Ui.click("DONE");
        // After two trials the game is still going: Go is enabled and no dialog is showing.
        Ui.find(AbstractButton.class, b -> "Go".equals(b.getText()) && b.isEnabled());
        assertFalse(Ui.dialogShowing());
        Ui.play();
        Ui.click("DONE");
        assertEquals("You finished that game!", Ui.answer("OK"));

        List<String> rows = Files.readAllLines(Path.of("DataFiles/80901.txt"));
        for (int i = 1; i <= 3; i++) {
            int[] row = Ui.row("Adult_Stimuli.csv", i - 1);
            // Each row holds the ID, age 20 (left as the form had it), the trial number, length 2,
            // the correct hops run together, answer 0 for no clicks, and a COR of 2 on the marked
            // trial. For example, a row 5,2,3,7 gives "37" as the correct answer.
            StudyTest.assertRow("80901,20," + i + ",2," + row[2] + row[3] + ",0," + (i == 2 ? 2 : 0) + ",", rows.get(i));
        }
    }
}
