/*
 * Plays two adult study trials, the first copied exactly and the second reversed, and checks the
 * two data rows written after the header.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class StudyTest {

    @Test
    void eachTrialWritesItsRowToTheDataFile() throws Exception {
        Ui.start();
        Ui.choose("half second", "half second");
        Ui.click(MathExp.START);
        Ui.saveSubject("Ann");
        Ui.tab("Study");
        int[] first = Ui.row("Adult_Stimuli.csv", 0);
        int[] second = Ui.row("Adult_Stimuli.csv", 1);
        // The first row's hops are clicked in order.
        Ui.play(Ui.path(first));
        Ui.click("DONE");
        // The second row's two hops are clicked in reverse.
        Ui.play(second[3], second[2]);
        Ui.click("DONE");
        Ui.find(AbstractButton.class, b -> "Go".equals(b.getText()) && b.isEnabled());

        List<String> rows = Files.readAllLines(Path.of("DataFiles/80901.txt"));
        // The header plus one row for each trial gives three lines.
        assertEquals(3, rows.size());
        String p1 = "" + first[2] + first[3], p2 = "" + second[2] + second[3];
        // A matching answer repeats the correct hops and scores COR 1.
        assertRow("80901,20,1,2," + p1 + "," + p1 + ",1,", rows.get(1));
        // A reversed answer is written as clicked and scores COR 0.
        assertRow("80901,20,2,2," + p2 + "," + second[3] + second[2] + ",0,", rows.get(2));
    }

    /** The row starts as given and ends with a five-character time stamp. */
    static void assertRow(String start, String row) {
        // Both conditions share one assertion, so a failure prints the whole row.
        assertTrue(row.startsWith(start) && row.length() == start.length() + 5, row);
    }
}
